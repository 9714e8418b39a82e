/*
 * Robolectric tests drive the demo activity and the shared QdSdk adapter against the UC SDK stub.
 * Each test instance builds a fresh activity. paySuccess and payFaild append to answers, so a test
 * can check which callbacks ran and in what order.
 */
package com.vellalia.ad.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.uc.gamesdk.UCGameSdk;

import com.vellalia.callback.LcaoPayCallback;
import com.vellalia.sdk.QdSdk;
import com.vellalia.sdk.QdSdkBase;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements LcaoPayCallback {

	MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
	QdSdkBase sdk = QdSdk.getInstance();
	String answers = "";

	public void paySuccess(String orderId, String payCode) {
		answers += orderId + payCode;
	}

	public void payFaild(String msg) {
		answers += msg;
	}

	@Test
	public void startsAndClosesOnBack() {
		assertEquals("Ad 1", main.inter_ad_1.getText().toString());
		assertEquals("Ad 2", main.inter_ad_2.getText().toString());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void eitherButtonShowsTheAd() {
		main.inter_ad_1.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://adserver.example:81/interstitial?id=INTER_AD_1&channel=vivo&version=1.8&dups=1001",
				shadowOf(page).getLastLoadedUrl());
		main.inter_ad_2.performClick();
		// Each click builds a new Dialog, so the latest dialog is no longer the first one.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void sdkInitialisesUcAfter3s() {
		sdk.onCreate(main);
		// Advances the main looper by three seconds, running any work posted for that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("初始化成功", ShadowLog.getLogsForTag("UCGameSdk").get(1).msg);
	}

	@Test
	public void sdkPaysOnlyWhenPaidAndRecordsOrders() {
		sdk.onCreate(main);
		// With paid still false, only the failure message is appended. The second pay appends
		// o2c2, and paid is then reset because the stub is one process-wide instance that later
		// tests share.
		sdk.pay("o1", "c1", "coins", 600, this);
		UCGameSdk.defaultSdk().setPaid(true);
		sdk.pay("o2", "c2", "gems", 600, this);
		UCGameSdk.defaultSdk().setPaid(false);
		assertEquals("支付失败！o2c2", answers);
		// o1 is stored even though its payment failed, so orders are recorded before the outcome
		// is known.
		assertTrue(main.getSharedPreferences("qdsdk_orders", 0).contains("o1"));
	}

	@Test
	public void sdkExitFinishes() {
		sdk.onCreate(main);
		// A null callback must still let the exit path finish the activity.
		sdk.onExit(null);
		assertTrue(main.isFinishing());
	}
}

/*
 * Keeps one shared ad helper that, once given an activity and server settings, shows an
 * interstitial ad as a full-screen dialog that holds a web page. init must run before
 * showInterstitialAd, because both the WebView and the page address come from the stored fields.
 */
package com.vellalia.ad;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;

public class MobAd {
	
	private static MobAd instance;
	private Activity activity;
	private String server;
	private String channel;
	private String version;
	/**
	 * Stays 0 until setDups is called, and is sent as the dups query parameter.
	 */
	private int dups;
	
	public static synchronized MobAd getInstance() {
		if (instance == null) {
			instance = new MobAd();
		}
		return instance;
	}
	
	public void init(Activity activity, String server, String channel, String version) {
		this.activity = activity;
		this.server = server;
		this.channel = channel;
		this.version = version;
	}
	
	public void setDups(int dups) {
		this.dups = dups;
	}
	
	public void showInterstitialAd(String adId) {
		WebView webView = new WebView(activity);
		webView.loadUrl(Uri.parse(server).buildUpon().appendPath("interstitial")
				.appendQueryParameter("id", adId)
				.appendQueryParameter("channel", channel)
				.appendQueryParameter("version", version)
				.appendQueryParameter("dups", String.valueOf(dups)).build().toString());
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(webView);
		dialog.show();
	}
}

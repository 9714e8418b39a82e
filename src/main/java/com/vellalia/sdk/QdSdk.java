/*
 * Adapts a QdSdkBase subclass to the UC game SDK. onCreate registers an event receiver and, three
 * seconds later, initialises UC with the gameId from the inherited config JSON. pay keeps the
 * order fields and caller's callback in fields and asks UC to pay. UC reports the result later
 * through the receiver, which reads those fields, so only the latest order is tracked. onExit
 * starts UC's exit flow, and the receiver finishes mActivity when the player confirms.
 */
package com.vellalia.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.vellalia.callback.LcaoExitCallback;
import com.vellalia.callback.LcaoPayCallback;

public class QdSdk extends QdSdkBase {

    private static LcaoPayCallback payCallback = null;
    private static LcaoExitCallback callback = null;
    private static QdSdk instance = null;
    public static QdSdkBase getInstance() {
        return getInstance_2();
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; getInstance
     * hands back this object typed as the base class.
     */
    public static QdSdk getInstance_2() {
        if (instance == null) {
            synchronized (QdSdk.class) {
                instance = new QdSdk();
            }
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        super.onCreate(activity);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        // The Handler binds to the calling thread's Looper, so onCreate needs a Looper thread such
        // as the main thread; UC init runs 3000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                initUC();
            }
        }, 3000);
    }

    private void initUC() {
        GameParamInfo gameInfo = new GameParamInfo();
        // optString yields "" for a missing key, and Integer.parseInt then throws
        // NumberFormatException, which nothing here catches.
        String gameId = mJSONObject.optString("gameId");
        Log.e("UCGameSdk","gameId:"+Integer.parseInt(gameId));
        gameInfo.setGameId(Integer.parseInt(gameId));
        gameInfo.setOrientation(UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    private String mOrderId;
    private String mPayCode;
    private String mProductName;
    public void pay(String orderId, String payCode, String productName, int price,  LcaoPayCallback callback) {

        // Kept in fields because onPaySucc and onPayFail read them later; a second pay before the
        // first result overwrites them.
        payCallback = callback;
        mOrderId = orderId;
        mPayCode = payCode;
        mProductName = productName;
        // price is taken as hundredths and integer division drops the remainder, e.g. 650 becomes
        // 6 and 99 becomes 0.
        int payPrice = price / 100;
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("app_name", "绝境幸存者");
        sdkParams.put("product_name", productName);
        sdkParams.put("order_amount", String.valueOf(payPrice));
        sdkParams.put("notify_url", mJSONObject.optString("notify_url"));
        sdkParams.put("attach_info", getImsi(mActivity));
        sdkParams.put("cp_order_id", mOrderId);
        try {
            UCGameSdk.defaultSdk().pay(mActivity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UCGameSdk","Exception:"+e.toString());
        }
        // This runs right after the request is sent, even when UC's pay throws, and onPaySucc
        // calls it again with the same stored values.
        markOrder(mOrderId, mPayCode, productName);
    }

    private static String getImsi(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    /**
     * The player's choice comes back through the receiver: event 15 finishes mActivity, event 16
     * only logs.
     */
    public void onExit(LcaoExitCallback exitCallback) {
        try {
            UCGameSdk.defaultSdk().exit(mActivity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 15)//确认退出
        private void onExit(String data) {
            Log.e("UCGameSdk","确认退出:"+data);
            mActivity.finish();
        }

        @Subscribe(event = 16)//取消退出
        private void onExitCanceled(String data) {
            Log.e("UCGameSdk","取消退出:"+data);
        }

        @Subscribe(event = 1)//初始化成功
        private void onInitSucc() {
            Log.e("UCGameSdk","初始化成功");

        }

        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            Log.e("UCGameSdk","初始化失败");
        }


        @Subscribe(event = 7)//支付成功
        private void onPaySucc(Bundle data) {
            Log.e("UCGameSdk","支付成功回调data:"+data);
            Log.e("UCGameSdk","支付成功回调:"+data.getString("response"));
            data.getString("response");

            markOrder(mOrderId, mPayCode, mProductName);
            // payCallback is whichever callback the most recent pay stored; if pay was never
            // called it is still null.
            payCallback.paySuccess(mOrderId, mPayCode);
            data.putString("result", "00");
        }

        @Subscribe(event = 8)//支付失败
        private void onPayFail(String data) {
            Log.e("UCGameSdk","支付失败回调data:"+data);
            payCallback.payFaild("支付失败！");

        }

    };


}

/*
 * Base for payment SDK adapters. onCreate stores the activity and loads the qdsdk.json asset into
 * mJSONObject for subclasses, so it must run before pay or markOrder. Subclasses implement pay and
 * onExit, and markOrder records orders in app preferences.
 */
package com.vellalia.sdk;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;

import org.json.JSONObject;

import com.vellalia.callback.LcaoExitCallback;
import com.vellalia.callback.LcaoPayCallback;

public abstract class QdSdkBase {

    protected Activity mActivity;
    protected JSONObject mJSONObject;

    public void onCreate(Activity activity) {
        mActivity = activity;
        try (InputStream in = activity.getAssets().open("qdsdk.json")) {
            mJSONObject = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void markOrder(String orderId, String payCode, String productName) {
        // Entries are keyed by order id, so a repeated id overwrites the earlier one; order c1 for
        // coins stores "c1 coins".
        mActivity.getSharedPreferences("qdsdk_orders", Context.MODE_PRIVATE).edit()
                .putString(orderId, payCode + " " + productName).apply();
    }

    public abstract void pay(String orderId, String payCode, String productName, int price, LcaoPayCallback callback);

    public abstract void onExit(LcaoExitCallback callback);
}

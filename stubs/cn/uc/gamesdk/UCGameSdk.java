// Stand-in for the UC game SDK.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.param.SDKParams;

public class UCGameSdk {

    private static final UCGameSdk sdk = new UCGameSdk();
    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
    private boolean paid;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        send(1, null);
    }

    /**
     * Unlike the real UC SDK, which opens its own payment screen and reports the result later,
     * this stub reports at once, and the paid flag set by setPaid decides which event subscribers
     * receive it.
     */
    public void pay(Activity activity, SDKParams params) {
        Bundle data = new Bundle();
        data.putString("response", params.toString());
        send(paid ? 7 : 8, paid ? data : "unpaid");
    }

    public void exit(Activity activity, SDKParams params) {
        send(15, "exit");
    }

    private void send(int event, Object data) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.event() == event) {
                    method.setAccessible(true);
                    try {
                        method.invoke(receiver, method.getParameterCount() == 0 ? null : new Object[] {data});
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}

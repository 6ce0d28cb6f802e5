/*
 * Robolectric shadow of WXAPIFactory whose createWXAPI returns a dynamic proxy of IWXAPI. The
 * proxy records the argument of every registerApp call and every sendReq request in static lists
 * that tests read afterwards.
 */
package com.prisania.tutorunion;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Stands in for the WeChat app at the SDK boundary: keeps what the app hands to the SDK. */
@Implements(WXAPIFactory.class)
public class ShadowWeChat {
    /**
     * Static and not cleared in this class, so every proxy and every test in the same run appends
     * to the same lists.
     */
    public static final List<String> registered = new ArrayList<>();
    public static final List<BaseReq> sent = new ArrayList<>();

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("registerApp")) {
                        registered.add((String) args[0]);
                    } else if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    // Boolean methods such as registration and sending report success; methods
                    // with any other return type get null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }
}

package com.tapjoy;

import android.content.Context;

import com.tapjoy.service.TapjoyConnectService;

import java.util.Hashtable;

/**
 * Keeps the SDK key and type, and sends the connect request to Tapjoy's connect service.
 */
public class TapjoyConnectCore {
    public static String sdkType;
    public static String sdkKey;

    public static void setSdkType(String type) {
        sdkType = type;
    }

    public static String getSdkKey() {
        return sdkKey;
    }

    // The service's answer reaches the listener later, never inside this call.
    public static void requestConnect(Context context, String key, Hashtable<String, ?> flags, ConnectListener listener) throws IntegrationException, SdkException {
        sdkKey = key;
        TapjoyConnectService.connect(context.getPackageName(), key, sdkType, flags, listener);
    }
}

/*
 * Connects the SDK and provides placement creation and activity setup through the TapjoyCoreApi
 * methods. connect applies the logging flag, rejects a null context or an empty SDK key,
 * initializes the placement registry and the app context, and then asks TapjoyConnectCore to
 * connect with an inner listener. That listener builds the tracker and store, loads device info,
 * sets the session id and connected state, and forwards success or failure to the caller's
 * listener. Once the request is made, automatic session tracking starts unless the connect flags
 * turn it off.
 */
package com.tapjoy.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tapjoy.AppContextHolder;
import com.tapjoy.ConnectListener;
import com.tapjoy.DeviceInfoLoader;
import com.tapjoy.IntegrationException;
import com.tapjoy.PlacementListener;
import com.tapjoy.PlacementManager;
import com.tapjoy.PlacementRegistry;
import com.tapjoy.SdkException;
import com.tapjoy.TJPlacement;
import com.tapjoy.TapjoyConnectCore;
import com.tapjoy.TapjoyErrorMessage;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyStore;
import com.tapjoy.TapjoyTracker;

import java.util.Hashtable;
import java.util.UUID;

public class TapjoyConnector extends TapjoyCoreApi {
    public TapjoyTracker tracker;
    public TapjoyStore store;

    @Override
    public synchronized boolean connect(final Context context, String sdkKey, Hashtable<String,?> connectFlags, final ConnectListener listener) {
        // The logging flag is read before any checks, so it also governs the errors logged below.
        // Only the exact text "true" turns logging on, and "TRUE" turns it off.
        if (connectFlags != null) {
            Object enableLoggingFlag = connectFlags.get("TJC_OPTION_ENABLE_LOGGING");
            if (enableLoggingFlag != null) {
                TapjoyLog.setLoggingEnabled("true".equals(enableLoggingFlag.toString()));
            }
        }
        TapjoyConnectCore.setSdkType("event");
        // Each early failure path logs the error, notifies the caller's listener if there is one,
        // and returns false before any registry or context setup runs.
        if (context == null) {
            TapjoyLog.logError("TapjoyAPI", new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.INTEGRATION_ERROR, "The application context is NULL"));
            if (listener != null) {
                listener.onConnectFailure();
            }
            return false;
        }
        if (TextUtils.isEmpty(sdkKey)) {
            TapjoyLog.logError("TapjoyAPI", new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.INTEGRATION_ERROR, "The SDK key is NULL. A valid SDK key is required to connect successfully to Tapjoy"));
            if (listener != null) {
                listener.onConnectFailure();
            }
            return false;
        }
        PlacementRegistry.initialize();

        try {
            AppContextHolder.init(context);
            // Whether the callbacks below run before or after this call returns depends on
            // TapjoyConnectCore. A true result from connect only means the request was made
            // without an integration or SDK exception.
            TapjoyConnectCore.requestConnect(context, sdkKey, connectFlags, new ConnectListener() {
                @Override
                public void onConnectSuccess() {
                    // tracker and store are replaced on each successful connect and stay null
                    // until the first one.
                    tracker = new TapjoyTracker(context);
                    store = new TapjoyStore(context);

                    try {
                        // Failures while loading device info go through this listener's own
                        // onConnectFailure, so the caller hears of them while sessionId and
                        // isConnected stay unchanged.
                        DeviceInfoLoader.load(context);
                    } catch (InterruptedException e) {
                        onConnectFailure();
                        return;
                    } catch (RuntimeException e) {
                        TapjoyLog.logWarning("TapjoyAPI", e.getMessage());
                        onConnectFailure();
                        return;
                    }
                    // The session id and isConnected are set before the caller's listener runs,
                    // so the listener already sees the connected state.
                    TapjoyConnector.this.sessionId = UUID.randomUUID().toString();
                    TapjoyConnector.this.isConnected = true;

                    if (listener != null) {
                        listener.onConnectSuccess();
                    }
                }

                @Override
                public void onConnectFailure() {
                    // Failures reported by the core go straight to the caller's listener and
                    // change no state on this object.
                    if (listener != null) {
                        listener.onConnectFailure();
                    }
                }
            });
        } catch (IntegrationException e) {
            // Integration and SDK exceptions differ only in the error type logged; in both cases
            // the listener is notified and the method returns false.
            TapjoyLog.logError("TapjoyAPI", new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.INTEGRATION_ERROR, e.getMessage()));
            if (listener != null) {
                listener.onConnectFailure();
            }
            return false;
        } catch (SdkException e) {
            TapjoyLog.logError("TapjoyAPI", new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.SDK_ERROR, e.getMessage()));
            if (listener != null) {
                listener.onConnectFailure();
            }
            return false;
        }

        boolean sessionTrackingDisabled = false;
        if (connectFlags != null) {
            // String.valueOf turns a missing key into "null", which leaves tracking on. "TRUE" or
            // a Boolean true turns it off, because the match ignores case.
            String sessionFlag = String.valueOf(connectFlags.get("TJC_OPTION_DISABLE_AUTOMATIC_SESSION_TRACKING"));
            if (sessionFlag.equalsIgnoreCase("true")) {
                sessionTrackingDisabled = true;
            }
        }
        if (!sessionTrackingDisabled) {
            // Tracking starts as soon as requestConnect returns, without waiting for the success
            // callback.
            SessionTracker.startTracking(context);
        } else {
            TapjoyLog.logInfo("TapjoyAPI", "Automatic session tracking is disabled.");
        }

        return true;
    }

    @Override
    public String getSdkKey() {
        return TapjoyConnectCore.getSdkKey();
    }

    @Override
    public String getVersion() {
        // The API version is a literal here and is not read from SdkVersion.
        return "13.0.1";
    }

    @Override
    public void setActivity(Activity activity) {
        if (activity != null) {
            // A null activity is only logged, and any explicit activity set earlier stays in
            // place.
            ActivityProvider.explicitActivity.set(activity);
        } else {
            TapjoyLog.logError("TapjoyAPI", new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.INTEGRATION_ERROR, "Cannot set activity to NULL"));
        }
    }

    @Override
    public TJPlacement createPlacement(String placementName, PlacementListener listener) {
        // Both middle arguments are passed as empty strings; only the name and the listener come
        // from the caller.
        return PlacementManager.createPlacement(placementName, "", "", listener);
    }
}

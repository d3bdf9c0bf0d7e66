package com.tapjoy.internal;

import com.tapjoy.TapjoyLog;

/**
 * Scheduled when the placement registry initializes: reports the SDK that started.
 */
public class StartupTask implements Runnable {
    @Override
    public void run() {
        TapjoyLog.logInfo("TapjoyAPI", "SDK started: " + SdkInfoHolder.info.getSdkVersionName());
    }
}

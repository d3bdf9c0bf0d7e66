// Stand-in for the Adjust SDK (an ad attribution service, not rebuilt here): the start
// configuration.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String token;
    final String environment;
    LogLevel logLevel;

    public AdjustConfig(Context context, String token, String environment) {
        this.context = context;
        this.token = token;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}

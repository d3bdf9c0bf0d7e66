/*
 * Reports the SDK version name, a fixed string constant, through an instance method.
 */
package com.tapjoy.internal;

public class SdkVersion {

    private static final String SDK_VERSION = "1.3.16-tapjoy";

    /**
     * @return the SDK version.
     */
    public String getSdkVersionName() {
        return SDK_VERSION;
    }

}

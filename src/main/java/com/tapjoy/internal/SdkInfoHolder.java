/*
 * Holds one shared SdkVersion instance in a public static field that can be replaced.
 */
package com.tapjoy.internal;

public final class SdkInfoHolder {
    public static SdkVersion info = new SdkVersion();
}

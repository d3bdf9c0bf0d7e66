/*
 * Converts UUID strings that carry the fixed middle segments -8000-8000- into a compact form, and
 * defines one-byte platform codes.
 */
package com.tapjoy.internal;

public class UuidUtil {
    /**
     * Each Platform constant stores the one-byte code given to its constructor.
     */
    public enum Platform {
        SDK_ANDROID((byte) 2),
        RPC_ANALYTICS((byte) 49);

        public byte code;

        Platform(byte code) {
            this.code = code;
        }
    }

    /*
     * Converts a 5Rocks UUID to a compact UUID.
     */
    public static String toCompactUuid(String regularUuid) {
        // The 11 characters from index 13 must read -8000-8000-, and anything else, including a
        // string that is too short, throws IllegalArgumentException. For example,
        // aaaaaaaa-bbbb-8000-8000-ccccccdddddd becomes aaaaaaaaccccccbbbbdddddd, taking characters
        // 0-7, then 24-29, then 9-12, then the rest from 30.
        if (!regularUuid.regionMatches(13, "-8000-8000-", 0, 11)) {
            throw new IllegalArgumentException("The given UUID did not come from 5Rocks.");
        }

        // reorders the UUID segments into the compact form
        return new StringBuffer()
                .append(regularUuid.substring(0, 8))
                .append(regularUuid.substring(24, 30))
                .append(regularUuid.substring(9, 13))
                .append(regularUuid.substring(30))
                .toString();
    }
}

/*
 * Keeps the context it was built with and does nothing more.
 */
package com.tapjoy;

import android.content.Context;

public class TapjoyTracker {
    public final Context context;

    public TapjoyTracker(Context context) {
        this.context = context;
    }
}

/*
 * Keeps the context it was built with and does nothing more.
 */
package com.tapjoy;

import android.content.Context;

public class TapjoyStore {
    public final Context context;

    public TapjoyStore(Context context) {
        this.context = context;
    }
}

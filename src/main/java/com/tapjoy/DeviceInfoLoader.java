package com.tapjoy;

import android.content.Context;

/**
 * Loads the device's advertising id. Reading it blocks and fails on the main thread, so it is read
 * on a thread of its own while the caller waits.
 */
public class DeviceInfoLoader {
    public static volatile AdvertisingIdHolder advertisingIdHolder;

    public static void load(Context context) throws InterruptedException {
        final AdvertisingIdHolder holder = new AdvertisingIdHolder(context);
        Thread reader = new Thread(new Runnable() {
            public void run() {
                holder.fetchAdvertisingId();
            }
        });
        reader.start();
        reader.join();
        advertisingIdHolder = holder;
    }
}

package com.tapjoy.internal;

public final class SdkState {
    public static final SdkState instance = new SdkState();

    public volatile boolean initialized;

    // True while one of the app's activities is started; SessionTracker keeps it.
    public volatile boolean inForeground;

    // Runs the task on a thread of its own, off the calling thread.
    public void schedule(Runnable task) {
        new Thread(task, "TapjoySdkTask").start();
    }
}

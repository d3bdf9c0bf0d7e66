package com.tapjoy.internal;

public interface TaskQueue {
    // Returns whether the task was queued.
    boolean post(Runnable r);
}

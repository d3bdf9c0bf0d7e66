package com.tapjoy.internal;

/**
 * Runnable that hands the contained EventProcessor to its static processing method.
 */
public final class EventRunnable implements Runnable {
    public final EventProcessor task;

    public EventRunnable(EventProcessor task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The task is handed to the static EventProcessor.process rather than run through a method
        // on the task itself.
        EventProcessor.process(task);
    }
}

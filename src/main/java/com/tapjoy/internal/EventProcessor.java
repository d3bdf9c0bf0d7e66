package com.tapjoy.internal;

/**
 * An event on its way into a store; EventRunnable hands it to process on the thread it runs on.
 */
public final class EventProcessor {
    public final EventStore store;
    public final EventMessage event;

    public EventProcessor(EventStore store, EventMessage event) {
        this.store = store;
        this.event = event;
    }

    public static void process(EventProcessor task) {
        task.store.add(task.event);
        task.store.flush();
    }
}

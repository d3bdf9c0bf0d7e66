/*
 * Checks the helpers the SDK rests on. getActivity prefers its own field, then the tracked
 * activity, then the attached one. Events run only through a held GL view. A MemoryQueue iterator
 * removes only at the head. An IterableWrapper walks once, and a cache's get never asks to create
 * an entry. The tracker and provider holders are static, so each test clears them afterwards.
 */
package com.tapjoy.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.tapjoy.TapjoyDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

// The helpers the SDK rests on.
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @After
    public void reset() {
        ActivityTracker.activity = null;
        ActivityProvider.explicitActivity.set(null);
        ActivityProvider.trackedActivity.set(null);
        ActivityTracker.glViews.set(null);
    }

    @Test
    public void getActivityPrefersFieldThenTrackedThenAttached() {
        // Built but not created; only their identity matters here.
        Activity attached = Robolectric.buildActivity(Activity.class).get();
        Activity tracked = Robolectric.buildActivity(Activity.class).get();
        Activity field = Robolectric.buildActivity(Activity.class).get();
        TapjoyDelegate.attachActivity(attached);
        assertSame(attached, ActivityTracker.getActivity());
        // A tracked activity outranks the attached one, and setting the field below outranks both.
        ActivityTracker.onActivityStart(tracked);
        assertSame(tracked, ActivityTracker.getActivity());
        ActivityTracker.activity = field;
        assertSame(field, ActivityTracker.getActivity());
    }

    @Test
    public void runnerQueuesEventsOnTheHeldGlView() {
        EventStore store = new EventStore(new File(RuntimeEnvironment.getApplication().getFilesDir(), "events"));
        EventMessage event = EventStoreTest.event(3, "gl");
        // With no GL view held, post returns false and the event never runs, so the store stays
        // empty.
        assertFalse(ActivityTracker.runner.post(new EventRunnable(new EventProcessor(store, event))));
        assertEquals(0, store.size());

        // This view runs each queued runnable at once on the test thread, so the event is in the
        // store before post returns.
        ActivityTracker.glViews.set(new GLSurfaceView(RuntimeEnvironment.getApplication()) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        });
        assertTrue(ActivityTracker.runner.post(new EventRunnable(new EventProcessor(store, event))));
        assertEquals(event, store.get(0));
    }

    @Test
    public void queueIteratorRemovesOnlyTheFirst() {
        // The iterator removes only right after its first next; once past the head, remove throws
        // and the queue keeps the rest.
        MemoryQueue<String> queue = new MemoryQueue<>(new LinkedList<>(Arrays.asList("a", "b", "c")));
        Iterator<String> it = queue.iterator();
        assertEquals("a", it.next());
        it.remove();
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertEquals("[b, c]", queue.toString());
    }

    @Test
    public void wrapperWalksOnceAndCacheGetNeverCreates() {
        IterableWrapper wrapper = new IterableWrapper(Arrays.asList(1, 2).iterator());
        int count = 0;
        // The wrapper hands out its one iterator, so the second loop sees nothing and the count is
        // 2, not 4.
        for (Object ignored : wrapper) count++;
        for (Object ignored : wrapper) count++;
        assertEquals(2, count);

        AbstractCache<String, String> cache = new AbstractCache<String, String>() {
            @Override
            public CacheEntry<String> getEntry(String key, boolean createIfNecessary) {
                // get must ask for an existing entry without creating one; a null entry makes get
                // return null.
                assertFalse(createIfNecessary);
                CacheEntry<String> entry = new CacheEntry<>();
                entry.value = key.toUpperCase();
                return key.equals("missing") ? null : entry;
            }
        };
        assertEquals("K", cache.get("k"));
        assertNull(cache.get("missing"));
    }
}

/*
 * Tests the static MessageListener registry. An event sent with callActionBack from a worker
 * thread reaches each listener only after the main looper runs; it arrives once per listener even
 * when one is added twice, in the order they were added. A listener that removes itself during a
 * delivery still gets that event but not the next.
 */
package com.velrorio.linc.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J59: events reach every listener on the main thread; a removed listener gets nothing. */
@RunWith(RobolectricTestRunner.class)
public class MessageListenerTest {

    @Test
    public void eventsFromAnyThreadArriveOnTheMainThread() throws Exception {
        List<String> got = new ArrayList<>();
        // Only this test's events count: pages of earlier tests may still send theirs.
        MessageListener.OnMessageCallBack a = (what, arg) -> {
            if (what > 7000) got.add("a" + what + arg + (Looper.myLooper() == Looper.getMainLooper()));
        };
        MessageListener.OnMessageCallBack b = (what, arg) -> {
            if (what > 7000) got.add("b" + what);
        };
        MessageListener.addListener(a);
        MessageListener.addListener(b);
        // Adding a a second time must not double its delivery: the expected list holds one a
        // entry.
        MessageListener.addListener(a);
        Thread t = new Thread(() -> MessageListener.callActionBack(7001, "x"));
        t.start();
        t.join();
        // Nothing has arrived once the sending thread has ended, so delivery was posted to the
        // main looper rather than run on that thread.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a7001xtrue", "b7001"), got);

        MessageListener.remove(a);
        MessageListener.remove(b);
        MessageListener.callActionBack(7002, null);
        assertEquals(2, got.size());
    }

    @Test
    public void aListenerMayRemoveItselfWhileCalled() {
        List<String> got = new ArrayList<>();
        MessageListener.OnMessageCallBack b = (what, arg) -> got.add("b" + what);
        MessageListener.OnMessageCallBack once = new MessageListener.OnMessageCallBack() {
            public void onMessage(int what, Object arg) {
                got.add("once" + what);
                // Removing itself mid-delivery must not throw or keep b from getting the next
                // event.
                MessageListener.remove(this);
            }
        };
        MessageListener.addListener(b);
        MessageListener.addListener(once);
        MessageListener.callActionBack(7003, null);
        MessageListener.callActionBack(7004, null);
        assertEquals(List.of("b7003", "once7003", "b7004"), got);
        // The registry is static, so b is removed to keep it out of later tests.
        MessageListener.remove(b);
    }
}

/*
 * Wraps a callback in a notifier and calls its onFailure from a worker thread. Nothing reaches the
 * callback until the main looper is drained. After that, the error code and text arrive together
 * on the main looper's thread, so the notifier posts results to the main thread rather than
 * calling the callback directly.
 */
package com.huawei.cbg.phoenix.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PxCallbackNotifierTest {
    @Test
    public void resultFromAWorkerReachesTheCallbackOnTheMainThread() throws Exception {
        // Single-slot arrays let the anonymous callback record values for the test to read
        // afterwards.
        Thread[] seenOn = new Thread[1];
        String[] failure = new String[1];
        PxCallbackNotifier<String> notifier = new PxCallbackNotifier<>(new Callback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                seenOn[0] = Thread.currentThread();
                failure[0] = errorCode + ":" + errorMessage;
            }
        });
        Thread worker = new Thread(() -> notifier.onFailure(401, "no mtoken"));
        worker.start();
        worker.join();
        // join guarantees the worker has finished, yet the callback has not run, so the call was
        // queued.
        assertNull(failure[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("401:no mtoken", failure[0]);
        // The recorded thread is the main looper's own, not the worker.
        assertEquals(Looper.getMainLooper().getThread(), seenOn[0]);
    }
}

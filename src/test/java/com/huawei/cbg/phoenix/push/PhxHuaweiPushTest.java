/*
 * Tests the push module under Robolectric. The first test calls initPush and waits up to 5 s on a
 * latch that either callback releases. It then checks that a non-empty token arrived and that
 * getToken hands back the same token. The second test calls getToken with a context whose
 * getAssets throws and a lifecycle owner held at RESUMED, and waits for onFailure. Latches are
 * used because the callbacks arrive asynchronously.
 */
package com.huawei.cbg.phoenix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.huawei.cbg.phoenix.PhX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PhxHuaweiPushTest {
    @Test
    public void initPushFetchesTokenThatLaterCallsReturn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PhX.init(context, "appId");
        IPhxHuaweiPush push = PhX.module(IPhxHuaweiPush.class);
        // Released on failure too, so a failed fetch ends the wait early and is then caught by the
        // token check.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<String> token = new AtomicReference<>();
        push.initPush(context, new PhxPushCallback() {
            @Override
            public void onFailure(Throwable t) {
                latch.countDown();
            }

            @Override
            public void onResponse(PhxPushResponse response) {
                token.set(response.getData());
                latch.countDown();
            }
        });
        // await returns false on timeout, which fails the test after 5 seconds.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertFalse(token.get() == null || token.get().isEmpty());
        AtomicReference<String> again = new AtomicReference<>();
        // No latch here: the stored token is expected synchronously, before the assertion runs.
        push.getToken(context, new PhxPushCallback() {
            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onResponse(PhxPushResponse response) {
                again.set(response.getData());
            }
        });
        assertEquals(token.get(), again.get());
    }

    @Test
    public void lifecycleTokenRequestHearsTheFailedFetch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PhX.init(app, "appId");
        // Without its agconnect-services.json the app has no app id, so the token fetch fails.
        Context withoutConfig = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("no assets");
            }
        };
        LifecycleOwner owner = new LifecycleOwner() {
            // The registry starts in INITIALIZED; the cast below moves it to RESUMED so the
            // request sees an active owner.
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        CountDownLatch failed = new CountDownLatch(1);
        // Built directly from app rather than taken from PhX.module, so the failing context is
        // used only for this request.
        new PhxHuaweiPush(app).getToken(withoutConfig, owner, new PhxPushCallback() {
            @Override
            public void onFailure(Throwable t) {
                failed.countDown();
            }

            @Override
            public void onResponse(PhxPushResponse response) {
            }
        });
        assertTrue(failed.await(5, TimeUnit.SECONDS));
    }
}

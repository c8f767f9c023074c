package com.huawei.cbg.phoenix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertFalse(token.get() == null || token.get().isEmpty());
        AtomicReference<String> again = new AtomicReference<>();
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
}

package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.it.wmbridge.manager.WmApiManager;
import com.huawei.it.wmruntime.view.WmSandbox;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.util.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The AI chat mini-program closes itself: the runtime hands the app's user proxy no fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class AiChatCloseTest {
    private static WmSandbox find(View view) {
        if (view instanceof WmSandbox) {
            return (WmSandbox) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WmSandbox found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void exitMiniProgramClosesTheAiChat() throws Exception {
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
        RuntimeEnvironment.getApplication().onCreate();
        Activity home = Robolectric.setupActivity(Activity.class);
        ActivityManager.INSTANCE.startWmActivity("/pages/childPages/3CloudAiChat");
        AppWmActivity activity = Robolectric.buildActivity(AppWmActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        WmSandbox sandbox = find(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && sandbox.getLoadState().isLoading(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        WmApiManager wm = (WmApiManager) shadowOf(sandbox.getWebView()).getJavascriptInterface("WM");
        wm.callNativeMethod("exitMiniProgram", "{}", "c1");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}

/*
 * Initialises the SDK and stores a user policy that allows screenshots, then starts a base
 * activity. The policy is switched to a ban and back to allowing. Before each check the main
 * looper is drained, so that any work the policy change posted to the main thread has run. Each
 * check reads the FLAG_SECURE bit of the window attributes to confirm it follows the policy.
 */
package com.huawei.anyoffice.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.WindowManager;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKContextOption;
import com.huawei.anyoffice.sdk.policy.Policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screenshot ban: when the user's policy forbids screenshots, the SDK's screen on top gets a
 * secure window, and loses it when the policy allows them again.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKBaseActivityTest {
    /**
     * Both policies use the XML map form that setUserPolicy takes. Only the disableScreenShot
     * value differs: 1 for the ban and 0 for allowing.
     */
    private static final String BAN = "<map><item><key>disableScreenShot</key><value>1</value><type>string</type></item></map>";
    private static final String ALLOW = "<map><item><key>disableScreenShot</key><value>0</value><type>string</type></item></map>";

    @Test
    public void policyBansAndAllowsScreenshotsOfTheTopScreen() {
        System.loadLibrary("svnapi");
        Context context = RuntimeEnvironment.getApplication();
        SDKContextOption option = new SDKContextOption();
        option.setContext(context);
        option.setUserName("carol");
        assertTrue(SDKContext.getInstance().init(option));
        // The allowing policy is stored before the activity is built, so the activity starts
        // without the secure flag.
        Policy.getInstance().setUserPolicy(context, "carol", ALLOW);
        SDKBaseActivity activity = Robolectric.buildActivity(SDKBaseActivity.class).setup().get();
        // Masking the flags with FLAG_SECURE isolates the one bit under test. The expected value
        // is 0 when screenshots are allowed and the flag value itself when they are banned.
        int secure = WindowManager.LayoutParams.FLAG_SECURE;
        assertEquals(0, activity.getWindow().getAttributes().flags & secure);

        Policy.getInstance().setUserPolicy(context, "carol", BAN);
        // The activity is checked only after the looper has run, so any update the policy change
        // posted has reached the window.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(secure, activity.getWindow().getAttributes().flags & secure);

        Policy.getInstance().setUserPolicy(context, "carol", ALLOW);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & secure);
    }
}

/*
 * Starts the application and the splash screen under Robolectric, accepts the privacy dialog the
 * splash shows, and checks that a login screen is among the activities started afterwards.
 * Notification permission is granted first. After each stage the main looper is advanced by a
 * second so that delayed work can run.
 */
package com.huawei.partner360phone.start

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import org.robolectric.RuntimeEnvironment
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.Partner360PhoneApplication
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity
import com.huawei.partner360phone.mvvmApp.activity.NewSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The app's start: the application from the manifest, then the splash asks for privacy consent;
 * once it is given the login screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun splashAsksForConsentThenOpensLogin() {
        val app = RuntimeEnvironment.getApplication() as Partner360PhoneApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(NewSplashActivity::class.java).setup()
        // Advances the main looper's clock by one second, letting the splash's delayed work run so
        // the consent dialog is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Clicks are debounced against the last click anywhere in this JVM (500 ms of real time).
        lastClickTime = 0L
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<CheckBox>(R.id.dialog_check_box)!!.performClick()
        dialog.findViewById<android.view.View>(R.id.dialog_agree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Other activities may start before the login screen, so the recorded intents are drained
        // until one names LoginProcessActivity or none remain. If none remain, null fails the
        // assertion below.
        var next: Intent? = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != LoginProcessActivity::class.java.name) {
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(LoginProcessActivity::class.java.name, next?.component?.className)
    }
}

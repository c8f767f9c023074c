/*
 * Drives the sign-in screen through two rounds of losing and regaining the network, then counts
 * fragment attachments while one failed sign-in result is posted to the screen's view model. Each
 * round sets the shadowed active network to none and then back to the saved one. It broadcasts a
 * connectivity change and drains the main looper, so receivers run before the next state is set.
 * The lifecycle callback is registered only after the network rounds, so it counts only
 * attachments that follow the posted result.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.huawei.partner360phone.viewmodel.LoginProcessViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in screen when the network drops and comes back: a sign-in result that follows is
 * handled once (one sign-in page is put up for it).
 */
@RunWith(RobolectricTestRunner::class)
class LoginProcessActivityTest {
    @Test
    fun aResultAfterTheNetworkCameBackIsHandledOnce() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        val online = manager.activeNetworkInfo
        val activity = Robolectric.buildActivity(LoginProcessActivity::class.java).setup().get()
        // Two rounds, each going offline (null) and then back online, give four connectivity
        // broadcasts before the result is posted.
        repeat(2) {
            for (network in listOf(null, online)) {
                connectivity.setActiveNetworkInfo(network)
                app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        var signInPages = 0
        // The final false means only fragments attached directly to this manager are counted, not
        // those nested in child fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                signInPages++
            }
        }, false)

        ViewModelProvider(activity)[LoginProcessViewModel::class.java].localLoginResult.value = "failed"
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, signInPages)
    }
}

/*
 * Drives the account login screen against two local servers, a portal and a sign-in server,
 * started once per JVM on free ports and sharing one temporary directory. The portal's seed is the
 * shipped one with the access_partner360 list narrowed from everyone to carol, so other accounts
 * fall outside the white list. Each setUp points the base URL at the portal and the manifest's
 * domain meta-data at the sign-in server, and only then calls PhX.init. Tests click through the
 * screen or call the view model, then poll with idleUntil for the next screen started.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.Partner360PhoneApplication
import com.huawei.partner360phone.R
import com.huawei.partner360phone.viewmodel.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The account login screen: name and password through PhX's sign-in (the sign-in stand-in), the
 * privacy consent, the tenant sign-in and the white list at the portal stand-in, then home. Own
 * sandbox, since PhX and the rest client keep the first host they see; only carol is on the
 * portal's white list here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360PhoneApplication::class, instrumentedPackages = ["server", "app.base"])
class NewLoginActivityTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // portal is 0 only on the first setUp; the companion keeps both ports and the directory,
        // so the servers are started once.
        if (portal == 0) {
            dir = Files.createTempDirectory("app-login").toString()
            portal = ServerSocket(0).use { it.localPort }
            signIn = ServerSocket(0).use { it.localPort }
            val seed = Paths.get(dir, "seed.json")
            Files.writeString(seed, Files.readString(Paths.get("stubs/server/portal-data.json"))
                .replace("\"access_partner360\": [\"*\"]", "\"access_partner360\": [\"carol\"]"))
            server.PortalServer.main(arrayOf(portal.toString(), dir, seed.toString()))
            server.SignInServer.main(arrayOf(signIn.toString(), dir))
        }
        Partner360LibraryApplication.setBaseUrl("http://127.0.0.1:$portal")
        // The domain meta-data is set on the shadowed package info before PhX.init, so the sign-in
        // host is in place when PhX is initialised.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("domain", "http://127.0.0.1:$signIn/")
        PhX.init(app, "test")
    }

    /**
     * Polls up to 250 times, 20 ms apart (about five seconds), draining the main looper each time;
     * it returns whether done became true, so callers can assert on it.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Returns the next started activity, or null if none is recorded in time.
     */
    private fun nextScreen(): Intent? {
        var next: Intent? = null
        idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun signsInWithNameAndPasswordThenOpensHome() {
        val activity = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        activity.mBinding.loginInfoViewAccount.getEtLogin().setText("carol")
        activity.mBinding.loginInfoViewPwd.getEtLogin().setText("secret")
        // With both fields filled, the login button is enabled.
        assertTrue(activity.mBinding.btnLogin.isEnabled)
        // clicks are debounced against the last click anywhere in this JVM
        lastClickTime = 0L
        activity.mBinding.btnLogin.performClick()

        // a new account has not agreed to the portal's privacy statement yet
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_agree) != null })
        val dialog = ShadowDialog.getLatestDialog()
        lastClickTime = 0L
        dialog.findViewById<CheckBox>(R.id.dialog_check_box)!!.performClick()
        dialog.findViewById<View>(R.id.dialog_agree)!!.performClick()

        val next = nextScreen()
        assertEquals(NewHomeActivity::class.java.name, next?.component?.className)
        // The extra is read with a default of true, so false here means it was set to false: carol
        // passed the white list.
        assertEquals(false, next?.getBooleanExtra("USER_NO_PERMISSION", true))
    }

    @Test
    fun blankAccountLeavesNoLoadingDialog() {
        val activity = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        // A single space still enables the button, yet no loading dialog may be left showing after
        // the click.
        activity.mBinding.loginInfoViewAccount.getEtLogin().setText(" ")
        activity.mBinding.loginInfoViewPwd.getEtLogin().setText("secret")
        assertTrue(activity.mBinding.btnLogin.isEnabled)
        lastClickTime = 0L
        activity.mBinding.btnLogin.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun userOutsideTheWhiteListOpensHomeWithoutPermission() {
        // dave's session is written to the shared session file; dave is not carol, so the white
        // list check fails.
        Files.writeString(Paths.get(dir, "sessions.properties"), "token.tok-dave=dave\n")
        TokenUtil.setToken("tok-dave")
        CookieManager.INSTANCE.syncCookie("token=tok-dave")
        // a screen for ActivityManager to start the next one from
        Robolectric.buildActivity(NewAboutActivity::class.java).setup()

        // Calling checkInWhiteList directly skips the login screen; the extra is read with a
        // default of false, so only an explicit true passes.
        LoginViewModel().checkInWhiteList()
        val next = nextScreen()
        assertEquals(NewHomeActivity::class.java.name, next?.component?.className)
        assertEquals(true, next?.getBooleanExtra("USER_NO_PERMISSION", false))
    }

    private companion object {
        var portal = 0
        var signIn = 0
        var dir = ""
    }
}

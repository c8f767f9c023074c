/*
 * Feeds user records parsed from JSON into LoginProcessViewModel.dealCheckUserResult and checks
 * which activity it starts next. Before each test, the portal server from server.PortalServer is
 * started on a free loopback port while the shared port is still zero. It is given a session file
 * for the test token. The library is then pointed at the server, and a NewAboutActivity is set up
 * as the screen routing starts from. nextScreen polls the recorded intents while idling the main
 * looper, because routing can wait on a reply that arrives on another thread.
 */
package com.huawei.partner360phone.start

import android.content.Intent
import com.google.gson.Gson
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360phone.Partner360PhoneApplication
import com.huawei.partner360phone.mvvmApp.activity.EmailValidityCheckActivity
import com.huawei.partner360phone.mvvmApp.activity.NewAboutActivity
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity
import com.huawei.partner360phone.viewmodel.LoginProcessViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Where the login process goes once the user is known: tenant status 1200 to the e-mail check,
 * else home; a user whose default shop is a shared tenant (50/51) is switched at the portal to
 * their first own shop first. The portal is the stand-in in stubs/server (own sandbox, since the
 * rest client keeps the first base URL it sees).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360PhoneApplication::class, instrumentedPackages = ["server", "fileutils"])
class LoginRoutingTest {
    @Before
    fun setUp() {
        if (port == 0) {
            // Binding port 0 lets the system pick a free port, which is released again so the
            // server can bind it.
            port = ServerSocket(0).use { it.localPort }
            val dir = Files.createTempDirectory("app-portal")
            // The session file maps the token set below to a user, so the server accepts the
            // cookie carrying it.
            Files.writeString(dir.resolve("sessions.properties"), "token.tok-app=alice\n")
            server.PortalServer.main(arrayOf(port.toString(), dir.toString(), Paths.get("stubs/server/portal-data.json").toString()))
        }
        // Points the library at the local server by loopback address and the chosen port.
        Partner360LibraryApplication.setBaseUrl("http://127.0.0.1:$port")
        PhX.init(RuntimeEnvironment.getApplication(), "test")
        TokenUtil.setToken("tok-app")
        CookieManager.INSTANCE.syncCookie("token=tok-app")
        // the login screen that routes; ActivityManager starts the next screen from it
        Robolectric.buildActivity(NewAboutActivity::class.java).setup()
    }

    /**
     * Builds a UserInfo from a JSON literal, so each test states only the fields it needs.
     */
    private fun user(json: String): UserInfo = Gson().fromJson(json, UserInfo::class.java)

    /**
     * Polls up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds. It
     * returns the class name of the first started activity, or null if none appears.
     */
    private fun nextScreen(): String? {
        val app = RuntimeEnvironment.getApplication()
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            val next: Intent? = shadowOf(app).nextStartedActivity
            if (next != null) return next.component?.className
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun status1200GoesToEmailCheckElseHome() {
        LoginProcessViewModel().dealCheckUserResult(user("""{"tenantStatusCode":"1200","defaultTenantId":77}"""))
        assertEquals(EmailValidityCheckActivity::class.java.name, nextScreen())

        // A fresh view model with status 200 must route home. The intent from the first call was
        // already consumed by nextScreen, so it cannot be mistaken for this one.
        LoginProcessViewModel().dealCheckUserResult(user("""{"tenantStatusCode":"200","defaultTenantId":77}"""))
        assertEquals(NewHomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun sharedDefaultShopIsSwitchedToTheFirstOwnShop() {
        // The default tenant 50 is shared, and so is the first listed tenant 51. The first own
        // shop is therefore 77, and routing must skip both shared ids to reach it.
        val info = user("""{"userId":"alice","defaultTenantId":50,"tenants":[{"id":51,"name":"Shared A"},{"id":50,"name":"Shared B"},{"id":77,"name":"Demo Store"}]}""")
        // Stores the user so that the check at the end can read the switched default tenant back
        // from the shared store.
        PhxShareUtil.saveUserInfo(info)
        LoginProcessViewModel().dealCheckUserResult(info, changeShop = true)

        assertEquals(NewHomeActivity::class.java.name, nextScreen())
        assertEquals(77, PhxShareUtil.getUserInfo()?.defaultTenantId)
    }

    private companion object {
        /**
         * Stays zero until the server has been started. Kept in the companion so later tests in
         * the class reuse the same server.
         */
        var port = 0
    }
}

/*
 * Runs a user's account flows end to end against a portal server, started once in the test JVM on
 * a free port and kept in the companion's `port` and `dir`. Before each test, `setUp` points the
 * library at that server, initialises the platform SDK and zeroes the shared last-click time.
 * Sessions are recorded by writing the server's sessions file, and portal state is read back from
 * the `portal.json` it keeps in `dir`. `idleUntil` drives the main looper while network threads
 * answer, and `nextScreen`, `pick` and the ad wait build on it. Flows that download the tenant-77
 * advertisement wait for it before the test ends.
 */
package com.huawei.partner360phone.start

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.huawei.cbg.phoenix.PhX
import com.huawei.it.wmadapter.modules.WmAccountImpl
import com.huawei.it.wmcore.beans.WmError
import com.huawei.it.wmcore.beans.WmLoginUserInfo
import com.huawei.it.wmcore.callback.IWmCallBack
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.login.PhxSaaSLogin
import com.huawei.partner360library.mvvm.interf.OnLoginCallback
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.Partner360PhoneApplication
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.EmailValidityCheckActivity
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity
import com.huawei.partner360phone.mvvmApp.activity.MaterialActivity
import com.huawei.partner360phone.mvvmApp.activity.NewAboutActivity
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity
import com.huawei.partner360phone.mvvmApp.activity.NewSplashActivity
import com.huawei.partner360phone.mvvmApp.activity.SetUpActivity
import com.huawei.partner360phone.util.LoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/**
 * A user's account as they meet it: web sign-in (known to the mini-programs' account calls too),
 * e-mail check, profile material, the splash advertisement and sign-out, against the portal and
 * sign-in stand-ins. The portal answers as corp.example (the code's cookie domain; the tests'
 * hosts file points it at this machine). Own sandbox, since the rest client keeps the first base
 * URL it sees.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360PhoneApplication::class, instrumentedPackages = ["server", "account"])
class AccountFlowsTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Port 0 means no server yet; the companion keeps port and directory across the tests, so
        // the server starts once.
        if (port == 0) {
            // Binding port 0 and closing the socket yields a port that was free a moment ago for
            // the server to take.
            port = ServerSocket(0).use { it.localPort }
            dir = Files.createTempDirectory("account-portal")
            // the seed's media (the advertisement's picture) from this portal
            val seed = dir.resolve("seed.json")
            // The seed's media URLs are rewritten to this server's host and port, so downloads
            // such as the advertisement's picture come from it.
            Files.writeString(seed, Files.readString(Paths.get("stubs/server/portal-data.json"))
                .replace("http://127.0.0.1:8360/", "http://corp.example:$port/"))
            // The server serves media from `dir`, so the stub media folder is linked there instead
            // of copied.
            Files.createSymbolicLink(dir.resolve("media"), Paths.get("stubs/server/media").toAbsolutePath())
            server.PortalServer.main(arrayOf(port.toString(), dir.toString(), seed.toString()))
        }
        // Set before every test, since each test gets a fresh application.
        Partner360LibraryApplication.setBaseUrl("http://corp.example:$port")
        PhX.init(app, "test")
        // The tests zero this before each click they make, so no click is dropped for following
        // another too soon.
        lastClickTime = 0L
    }

    /** A user's token and mtoken (hex, as the sign-in stand-in makes them), recorded as its sessions. */
    private fun session(user: String): Pair<String, String> {
        // Each byte as two hex digits: "mark" gives `6d61726b`, so token `a06d61726b` and mtoken
        // `b06d61726b`. Writing the file replaces it, so only the latest user's session is known.
        val hex = user.toByteArray().joinToString("") { "%02x".format(it) }
        Files.writeString(dir.resolve("sessions.properties"), "token.a0$hex=$user\nmtoken.b0$hex=$user\n")
        return Pair("a0$hex", "b0$hex")
    }

    /** What the sign-in page hands the app for a user. */
    private fun signInPageAnswer(user: String): String {
        val (token, mtoken) = session(user)
        val json = """{"mtoken":"$mtoken","token":"$token","rememberAccountNameMobile":"$user"}"""
        // NO_WRAP keeps the Base64 answer on one line, as a single string handed to the bridge.
        return Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
    }

    /** Signs in as a finished sign-in leaves the app. */
    private fun signedIn(user: String) {
        val (token, mtoken) = session(user)
        TokenUtil.setMtoken(mtoken)
        TokenUtil.setToken(token)
        // The token also goes into the cookie store, from which requests such as the account
        // page's take their cookies.
        CookieManager.INSTANCE.syncCookie("token=$token")
    }

    /** Runs the main looper (letting its clock pass by step ms each round) and the network until done. */
    private fun idleUntil(step: Long = 0, done: () -> Boolean): Boolean {
        // At most 300 rounds with a 20 ms sleep each, about six seconds of waiting; a step of 100
        // moves the looper clock up to 30 seconds, enough for timed screens.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Waits until a sign-in's advertisement download for tenant 77 is stored: its last write is the version. Else it
     * would land, from the network's thread, in the preferences of the next test's application.
     */
    private fun advertisementDownloaded() = idleUntil { PhxShareUtil.getShareValue("KEY_ADV_VERSION_77", "") != "" }

    private fun nextScreen(): Intent? {
        var next: Intent? = null
        // `nextStartedActivity` takes the intent off the queue, so each started screen is returned
        // once.
        idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next
    }

    /**
     * The server keeps its users in `portal.json` in `dir`, so what a flow submitted can be
     * checked there.
     */
    private fun portalUser(name: String) =
        JsonParser.parseString(Files.readString(dir.resolve("portal.json"))).asJsonObject
            .getAsJsonObject("users").getAsJsonObject(name)

    private fun find(root: View, text: String): View? {
        // Depth first, matching whole text exactly; the first match wins.
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** Opens a material picker and picks an entry in it. */
    private fun pick(activity: MaterialActivity, field: Int, entry: String) {
        lastClickTime = 0L
        activity.findViewById<View>(field).performClick()
        var row: View? = null
        assertTrue(idleUntil {
            val list = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_material_list)
            row = list?.let { find(it, entry) }
            row != null
        })
        lastClickTime = 0L
        // The click is zeroed again because the field's click just happened.
        row!!.performClick()
        // a province's cities arrive from the portal
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    @Test
    fun webSignInOfAUserWhoAgreedOpensHomeWithoutConsentAndShowsTheAccount() {
        // Records which callback the sign-in ended in, with the account for success.
        var outcome = ""
        val login = PhxSaaSLogin().apply { init() }
        LoginUtil.loginNew(login, object : OnLoginCallback {
            override fun onLoginSuccess(info: UserInfo?) { outcome = "home ${info?.userAccount}" }
            override fun onEmailError(errorCode: Int, info: UserInfo?) { outcome = "email error" }
            override fun onEmailExpired(info: UserInfo?) { outcome = "email expired" }
            override fun onNoPermission(info: UserInfo?) { outcome = "no permission" }
            override fun onNoPrivacy(info: UserInfo?) { outcome = "privacy" }
            override fun onLoginFailed(value: String?) { outcome = "failed $value" }
        })
        // Calls the sign-in page's bridge as the page itself would, with the Base64 answer for
        // mark.
        login.loginFragment.PhxSaaSLoginJsBridge().intoApp(signInPageAnswer("mark"))
        assertTrue(idleUntil { outcome.isNotEmpty() })
        assertEquals("home mark", outcome)
        assertTrue(advertisementDownloaded())

        // The mini-programs' account calls know him; the portal's session cookie gave the CSRF token
        assertEquals("mark", WmAccountImpl().userInfo?.loginName)
        // Holds the logged-in name on success, or the error's text on failure, so a failure shows
        // in the assertion.
        var auto: String? = null
        WmAccountImpl().autoLogin(object : IWmCallBack<WmLoginUserInfo> {
            override fun onSuccess(data: WmLoginUserInfo?) { auto = data?.loginName }
            override fun onFailure(wmError: WmError?) { auto = wmError.toString() }
        })
        assertEquals("mark", auto)
        assertNotEquals("", PhxShareUtil.getCsrfToken())

        // Account information: the account page, with the cookies a WebView sends for it
        val page = URL(Partner360LibraryApplication.getBaseUrl()).openConnection()
        // Without the cookie, the portal would not know whose account page to render.
        page.setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(page.url.toString()))
        assertTrue(String(page.getInputStream().readAllBytes()).contains("<p>mark</p>"))
    }

    @Test
    fun signOutForgetsTheSessionSoTheSignInPageComesNext() {
        signedIn("alice")
        // A null callback: signs in from the stored tokens, and the test then polls for the
        // account instead.
        LoginUtil.localLogin(null)
        assertTrue(idleUntil { WmAccountImpl().userInfo?.loginName == "alice" })
        assertTrue(advertisementDownloaded())
        val settings = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_sign_out).performClick()

        // After sign-out the started screen is the sign-in process, and the stored token is empty.
        assertEquals(LoginProcessActivity::class.java.name, nextScreen()?.component?.className)
        assertEquals(false, LoginUtil.isLogin())
        assertEquals("", TokenUtil.getTokenFromSp())
        assertNull(WmAccountImpl().userInfo)
    }

    @Test
    fun dueEmailCheckOpensAndTheMailedCodeLeadsHome() {
        signedIn("erin")
        var expired: UserInfo? = null
        // Only the expired e-mail case is recorded; the other outcomes leave `expired` null, so
        // the wait below fails.
        LoginUtil.localLogin(object : OnLoginCallback {
            override fun onLoginSuccess(info: UserInfo?) {}
            override fun onEmailError(errorCode: Int, info: UserInfo?) {}
            override fun onEmailExpired(info: UserInfo?) { expired = info }
            override fun onNoPermission(info: UserInfo?) {}
            override fun onNoPrivacy(info: UserInfo?) {}
            override fun onLoginFailed(value: String?) {}
        })
        assertTrue(idleUntil { expired != null })
        assertEquals("erin@partner.example", expired?.email)

        // as the sign-in opens it for an expired e-mail: without permission until the code is in
        val check = Robolectric.buildActivity(EmailValidityCheckActivity::class.java,
            Intent().putExtra("USER_NO_PERMISSION", true)).setup().get()
        // The server notes the mailed code in the user's portal entry once the check screen asks
        // for it, and it is typed from there.
        assertTrue(idleUntil { portalUser("erin").has("emailCode") })
        val code = check.findViewById<EditText>(R.id.email_check_code_edit)
        code.setText(portalUser("erin").get("emailCode").asString)
        check.findViewById<View>(R.id.submit_button).performClick()

        val home = nextScreen()
        assertEquals(NewHomeActivity::class.java.name, home?.component?.className)
        // The default is true, so this passes only when the extra is present and false.
        assertEquals(false, home?.getBooleanExtra("USER_NO_PERMISSION", true))
        assertEquals(false, portalUser("erin").get("emailExpired").asBoolean)
    }

    @Test
    fun materialIsChosenSubmittedAndKeptAtThePortal() {
        signedIn("mark")
        Robolectric.buildActivity(NewAboutActivity::class.java).setup()
        val material = Robolectric.buildActivity(MaterialActivity::class.java).setup().get()
        // Each pick must finish before the next, since a province's choice loads its cities.
        pick(material, R.id.tv_material_operator, "China Mobile")
        pick(material, R.id.tv_material_province, "广东")
        pick(material, R.id.tv_material_city, "深圳")
        lastClickTime = 0L
        material.findViewById<View>(R.id.tv_material_sure).performClick()

        assertEquals(NewHomeActivity::class.java.name, nextScreen()?.component?.className)
        val kept = portalUser("mark")
        // The portal keeps the province as its id, 1 for the one picked, while operator and city
        // are kept as text.
        assertEquals(1, kept.get("provinceId").asInt)
        assertEquals("China Mobile", kept.get("deptCn").asString)
        assertEquals("深圳", kept.get("city").asString)
    }

    @Test
    fun materialPickerLeftOpenClosesWhenTheScreenIsMadeAnew() {
        signedIn("mark")
        val screen = Robolectric.buildActivity(MaterialActivity::class.java).setup()
        lastClickTime = 0L
        screen.get().findViewById<View>(R.id.tv_material_operator).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(screen.get().supportFragmentManager.findFragmentByTag("MaterialDialogFragment"))

        // e.g. the phone's dark mode switched: the screen is made anew with the picker open
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("MaterialDialogFragment"))
        lastClickTime = 0L
        screen.get().findViewById<View>(R.id.tv_material_operator).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(find(ShadowDialog.getLatestDialog().findViewById(R.id.rv_material_list), "China Mobile"))
    }

    @Test
    fun storedAdvertisementShowsAtTheNextStartAndOpensItsTarget() {
        signedIn("alice")
        PhxShareUtil.setAgreePrivacy(true)
        // Privacy is agreed first, then tenant 77's advertisement is fetched and stored with a
        // local path for its picture.
        LoginUtil.checkAdvertisement(77)
        assertTrue(advertisementDownloaded())
        assertTrue(PhxShareUtil.getShareValue("KEY_ADV_DETAIL_JSON", "").contains("localPath"))

        // Granted before the splash opens, so no permission request holds it up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(NewSplashActivity::class.java).setup().get()
        // Each round moves the looper clock 100 ms, so the splash's timed steps run until the
        // clickable ad shows.
        assertTrue(idleUntil(100) { splash.findViewById<View>(R.id.iv_click_detail).visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.iv_adv).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.ll_second_container).visibility)
        assertEquals("Skip", splash.findViewById<TextView>(R.id.tv_jump_sec).text.toString())

        lastClickTime = 0L
        splash.findViewById<View>(R.id.iv_click_detail).performClick()
        val next = nextScreen()
        assertNotNull(next)
        assertEquals(LoginProcessActivity::class.java.name, next?.component?.className)
        // The ad's target goes on to the sign-in process as an extra.
        assertEquals("product://r1", next?.getStringExtra("ADV_DESTINATION"))
    }

    private companion object {
        /**
         * Kept across the tests, so the server started in `setUp` is reused.
         */
        var port = 0
        lateinit var dir: Path
    }
}

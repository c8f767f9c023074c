/*
 * Runs the Mine tab's screens and view models against a local portal server, checking what the
 * screens show and start and what the portal records in its JSON data file. The first setUp in the
 * JVM starts the server with a temporary directory holding a session file and a copy of the seed
 * data that adds an update offer pointing back at the same server. Every test then points the base
 * URL at that port, initialises PhX and clears the click debounce time. Tests sign in by setting a
 * token, a cookie and stored user info, then poll with await, since network calls finish off the
 * main thread. The portal's records are read back through portal(), which retries until the file
 * reads as complete JSON.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.Partner360PhoneApplication
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.fragment.NewMineFragment
import com.huawei.partner360phone.mvvmApp.fragment.PcFragment
import com.huawei.partner360phone.mvvmApp.viewModel.CollectionViewModel
import com.huawei.partner360phone.util.LoginUtil
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.Locale

/**
 * The Mine tab's screens against the portal stand-in with the seed data (own sandbox, since the
 * rest client keeps the first base URL it sees): alice is a new user, bob holds two stores and the
 * store-feedback right.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360PhoneApplication::class, instrumentedPackages = ["server", "unnamed"])
class MineScreensTest {
    @Before
    fun setUp() {
        // port is 0 only before the first test in this JVM; the companion keeps port and dir, so
        // later tests reuse the running server instead of starting another.
        if (port == 0) {
            // Binding port 0 lets the system pick a free port; the socket is closed at once so the
            // server can take that port.
            port = ServerSocket(0).use { it.localPort }
            dir = Files.createTempDirectory("mine-portal")
            // Two sessions whose tokens, tok-alice and tok-bob, are the ones signIn sets for those
            // accounts.
            Files.writeString(dir.resolve("sessions.properties"), "token.tok-alice=alice\ntoken.tok-bob=bob\n")
            // the seed with a newer version offered, as README tells (the shipped one offers the installed one)
            val seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/portal-data.json"))).asJsonObject
            // The offer's download URL is on this same server, and its name 1.1.0 and content
            // Faster search are what the update test reads back from the dialog.
            seed.add("update", JsonParser.parseString("""{"updateVersionCode": "2", "updateVersionName": "1.1.0", "updateContent": "Faster search",
                "downloadUrl": "http://127.0.0.1:$port/media/partner360-1.1.0.apk", "isForcibleUpgrade": "0"}"""))
            Files.writeString(dir.resolve("portal.json"), seed.toString())
            // The server gets the port, the temporary directory and the shipped seed path; the
            // modified seed sits in that directory as portal.json, the file portal() reads.
            server.PortalServer.main(arrayOf(port.toString(), dir.toString(), Paths.get("stubs/server/portal-data.json").toString()))
        }
        // Runs before every test, since Robolectric gives each test a fresh application.
        Partner360LibraryApplication.setBaseUrl("http://127.0.0.1:$port")
        PhX.init(RuntimeEnvironment.getApplication(), "test")
        // lastClickTime is shared debounce state; clearing it keeps an earlier test's click from
        // swallowing the first click here.
        lastClickTime = 0L
    }

    /**
     * Signs in without the login screen: the token and cookie use tok-<account>, and the stored
     * user info gets the default tenant and one entry per id, so signIn("bob", 77, 77, 78) yields
     * tenants 77 and 78, named Store 77 and Store 78.
     */
    private fun signIn(account: String, defaultTenantId: Int, vararg tenants: Int) {
        TokenUtil.setToken("tok-$account")
        CookieManager.INSTANCE.syncCookie("token=tok-$account")
        val list = tenants.joinToString(",") { """{"id":$it,"name":"Store $it","nameEn":"Store $it"}""" }
        PhxShareUtil.saveUserInfo(Gson().fromJson("""{"userAccount":"$account","userId":"$account","defaultTenantId":$defaultTenantId,"tenants":[$list]}""", UserInfo::class.java))
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, draining the main looper before
     * each check so posted callbacks run; on timeout it returns quietly and leaves the failure to
     * the assertion that follows.
     */
    private fun await(condition: () -> Boolean) {
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns the next activity start the application recorded, or null if none appears within
     * await's limit.
     */
    private fun nextScreen(): Intent? {
        var next: Intent? = null
        await { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next
    }

    /** The portal's data file as it stands (read again while the portal is writing it). */
    private fun portal(): com.google.gson.JsonObject {
        // A read that does not end with a closing brace caught the file mid-write, so the file is
        // read again after 10 ms; the loop has no retry limit.
        while (true) {
            val text = Files.readString(dir.resolve("portal.json"))
            if (text.trim().endsWith("}")) return JsonParser.parseString(text).asJsonObject
            Thread.sleep(10)
        }
    }

    /**
     * Clears the debounce time before each click so several taps in one test all register, then
     * drains the looper so the click's handlers run.
     */
    private fun tap(view: View) {
        lastClickTime = 0L
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun mineRowsHaveRoomAndOpenTheirScreens() {
        signIn("alice", 77, 77, 50)
        val host = Robolectric.buildActivity(NewAboutActivity::class.java).setup().get()
        val mine = NewMineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        ShadowLooper.idleMainLooper()
        val root = mine.requireView()

        assertEquals("Account: alice", root.findViewById<TextView>(R.id.tv_mine_account).text.toString())
        // A positive height for each row shows it was laid out with room rather than collapsed to
        // nothing.
        for (id in intArrayOf(R.id.iv_set_up, R.id.icon_mine_shop, R.id.icon_mine_collection, R.id.icon_mine_message,
                R.id.iv_mine_recommend, R.id.fl_mine_about, R.id.fl_mine_feedback, R.id.fl_mine_upload_log, R.id.fl_mine_switch_style)) {
            assertTrue(root.findViewById<View>(id).height > 0)
        }
        tap(root.findViewById(R.id.icon_mine_message))
        assertEquals(MessageActivity::class.java.name, nextScreen()?.component?.className)
    }

    @Test
    fun favouritesRemovedTogetherLeaveThePortal() {
        signIn("alice", 77, 77, 50)
        // r1 and r3 are added straight through the rest service, so the view model has two real
        // favourites to remove in one call.
        RestClientFactory.instance.verifyService.addFavorites("r1")!!.execute()
        RestClientFactory.instance.verifyService.addFavorites("r3")!!.execute()

        val model = CollectionViewModel()
        model.batchDeleteFavouriteRecords(mutableListOf("r1", "r3"))
        await { model.batchDeleteFavouriteRecords.value == true }
        // The collection is read again after the removal; its list must be null or empty for the
        // test to pass.
        model.getCollectionData(1, 10001)
        await { model.collectionInfo.value != null }

        assertEquals(true, model.batchDeleteFavouriteRecords.value)
        assertTrue(model.collectionInfo.value!!.list.isNullOrEmpty())
    }

    @Test
    fun removingFavouritesThePortalDoesNotHoldIsNoSuccess() {
        signIn("alice", 77, 77, 50)
        val model = CollectionViewModel()
        model.batchDeleteFavouriteRecords(mutableListOf("r9"))
        // await { false } never succeeds, so this spends the full polling time letting the request
        // finish; the value must still be null, so removing r9, never added, posts no result.
        await { false }
        assertNull(model.batchDeleteFavouriteRecords.value)
    }

    @Test
    fun messageWithAResourceOpensIt() {
        signIn("alice", 77, 77, 50)
        val screen = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_official)
        // Waits until the official-messages list has bound at least one row; tapping the first
        // must open ProductActivity with resource r1.
        await { list.childCount > 0 }
        tap(list.getChildAt(0))
        val next = nextScreen()
        assertEquals(ProductActivity::class.java.name, next?.component?.className)
        assertEquals("r1", next?.getStringExtra("RESOURCE_PARAM"))
    }

    @Test
    fun feedbackRowOpensStoreFeedbackOnlyForUsersWithItsRight() {
        // Same sign-in for both accounts; bob must reach NewFeedbackActivity and alice
        // FeedbackActivity.
        for ((account, screen) in listOf("bob" to NewFeedbackActivity::class.java, "alice" to FeedbackActivity::class.java)) {
            signIn(account, 77, 77, 78)
            // The rights key is removed first so the wait below sees the value fetched for this
            // account rather than the one stored during the previous pass; the x default marks it
            // as still absent.
            PhxShareUtil.removeShareValue("KEY_PC_RIGHT_SETS")
            // Called so the rights and stores are fetched into shared values, which the wait below
            // polls for.
            LoginUtil.checkAdvertisement(null)
            await { PhxShareUtil.getShareValue("KEY_PC_RIGHT_SETS", "x") != "x" && PhxShareUtil.getShareValue("KEY_PC_STORES", "").isNotEmpty() }
            val host = Robolectric.buildActivity(NewAboutActivity::class.java).setup().get()
            val mine = NewMineFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
            tap(mine.requireView().findViewById(R.id.fl_mine_feedback))
            assertEquals(screen.name, nextScreen()?.component?.className)
        }
    }

    @Test
    fun storeFeedbackReachesThePortal() {
        signIn("bob", 77, 77, 78)
        LoginUtil.checkAdvertisement(null)
        // Both the catalogs and the stores must be stored before the feedback screen is built.
        await { PhxShareUtil.getShareValue("KEY_PC_CATALOGS", "").isNotEmpty() && PhxShareUtil.getShareValue("KEY_PC_STORES", "").isNotEmpty() }
        val screen = Robolectric.buildActivity(NewFeedbackActivity::class.java).setup().get()
        await { screen.findViewById<RecyclerView>(R.id.catalogs_rv).childCount > 0 }
        screen.findViewById<EditText>(R.id.ps_edittext).setText("The demo table is missing")
        tap(screen.findViewById(R.id.submit_button))
        await { portal().getAsJsonArray("pcFeedback").size() > 0 }
        // As with the phone feedback, the answer's toast is waited for so that it stays in this test.
        await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == screen.getString(R.string.submit_feedback_success) }

        // last() takes the newest entry, so earlier entries in the shared data file do not affect
        // the check; typeId c1 is the first catalog, left as chosen.
        val sent = portal().getAsJsonArray("pcFeedback").last().asJsonObject
        assertEquals("bob", sent.get("account").asString)
        assertEquals("The demo table is missing", sent.get("content").asString)
        assertEquals("c1", sent.get("typeId").asString)
    }

    @Test
    fun storeFeedbackSubCatalogIsTheOneShownAfterItsCatalogIsPickedAgain() {
        signIn("bob", 77, 77, 78)
        LoginUtil.checkAdvertisement(null)
        await { PhxShareUtil.getShareValue("KEY_PC_CATALOGS", "").isNotEmpty() && PhxShareUtil.getShareValue("KEY_PC_STORES", "").isNotEmpty() }
        val screen = Robolectric.buildActivity(NewFeedbackActivity::class.java).setup().get()
        val catalogs = screen.findViewById<RecyclerView>(R.id.catalogs_rv)
        val subCatalogs = screen.findViewById<RecyclerView>(R.id.sub_catalog_rv)
        // Both lists need at least two bound rows before getChildAt(1) is used.
        await { catalogs.childCount > 1 }
        tap(catalogs.getChildAt(1))
        await { subCatalogs.childCount > 1 }
        tap(subCatalogs.getChildAt(1))
        // picking the catalog again shows its first sub-catalog chosen, and that one is sent
        tap(catalogs.getChildAt(1))
        // The selection is read from the first PcFragment's adapter rather than from the views.
        val form = screen.supportFragmentManager.fragments.filterIsInstance<PcFragment>().first()
        assertEquals("c21", form.mSubCatalogsAdapter.getSelectedCatalog()?.id)
    }

    @Test
    fun pictureChosenForPhoneFeedbackIsSentWithIt() {
        signIn("bob", 77, 77, 78)
        LoginUtil.checkAdvertisement(null)
        await { PhxShareUtil.getShareValue("KEY_PC_CATALOGS", "").isNotEmpty() && PhxShareUtil.getShareValue("KEY_PC_STORES", "").isNotEmpty() }
        val screen = Robolectric.buildActivity(NewFeedbackActivity::class.java).setup().get()
        // Switching to phone feedback brings in the add-picture view, so the test waits for it
        // before tapping.
        tap(screen.findViewById(R.id.rb_feedback_phone))
        await { screen.findViewById<View>(R.id.iv_add_picture) != null }
        tap(screen.findViewById(R.id.iv_add_picture))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic))
        // A real 40 by 60 PNG is written to the cache, so the returned Uri points at a decodable
        // image.
        val picture = java.io.File(screen.cacheDir, "shot.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // Answers the activity just started for a result with RESULT_OK and the file's Uri, as a
        // camera app would.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(picture)))
        // The label counts the one added picture out of four.
        assertEquals("Screenshots (1/4)", screen.findViewById<TextView>(R.id.tv_upload_image).text.toString())

        screen.findViewById<EditText>(R.id.et_feedback_description).setText("Videos stop when the screen turns")
        tap(screen.findViewById(R.id.tv_feedback_upload))
        await { portal().getAsJsonArray("feedback").size() > 0 }
        // The portal stores a picture count with each feedback entry; 1 shows the chosen picture
        // was sent along with the description.
        assertEquals(1, portal().getAsJsonArray("feedback").last().asJsonObject.get("pictures").asInt)
        // The portal's answer is toasted after it stored the feedback; waiting for it keeps it in this test.
        await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == screen.getString(R.string.submit_feedback_success) }
    }

    @Test
    fun switchingStoreMakesItTheDefaultAtThePortal() {
        signIn("bob", 77, 77, 78)
        val screen = Robolectric.buildActivity(NewMyShopActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_my_shop)
        // Both of bob's stores must be bound; tapping the second row's container must make tenant
        // 78 the default.
        await { list.childCount == 2 }
        tap(list.getChildAt(1).findViewById(R.id.cl_shop_container))
        await { PhxShareUtil.getUserInfo()?.defaultTenantId == 78 }

        assertEquals(78, PhxShareUtil.getUserInfo()?.defaultTenantId)
        // Checked both in the stored user info and in bob's entry under users at the portal.
        assertEquals(78, portal().getAsJsonObject("users").getAsJsonObject("bob").get("defaultTenantId").asInt)
    }

    @Test
    fun applyingForTwoStoresRecordsThem() {
        signIn("alice", 77, 77, 50)
        val screen = Robolectric.buildActivity(ApplyPermissionsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_apply_permissions)
        // Both bound rows are selected and sent; the portal must record one application whose
        // tenantStr is 78,79.
        await { list.childCount == 2 }
        tap(list.getChildAt(0))
        tap(list.getChildAt(1))
        tap(screen.findViewById(R.id.btn_sure))
        await { portal().getAsJsonArray("tenantApplications").size() > 0 }
        // The screen finishes once the application is sent; the looper is drained once more so
        // finishing callbacks run inside this test.
        await { screen.isFinishing }
        ShadowLooper.idleMainLooper()

        assertEquals("78,79", portal().getAsJsonArray("tenantApplications").last().asJsonObject.get("tenantStr").asString)
    }

    @Test
    fun pushTappedOpensHomeAndThenItsResource() {
        signIn("alice", 77, 77, 50)
        // These two screens are set up first, so screens exist when the push target starts the
        // next one.
        Robolectric.buildActivity(NewAboutActivity::class.java).setup()
        Robolectric.buildActivity(NewHomeActivity::class.java).setup()
        val tapped = Intent().putExtra("JMessageExtra",
            """{"n_title":"Video tour","n_extras":{"pushResourceId":"r2","pushResourceType":2}}""")
        Robolectric.buildActivity(PushTargetActivity::class.java, tapped).setup()
        var home: Intent? = null
        // Starts that are not NewHomeActivity are skipped by polling until home is started; its
        // RESOURCE_PARAM extra must carry r2 from n_extras.
        await { home = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; home?.component?.className == NewHomeActivity::class.java.name }
        assertEquals("r2", home?.getStringExtra("RESOURCE_PARAM"))

        // Building home with that intent must in turn start VideoActivity for r2, and that screen
        // has no mCapture view.
        Robolectric.buildActivity(NewHomeActivity::class.java, home).setup()
        var resource: Intent? = null
        await { resource = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; resource?.component?.className == VideoActivity::class.java.name }
        assertEquals("r2", resource?.getStringExtra("RESOURCE_PARAM"))
        val video = Robolectric.buildActivity(VideoActivity::class.java, resource).setup().get()
        assertNull(video.findViewById<View>(R.id.mCapture))
    }

    @Test
    fun aboutPagesAreBundledInEachLanguage() {
        val assets = RuntimeEnvironment.getApplication().assets
        // Three locales times both 5G Sail settings give six passes over five pages, thirty
        // screens in all.
        for (locale in listOf(Locale.ENGLISH, Locale("es"), Locale.SIMPLIFIED_CHINESE)) for (fiveGSail in listOf(false, true)) {
            Locale.setDefault(locale)
            Partner360LibraryApplication.setIsFiveGSail(fiveGSail)
            for (page in listOf(NewFeaturesActivity::class.java, NewListOfSDKActivity::class.java, NewCollectionInfoActivity::class.java,
                    NewPrivacyActivity::class.java, UserAgreementActivity::class.java)) {
                val screen = Robolectric.buildActivity(page).setup().get()
                val web = screen.findViewById<View>(android.R.id.content).let { findWebView(it) }
                val url = (org.robolectric.shadow.api.Shadow.extract<ShadowWebView>(web)).lastLoadedUrl
                assets.open(url.removePrefix("file:///android_asset/")).close()
            }
        }
        // Locale and the 5G Sail flag are static and outlive this test, so both are put back.
        Locale.setDefault(Locale.ENGLISH)
        Partner360LibraryApplication.setIsFiveGSail(false)
    }

    @Test
    fun shareButtonOffersWeChatAndMoments() {
        signIn("alice", 77, 77, 50)
        val screen = Robolectric.buildActivity(NewRecommendActivity::class.java).setup().get()
        // The header's right button opens the share dialog, whose two option labels are checked.
        tap(screen.findViewById(R.id.lib_header_right))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("WeChat", dialog.findViewById<TextView>(R.id.wechat).text.toString())
        assertEquals("Moments", dialog.findViewById<TextView>(R.id.circle_of_friends).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun recommendPageWithAShareImageCutShortShowsItsOwnLayout() {
        signIn("alice", 77, 77, 50)
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        Partner360LibraryApplication.setIsFiveGSail(true)
        PhxShareUtil.putShareValue("KEY_SHARE_IMAGE_JSON", """{"tenantId":77,"shellType":1,"faceStyle":2,"versionCode":1}""")
        // the download of the share picture broke off after its first bytes
        val folder = File(RuntimeEnvironment.getApplication().filesDir, "AppShare/77/ClassicBlue")
        folder.mkdirs()
        // Only the first four bytes of the PNG signature are written, so the file exists but
        // cannot be decoded as an image.
        File(folder, "imageAndCode.png").writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47))
        val screen = Robolectric.buildActivity(NewRecommendActivity::class.java).setup().get()
        // Reset right after setup so they do not carry into later tests; the assertion needs only
        // the screen as it was built.
        Locale.setDefault(Locale.ENGLISH)
        Partner360LibraryApplication.setIsFiveGSail(false)

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_recommend_local).visibility)
    }

    @Test
    fun newerVersionOfferedIsDownloadedForTheInstaller() {
        signIn("alice", 77, 77, 50)
        val settings = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        tap(settings.findViewById(R.id.rl_check_update))
        // The update check answers asynchronously; once an AlertDialog appears, its title and
        // message come from the seeded offer.
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("New version 1.1.0", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Faster search", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Confirming must start an installer intent with the APK MIME type; reading its Uri must
        // give the same bytes as the package in the server's media folder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val installer = nextScreen()
        assertEquals("application/vnd.android.package-archive", installer?.type)
        val apk = RuntimeEnvironment.getApplication().contentResolver.openInputStream(installer!!.data!!)!!.use { it.readBytes() }
        assertTrue(apk.contentEquals(Files.readAllBytes(Paths.get("stubs/server/media/partner360-1.1.0.apk"))))
    }

    @Test
    fun updatePackageThePortalDoesNotHoldIsNoDownload() {
        var outcome: String? = null
        // 9.9.9 is not in the media folder, so the download must fail with HTTP 404 instead of
        // calling onDownloadSuccess.
        NetWorkUtil.startDownloadApk(RuntimeEnvironment.getApplication(), "http://127.0.0.1:$port/media/partner360-9.9.9.apk",
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File) { outcome = "saved" }
                override fun onDownloading(progress: Int) {}
                override fun onDownloadFailed(message: String?) { outcome = "failed $message" }
            })
        await { outcome != null }
        assertEquals("failed HTTP 404", outcome)
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none.
     */
    private fun findWebView(v: View): android.webkit.WebView? {
        if (v is android.webkit.WebView) return v
        if (v is android.view.ViewGroup) {
            for (i in 0 until v.childCount) findWebView(v.getChildAt(i))?.let { return it }
        }
        return null
    }

    /**
     * Companion state lasts for the JVM, so the server started in the first setUp serves every
     * later test.
     */
    private companion object {
        var port = 0
        lateinit var dir: Path
    }
}

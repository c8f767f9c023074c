/*
 * Drives the real activities under Robolectric and checks that each control a user reads or taps
 * has a non-zero size and non-blank text, using the recursive words helper through
 * assertRoomAndWord. The consent dialog is raised through LoginUtil, and its agree button must
 * reach the callback. The settings screen then opens the account-deletion dialog and the language
 * screen, whose list must hold four rows. Each tap comes right after lastClickTime is reset, so
 * the shared debounce does not swallow it. The last test picks two language rows in turn and reads
 * the sign-out label back from a fresh settings screen.
 */
package com.huawei.partner360phone.start

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvm.interf.OnPrivacyCallback
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.Partner360PhoneApplication
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.DeregisterServiceActivity
import com.huawei.partner360phone.mvvmApp.activity.LanguageActivity
import com.huawei.partner360phone.mvvmApp.activity.SetUpActivity
import com.huawei.partner360phone.util.LoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The consent dialog and the settings screens as a user meets them: each control has room and
 * reads a word, and taps reach the code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360PhoneApplication::class)
class AccountScreensTest {
    /** The words a control shows: its own text or that of the views inside it. */
    private fun words(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString(" ") { words(v.getChildAt(it)) }.trim()
        else -> ""
    }

    /**
     * The failure message uses the view's resource entry name, so every view checked here must
     * carry an id. Width and height are non-zero only once the view has been laid out.
     */
    private fun assertRoomAndWord(v: View) {
        assertTrue("${v.resources.getResourceEntryName(v.id)} has room", v.width > 0 && v.height > 0)
        assertTrue("${v.resources.getResourceEntryName(v.id)} reads a word", words(v).isNotBlank())
    }

    @Test
    fun consentDialogIsACardWhoseButtonsReadTheirWords() {
        val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        // Only the agree callback sets this, so the final assertion proves the tap reached the
        // callback passed in.
        var agreed = false
        LoginUtil.showPrivacyDialog(activity, object : OnPrivacyCallback {
            override fun onPrivacyAgree() { agreed = true }
            override fun onPrivacyRefuse() {}
        }, true)
        // Runs the work posted to the main looper so the dialog is showing before it is fetched as
        // the latest one.
        ShadowLooper.idleMainLooper()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // The card is taken to be the title's parent view, and a non-null background is what the
        // test accepts as a card.
        val card = dialog.findViewById<View>(R.id.dialog_title).parent as View
        assertNotNull(card.background)
        listOf(R.id.dialog_check_box, R.id.dialog_refuse, R.id.dialog_agree).forEach { assertRoomAndWord(dialog.findViewById(it)) }

        // Clears the shared debounce timestamp so the tap below is not dropped as coming too soon
        // after an earlier click in the same JVM.
        lastClickTime = 0L
        dialog.findViewById<View>(R.id.dialog_agree).performClick()
        assertTrue(agreed)
    }

    @Test
    fun settingsRowsLanguageRowsAndAccountButtonsHaveRoomAndWords() {
        val settings = Robolectric.buildActivity(SetUpActivity::class.java).setup().visible().get()
        listOf(R.id.iv_back, R.id.rl_account_information, R.id.rl_language, R.id.sc_push_message, R.id.rl_check_update,
            R.id.rl_account_deletion, R.id.rl_logout_service, R.id.tv_sign_out).forEach {
            val row = settings.findViewById<View>(it)
            // The back arrow shows no text, so it is checked for a width and a content description
            // instead of a word.
            if (it == R.id.iv_back) assertTrue(row.width > 0 && row.contentDescription.isNotBlank()) else assertRoomAndWord(row)
        }

        lastClickTime = 0L
        settings.findViewById<View>(R.id.rl_account_deletion).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.tv_cancel_account_deletion, R.id.tv_sure_account_deletion).forEach { assertRoomAndWord(dialog.findViewById(it)) }

        lastClickTime = 0L
        settings.findViewById<View>(R.id.rl_language).performClick()
        // The language row starts its screen through the application. The recorded intent is
        // reused below to build that activity with the extras the app passed.
        val languageIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, languageIntent.component?.className)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, languageIntent).setup().visible().get()
        ShadowLooper.idleMainLooper()
        val rows = language.findViewById<RecyclerView>(R.id.rv_app_language)
        // Row 0 holds the automatic choice under rl_language_auto, and row 2 a plain rl_language
        // row, as the two checks below expect.
        assertEquals(4, rows.childCount)
        assertRoomAndWord(rows.getChildAt(0).findViewById(R.id.rl_language_auto))
        assertRoomAndWord(rows.getChildAt(2).findViewById(R.id.rl_language))

        val deregister = Robolectric.buildActivity(DeregisterServiceActivity::class.java).setup().visible().get()
        listOf(R.id.logout_service_submit, R.id.logout_service_cancel).forEach { assertRoomAndWord(deregister.findViewById(it)) }
    }

    @Test
    fun chosenLanguageShowsSettingsInIt() {
        // Each pair is a list row and the sign-out label the settings screen must show once that
        // row is chosen.
        for ((row, signOut) in listOf(1 to "退出登录", 3 to "Cerrar sesión")) {
            val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().visible().get()
            lastClickTime = 0L
            language.findViewById<RecyclerView>(R.id.rv_app_language).getChildAt(row).performClick()
            // A new settings activity is built after the tap, so it is inflated with whatever
            // language the tap stored.
            val settings = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
            assertEquals(signOut, settings.findViewById<TextView>(R.id.tv_sign_out).text.toString())
        }
    }
}

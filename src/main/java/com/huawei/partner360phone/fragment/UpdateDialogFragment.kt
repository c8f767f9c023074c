/*
 * Shows the update prompt for the UpdateInfoData that getInstance stores in the arguments. The
 * positive button asks the activity-scoped UpdateViewModel to download the package. On success,
 * the package is opened through a FileProvider URI with ACTION_VIEW. The updateLater and isDowning
 * flags live in the companion object, so they are shared by every instance in the process and can
 * be read through isUpdateLater and isIsDowning. Only show(manager, onDismiss) stores a dismiss
 * callback; the inherited show leaves it null.
 */
package com.huawei.partner360phone.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.UpdateInfoData
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.viewModel.UpdateViewModel
import java.io.File

/**
 * The update prompt: the new version and what it brings, "update now" (downloads the package and
 * hands it to the installer) and, unless the upgrade is forcible, "later" (not asked again in this
 * run).
 */
class UpdateDialogFragment : DialogFragment() {
    private var onDismiss: (() -> Unit)? = null
    private val updateViewModel by activityViewModels<UpdateViewModel>()

    fun show(manager: FragmentManager, onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
        show(manager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val info = arguments?.getSerializable(KEY_INFO) as UpdateInfoData?
        val forcible = "1" == info?.isForcibleUpgrade
        // A forcible prompt ignores back presses and outside taps, and it has no "later" button.
        isCancelable = !forcible
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(String.format(getString(R.string.new_version_title), info?.updateVersionName ?: ""))
            .setMessage(info?.updateContent)
            .setPositiveButton(R.string.update_now) { _, _ -> download(info) }
        if (!forcible) {
            builder.setNegativeButton(R.string.update_later) { _, _ -> updateLater = true }
        }
        return builder.create()
    }

    private fun download(info: UpdateInfoData?) {
        val url = info?.downloadUrl
        // The application context is taken because the download callbacks can run after the button
        // tap has closed the dialog.
        val context = requireContext().applicationContext
        // An empty or missing URL does nothing. The shared isDowning flag stops a second tap, or
        // another instance, from starting a parallel download.
        if (url.isNullOrEmpty() || isDowning) {
            return
        }
        isDowning = true
        updateViewModel.downUpdateApp(context, url, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File) {
                isDowning = false
                // The authority is the pro_scheme_name string plus ".provider". getUriForFile
                // throws if no FileProvider with that authority covers the file.
                val uri = FileProvider.getUriForFile(
                    context, "${context.getString(R.string.pro_scheme_name)}.provider", file
                )
                // NEW_TASK is needed because the start comes from an application context. The read
                // grant lets the installer open the content URI.
                context.startActivity(Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }

            override fun onDownloadFailed(message: String?) {
                // A failure is only logged; clearing the flag lets a later tap retry.
                isDowning = false
                PhX.log().e(TAG, "update download failed: $url $message")
            }

            override fun onDownloading(progress: Int) {
                PhX.log().d(TAG, "update download $progress%")
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the callback given to show after the fragment's own dismiss handling.
        onDismiss?.invoke()
    }

    companion object {
        private const val TAG = "UpdateDialogFragment"
        private const val KEY_INFO = "UPDATE_INFO"
        /**
         * Both flags are plain static state, reset only when the process starts again.
         */
        private var updateLater = false
        private var isDowning = false

        @JvmStatic
        fun getInstance(info: UpdateInfoData): UpdateDialogFragment =
            UpdateDialogFragment().apply { arguments = Bundle().apply { putSerializable(KEY_INFO, info) } }

        /** The installed version code. */
        @JvmStatic
        fun getAppVersionCode(): Long {
            // Version code 28 and later give longVersionCode; older versions fall back to the int
            // versionCode.
            val context = PhX.getApplicationContext()
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        }

        /** Whether the user put a non-forcible update off in this run. */
        @JvmStatic
        fun isUpdateLater(): Boolean = updateLater

        /** Whether an update package is being downloaded. */
        @JvmStatic
        fun isIsDowning(): Boolean = isDowning
    }
}

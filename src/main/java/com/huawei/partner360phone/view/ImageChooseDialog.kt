/*
 * Shows a full-width dialog anchored to the bottom of the screen with three choices: pick images
 * from the gallery, take a photo, or cancel. The gallery choice starts ACTION_GET_CONTENT with
 * request code 1. The photo choice checks the camera permission, then prepares an output Uri and
 * starts ACTION_IMAGE_CAPTURE with request code 2. The camera writes into that Uri rather than
 * returning it, so the host Activity must call getImageUri() when it handles request code 2. All
 * three buttons share the app-wide lastClickTime throttle.
 */
package com.huawei.partner360phone.view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 选择图片来源类型
 */
class ImageChooseDialog(context: Context) : Dialog(context) {

    companion object {
        /**
         * 相机权限请求码
         */
        private const val PERMISSION_CAMERA_REQUEST_CODE = 18

        private const val TAG = "ImageChooseDialog"
    }

    /**
     * Set on every openCamera call, and null when no output location could be created; getImageUri
     * exposes it after the capture.
     */
    private var mCameraUri: Uri? = null

    /**
     * 上下文
     */
    private var mContext: Context = context

    private lateinit var tvCancel: TextView
    private lateinit var tvTakePhoto: TextView
    private lateinit var tvTakePic: TextView
    /**
     * Read only by the gallery choice, where true adds EXTRA_ALLOW_MULTIPLE.
     */
    private var isAllowMultiple = false

    /**
     * The name has one-second precision, so two captures within the same second get the same file
     * name. Returns null when the directory neither exists nor can be created, or when the
     * target's storage is not mounted.
     */
    private fun createImageFile(): File? {
        val timeStamp = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault()).format(Date())
        val imageFileName = "$timeStamp.png"
        var file: File? = null
        val cacheDir = mContext.externalCacheDir
        val storageDir = File(cacheDir?.absolutePath)

        try {
            if (storageDir.exists() || storageDir.mkdir()) {
                file = File(storageDir, imageFileName)
                // A state other than MEDIA_MOUNTED returns null, so openCamera gets no Uri and
                // skips the launch.
                val mStorageState = EnvironmentCompat.getStorageState(file)
                if (Environment.MEDIA_MOUNTED != mStorageState) {
                    return null
                }
            }
        } catch (e: IOException) {
            PhX.log().e(TAG, "IOException : $e")
            return null
        }
        return file
    }

    /**
     * Inserts an empty row into MediaStore and returns its content Uri for the camera to fill. The
     * external collection is used when external storage is mounted, otherwise the internal one.
     * Returns null when the insert yields no Uri.
     */
    private fun createImageUri(): Uri? {
        //判断储存卡是否正常
        val status: String = Environment.getExternalStorageState()
        var uri: Uri? = null
        uri = if (status == Environment.MEDIA_MOUNTED) {
            val contentResolver: ContentResolver? = mContext.contentResolver
            contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } else {
            val contentResolver: ContentResolver? = mContext.contentResolver
            contentResolver?.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
        }
        return uri
    }

    /**
     * check权限和打开相机
     */
    private fun checkPermissionAndCamera() {
        val hasCameraPermission = ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.CAMERA
        )
        // Only the granted path dismisses the dialog; after a permission request it remains open.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            openCamera()
            dismiss()
        } else {
            if (mContext is Activity) {
                ActivityCompat.requestPermissions(
                        mContext as Activity,
                        arrayOf(Manifest.permission.CAMERA),
                        PERMISSION_CAMERA_REQUEST_CODE
                )
            } else {
                // A non-Activity context cannot request permissions, so the user only gets a hint.
                CommonUtils.showToast(mContext, context.getString(R.string.photo_denied_hint))
            }
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // API level 29 and above gets a MediaStore Uri; older levels get a FileProvider Uri for a
        // file in the external cache directory.
        val uri: Uri? = if (Build.VERSION.SDK_INT >= 29) {
            createImageUri()
        } else {
            var file: File? = null

            try {
                file = createImageFile()
            } catch (e: IOException) {
                PhX.log().e(TAG, "IOException : $e")
            }
            if (file != null) {
                // The authority is the pro_scheme_name string plus ".provider", which must match a
                // FileProvider declared in the manifest, or getUriForFile throws.
                FileProvider.getUriForFile(
                        mContext,
                        "${context.getString(R.string.pro_scheme_name)}.provider",
                        file
                )
            } else {
                null
            }
        }
        mCameraUri = uri
        // With no Uri nothing is launched, although checkPermissionAndCamera still dismisses the
        // dialog.
        if (mCameraUri != null) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri)
            // Lets the camera app write to the content Uri it did not create.
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            if (mContext is Activity) {
                (mContext as Activity).startActivityForResult(captureIntent, 2)
            }
        }
    }

    /**
     * Returns the last prepared output Uri; read it when the result for request code 2 arrives.
     */
    fun getImageUri(): Uri? {
        return mCameraUri
    }

    fun setIsAllowMultiple(isAllowMultiple: Boolean) {
        this.isAllowMultiple = isAllowMultiple
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_choose_image_way_dialog)
        // Colour 0 makes the background transparent, and together with bottom gravity and full
        // width the dialog sits like a sheet at the screen's bottom.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        tvTakePic = findViewById(R.id.tv_take_pic)
        tvTakePhoto = findViewById(R.id.tv_take_photo)
        tvCancel = findViewById(R.id.tv_cancel_choose_image)

        // 相册
        tvTakePic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 500ms 内的重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is a shared top-level value, so any throttled click elsewhere
                // counts too. Example: last click at 1000 ms, now 1300 ms gives 300 < 500, so the
                // click is ignored. It still stores 1300, so steady rapid tapping keeps extending
                // the block.
                val isNotDoubleClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (isNotDoubleClick) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    if (isAllowMultiple) {
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                    (mContext as? Activity)?.startActivityForResult(
                            Intent.createChooser(intent, "Select Picture"),
                            1
                    )
                    dismiss()
                }
            }
        })

        // 拍照
        tvTakePhoto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val isNotDoubleClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (isNotDoubleClick) {
                    // Dismissal happens inside checkPermissionAndCamera and only when permission
                    // is already granted.
                    checkPermissionAndCamera()
                }
            }
        })


        // 取消
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val isNotDoubleClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (isNotDoubleClick) {
                    dismiss()
                }
            }
        })
    }

}

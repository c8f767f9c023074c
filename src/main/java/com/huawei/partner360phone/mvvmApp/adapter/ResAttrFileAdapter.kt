/*
 * Shows one row per downloadable file attached to a resource: its name, a background and icon for
 * the file type, and a button that downloads the file or opens a copy already on the device. The
 * button's state lives in the tag of llDownloadFile. At bind time the row is matched by name
 * against the files handed to setFileList, and fileMap keeps, per adapter position, the File the
 * open branch uses. Download callbacks finish after the row may have been recycled, so
 * boundPositions lets them check that the binding still shows their position before changing its
 * views.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.widget.Toast
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.SimpleResInfo
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemAttrFileBinding
import com.huawei.partner360phone.util.FileUtil
import com.huawei.partner360phone.util.ScreenAdapterUtil
import fileutils.ImageFolderSortBeans
import java.io.File

class ResAttrFileAdapter constructor(private val mContext: Context?) :
    BindingRecyclerViewAdapter<ItemAttrFileBinding, SimpleResInfo>() {

    /**
     * Told through onAttrMainProductClick only after a downloaded file has opened successfully.
     */
    private var mOnAttrItemClickListener: ResAttrAdapter.OnAttrItemClickListener? = null
    /**
     * Keyed by adapter position, not by item; filled by name matches at bind time or by a finished
     * download, and set back to null when opening reports the file is gone.
     */
    private val fileMap: MutableMap<Int, File?> = mutableMapOf()
    /**
     * Only grows: each setFileList call appends, duplicates are kept and nothing is removed.
     */
    private val fileList: MutableList<File> = mutableListOf()
    /**
     * The position each row binding currently shows.
     */
    private val boundPositions: MutableMap<ItemAttrFileBinding, Int> = mutableMapOf()

    /**
     * Rows bound before this call keep their state until they are bound again.
     */
    fun setFileList(fileList: List<File>) {
        if (fileList.isNotEmpty()) {
            this.fileList.addAll(fileList)
        }
    }

    fun setOnAttrItemClickListener(listener: ResAttrAdapter.OnAttrItemClickListener) {
        this.mOnAttrItemClickListener = listener
    }

    override fun layoutResId(): Int {
        return R.layout.item_attr_file
    }

    /**
     * Resets the row to the download state first, then switches it to the open state if a local
     * file matches, so a recycled binding never keeps another item's button state.
     */
    override fun bindView(binding: ItemAttrFileBinding, position: Int, t: SimpleResInfo) {
        ScreenAdapterUtil.adapterAttrFile(mContext, binding.ivFileType, binding.llFileType,
            binding.tvFileName, binding.llDownloadFile)
        binding.tvFileName.text = t.name

        // The match is exact, including the leading dot; any other value sets no background.
        when (t.fileType) {
            ".docx" -> {
                binding.llFileType.background = mContext?.getDrawable(R.drawable.bg_file_word)
                binding.ivFileType.background = mContext?.getDrawable(R.drawable.ic_file_word)
            }

            ".pdf" -> {
                binding.llFileType.background = mContext?.getDrawable(R.drawable.bg_file_pdf)
                binding.ivFileType.background = mContext?.getDrawable(R.drawable.ic_file_pdf)
            }

            ".xlsx" -> {
                binding.llFileType.background = mContext?.getDrawable(R.drawable.bg_file_excel)
                binding.ivFileType.background = mContext?.getDrawable(R.drawable.ic_file_excel)
            }

            ".pptx" -> {
                binding.llFileType.background = mContext?.getDrawable(R.drawable.bg_file_ppt)
                binding.ivFileType.background = mContext?.getDrawable(R.drawable.ic_file_ppt)
            }

            else -> {

            }
        }

        // tag: 0 = not downloaded, 1 = downloading, 2 = downloaded and ready to open
        binding.llDownloadFile.tag = 0
        // Recorded before the click listener exists, so every callback it starts can compare
        // against the position it was created for.
        boundPositions[binding] = position
        binding.ivDownloadFile.background = mContext?.getDrawable(R.drawable.ic_download_file)
        binding.tvDownloadFile.text = mContext?.getString(R.string.download_file)
        // Every file whose name from ImageFolderSortBeans.getName equals t.name matches, and the
        // loop never stops early, so with two matches the later one in fileList is the one kept in
        // fileMap.
        if (fileList.isNotEmpty()) {
            for (item in fileList) {
                if (t.name == ImageFolderSortBeans.getName(item)) {
                    fileMap[position] = item
                    binding.ivDownloadFile.background = mContext?.getDrawable(R.drawable.ic_open_file)
                    binding.tvDownloadFile.text = mContext?.getString(R.string.open_file)
                    binding.llDownloadFile.tag = 2
                }
            }
        }
        binding.llDownloadFile.setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is shared, and it is updated even on ignored clicks: taps at 1000,
            // 1300 and 1700 ms leave only the first one acting, since each gap is under 500 ms.
            val isFastClick = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
            lastClickTime = currentTimeMillis
            if (isFastClick) {
                return@setOnClickListener
            }

            // Tag 1 takes neither branch, so taps during a download do nothing.
            if (it.tag == 0) {
                // 1表示资源审核中，3表示资源审核失败，此时不进行下载
                when(t.riskReviewState) {
                    UNDER_REVIEW -> {
                        Toast.makeText(mContext, mContext
                            ?.getString(R.string.download_failed_under_review), Toast.LENGTH_SHORT).show()
                    }

                    REVIEW_FAILED -> {
                        Toast.makeText(mContext, mContext
                            ?.getString(R.string.download_failed_review_failed), Toast.LENGTH_SHORT).show()
                    }

                    else -> {
                        // onProgress marks the row as downloading. onSuccess records the file
                        // under this position for the tag-2 branch and switches the row to the
                        // open state; both touch the row only while it still shows this item.
                        FileUtil.downloadFileFromUrl(t.fileType, t.name, t.parentResourceId, t.fileOrWebUrl, mContext, object : FileUtil.OnFileDownloadListener {
                            override fun onProgress(percent: Int) {
                                PhX.log().d(TAG, "download process: $percent")
                                if (boundPositions[binding] == position) {
                                    binding.llDownloadFile.tag = 1
                                }
                            }

                            override fun onSuccess(file: File) {
                                // Stored even when the row now shows another item, so the result
                                // for this position is not lost.
                                fileMap[position] = file
                                if (boundPositions[binding] != position) {
                                    return
                                }
                                binding.ivDownloadFile.background = mContext?.getDrawable(R.drawable.ic_open_file)
                                binding.tvDownloadFile.text = mContext?.getString(R.string.open_file)
                                binding.llDownloadFile.tag = 2
                            }

                            override fun onFailure(code: Int, errorMsg: String) {
                                PhX.log().e(TAG, "errorCode : $code ; errorMsg : $errorMsg")
                                // Only a row still marked downloading is reset; a row already in
                                // the open state is left alone.
                                if (boundPositions[binding] == position && binding.llDownloadFile.tag == 1) {
                                    binding.llDownloadFile.tag = 0
                                }
                                Toast.makeText(mContext, mContext?.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
                            }
                        })
                    }
                }
            } else if (it.tag == 2) {
                // A position with no entry or a null entry ignores the tap.
                fileMap[position].let { file ->
                    if (file != null) {
                        FileUtil.openFile(mContext, file, object : FileUtil.OnFileOpenListener {
                            override fun onSuccess() {
                                mOnAttrItemClickListener?.onAttrMainProductClick()
                            }

                            override fun onFailure(code: Int) {
                                // 0: the downloaded file no longer exists, so reset to the download state
                                if (code == 0) {
                                    // Clearing the entry and the tag means the next tap downloads
                                    // again.
                                    fileMap[position] = null
                                    binding.ivDownloadFile.background = mContext?.getDrawable(R.drawable.ic_download_file)
                                    binding.tvDownloadFile.text = mContext?.getString(R.string.download_file)
                                    binding.llDownloadFile.tag = 0
                                    Toast.makeText(mContext, mContext?.getString(R.string.open_file_is_not_exist)
                                        , Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(mContext, mContext?.getString(R.string.open_file_failed)
                                        , Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    companion object {

        private const val TAG = "ResAttrFileAdapter"
        /**
         * Values of riskReviewState that stop a download and show a message instead.
         */
        private const val UNDER_REVIEW = 1
        private const val REVIEW_FAILED = 3
    }
}

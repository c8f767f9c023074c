/*
 * Resizes views at runtime so layouts scale with the device's screen width. initDeviceConfig turns
 * the screen width in pixels into a width in dp and stores it in the shared field sw. Most adapter
 * methods call it first, then pick one of five sw bands (1–425, 426–545, 546–660, 661–810,
 * 811–2000) and write fixed dp sizes, converted to pixels, into the view's layout params before
 * assigning them back. adapterShareDialog and adapterMyShop read sw without refreshing it, so they
 * depend on an earlier call; other methods size views from measured widths inside posted tasks,
 * pick sizes by device type, or cap a bottom sheet's height.
 */
package com.huawei.partner360phone.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.FragmentPhoneBinding
import com.huawei.partner360phone.databinding.NewActivityFeedbackBinding
import com.huawei.partner360phone.databinding.NewItemSearchResultsBinding
import com.youth.banner.Banner

object ScreenAdapterUtil {
    /**
     * Baseline density, at which one dp equals one pixel; dividing by the real densityDpi after
     * multiplying by this turns a pixel width into dp.
     */
    private const val DPI_SW_NUMBER = 160
    private const val TAG = "ScreenAdapterUtil"

    /**
     * Screen width in dp, shared by every band check below. It starts at 1, so before any
     * initDeviceConfig call the band checks pick the smallest band, 1–425.
     */
    private var sw = 1

    /**
     * 按背景图宽度比例设置分享图及预览图尺寸
     */
    fun setShareImageViewSize(backgroundView: ImageView, ivPreview: ImageView?, left: Double, right: Double,
                              top: Double, bottom: Double, maxHeight: Double) {
        // The 100 ms delay lets the background view be laid out first, so width holds a real
        // measured value instead of 0.
        backgroundView.postDelayed({
            val ivParams = backgroundView.layoutParams
            val ivWidth = backgroundView.width
            // Height is a multiple of the measured width. For example, width 1000 and maxHeight
            // 1.5 give a height of 1500.
            val ivHeight = (ivWidth * maxHeight).toInt()
            ivParams.height = ivHeight
            backgroundView.layoutParams = ivParams
            if (ivPreview != null) {
                val previewParams = ivPreview.layoutParams as FrameLayout.LayoutParams
                // left, right, top and bottom are fractions of the background size cut from each
                // side. With width 1000, left 0.1 and right 0.1, the preview is 800 wide.
                previewParams.width = ((1 - (left + right)) * ivWidth).toInt()
                previewParams.height = ((1 - (top + bottom)) * ivHeight).toInt()
                // The preview is placed by its left and top margins only, so its parent must be a
                // FrameLayout; the cast above fails otherwise. With height 1500 and top 0.1, the
                // top margin is 150.
                previewParams.setMargins((left * ivWidth).toInt(), (top * ivHeight).toInt(), 0, 0)
                ivPreview.layoutParams = previewParams
            }
        }, 100)
    }

    /**
     * 设置分享水印
     */
    fun setWatermarkParams(iv: ImageView?, isShare: Boolean) {
        // A null view is ignored.
        if (iv == null) return
        // The view's layout params must support margins, or this cast throws.
        val ivParams = iv.layoutParams as ViewGroup.MarginLayoutParams
        // Start from zero margins so only topMargin and marginEnd below stay non-zero.
        ivParams.setMargins(0, 0, 0, 0)
        // Share mode uses a larger watermark than the normal view, and a pad gets a larger one
        // than a phone in each mode.
        if (isShare) {
            if (PhoneUtils.isPad()) {
                ivParams.width = 170.dp2px()
                ivParams.height = 40.dp2px()
                // Width and height are converted from dp, but topMargin and marginEnd are set as
                // raw pixel counts.
                ivParams.topMargin = 100
                ivParams.marginEnd = 80
            } else {
                ivParams.width = 100.dp2px()
                ivParams.height = 24.dp2px()
                ivParams.topMargin = 50
                ivParams.marginEnd = 240
            }
        } else {
            if (PhoneUtils.isPad()) {
                ivParams.width = 80.dp2px()
                ivParams.height = 19.dp2px()
                ivParams.topMargin = 24
                ivParams.marginEnd = 20
            } else {
                ivParams.width = 60.dp2px()
                ivParams.height = 14.dp2px()
                ivParams.topMargin = 20
                ivParams.marginEnd = 14
            }
        }
    }

    /**
     * 初始化当前设备不同dp参数
     */
    fun initDeviceConfig(context: Context?) {
        // Reads the screen metrics again on every call, so sw follows the current screen width.
        val displayMetrics = PhoneUtils.getScreenMetrics(context)
        // A missing width counts as 0, which gives sw 0; that value matches no band, so the
        // adapters then leave sizes as they are.
        val width = PhoneUtils.getScreenWidth(context) ?: 0
        // Integer math: 1080 px at 440 dpi gives 1080 * 160 / 440 = 392, the first band; 1600 px
        // at 320 dpi gives 800, the fourth band.
        sw = width * DPI_SW_NUMBER / (displayMetrics?.densityDpi ?: 1)
        PhX.log().d(
            TAG, "screenWidth: ${displayMetrics?.widthPixels}, screenHeight: ${displayMetrics?.heightPixels}," +
                " screenDensityDpi: ${displayMetrics?.densityDpi}, screenDensity: ${displayMetrics?.density}"
        )
    }

    /**
     * Sets only the image height and leaves the width from the layout.
     */
    fun adapterCollection(context: Context?, iv: ImageView) {
        initDeviceConfig(context)
        val collectionIv12Params = iv.layoutParams
        // Bands are half-open and do not overlap. sw of 0 or 2001 and above matches none of them,
        // so the params are assigned back unchanged.
        if (1 <= sw && sw < 426) {
            collectionIv12Params.height = 95.dp2px()
        } else if (426 <= sw && sw < 546) {
            collectionIv12Params.height = 128.dp2px()
        } else if (546 <= sw && sw < 661) {
            collectionIv12Params.height = 161.dp2px()
        } else if (661 <= sw && sw < 811) {
            collectionIv12Params.height = 190.dp2px()
        } else if (811 <= sw && sw < 2001) {
            collectionIv12Params.height = 237.dp2px()
        }
        iv.layoutParams = collectionIv12Params
    }

    /**
     * Does not call initDeviceConfig, so it uses whatever sw the last adapter call stored. A null
     * layout is ignored.
     */
    fun adapterShareDialog(shareLl: LinearLayout?) {
        if (shareLl != null) {
            val shareLlParams = shareLl.layoutParams as ViewGroup.MarginLayoutParams
            // The top margin does not grow with the band: 426–545 and 811–2000 get 10 dp, while
            // 546–810 gets 90 dp.
            if (1 <= sw && sw < 426) {
                shareLlParams.topMargin = 44.dp2px()
            } else if (426 <= sw && sw < 546) {
                shareLlParams.topMargin = 10.dp2px()
            } else if (546 <= sw && sw < 661) {
                shareLlParams.topMargin = 90.dp2px()
            } else if (661 <= sw && sw < 811) {
                shareLlParams.topMargin = 90.dp2px()
            } else if (811 <= sw && sw < 2001) {
                shareLlParams.topMargin = 10.dp2px()
            }
            shareLl.layoutParams = shareLlParams
        }
    }

    /**
     * 用户反馈
     */
    fun adapterFeedback(context: Context?, binding: NewActivityFeedbackBinding) {
        initDeviceConfig(context)
        // The description field must sit in a LinearLayout, or this cast throws.
        val etFeedbackDescriptionParams = binding.etFeedbackDescription.layoutParams as LinearLayout
            .LayoutParams
        // Padding and height grow together, from 15 dp padding and 138 dp height in the smallest
        // band to 38 dp and 345 dp in the largest.
        if (1 <= sw && sw < 426) {
            val dp15 = 15.dp2px()
            binding.etFeedbackDescription.setPadding(dp15, dp15, dp15, dp15)
            etFeedbackDescriptionParams.height = 138.dp2px()
        } else if (426 <= sw && sw < 546) {
            val dp20 = 20.dp2px()
            binding.etFeedbackDescription.setPadding(dp20, dp20, dp20, dp20)
            etFeedbackDescriptionParams.height = 186.dp2px()
        } else if (546 <= sw && sw < 661) {
            val dp25 = 25.dp2px()
            binding.etFeedbackDescription.setPadding(dp25, dp25, dp25, dp25)
            etFeedbackDescriptionParams.height = 235.dp2px()
        } else if (661 <= sw && sw < 811) {
            val dp30 = 30.dp2px()
            binding.etFeedbackDescription.setPadding(dp30, dp30, dp30, dp30)
            etFeedbackDescriptionParams.height = 276.dp2px()
        } else if (811 <= sw && sw < 2001) {
            val dp38 = 38.dp2px()
            binding.etFeedbackDescription.setPadding(dp38, dp38, dp38, dp38)
            etFeedbackDescriptionParams.height = 345.dp2px()
        }
        binding.etFeedbackDescription.layoutParams = etFeedbackDescriptionParams
    }

    /**
     * Applies the same bands and sizes as adapterFeedback to the description field of a different
     * binding.
     */
    fun adapterFeedbackFragment(context: Context?, binding: FragmentPhoneBinding) {
        initDeviceConfig(context)
        val etFeedbackDescriptionParams = binding.etFeedbackDescription.layoutParams as LinearLayout
            .LayoutParams
        if (1 <= sw && sw < 426) {
            val dp15 = 15.dp2px()
            binding.etFeedbackDescription.setPadding(dp15, dp15, dp15, dp15)
            etFeedbackDescriptionParams.height = 138.dp2px()
        } else if (426 <= sw && sw < 546) {
            val dp20 = 20.dp2px()
            binding.etFeedbackDescription.setPadding(dp20, dp20, dp20, dp20)
            etFeedbackDescriptionParams.height = 186.dp2px()
        } else if (546 <= sw && sw < 661) {
            val dp25 = 25.dp2px()
            binding.etFeedbackDescription.setPadding(dp25, dp25, dp25, dp25)
            etFeedbackDescriptionParams.height = 235.dp2px()
        } else if (661 <= sw && sw < 811) {
            val dp30 = 30.dp2px()
            binding.etFeedbackDescription.setPadding(dp30, dp30, dp30, dp30)
            etFeedbackDescriptionParams.height = 276.dp2px()
        } else if (811 <= sw && sw < 2001) {
            val dp38 = 38.dp2px()
            binding.etFeedbackDescription.setPadding(dp38, dp38, dp38, dp38)
            etFeedbackDescriptionParams.height = 345.dp2px()
        }
        binding.etFeedbackDescription.layoutParams = etFeedbackDescriptionParams
    }

    /**
     * Keeps the upload image square, with width equal to height in every band.
     */
    fun adapterFeedbackUploadImage(context: Context?, iv: ImageView) {
        initDeviceConfig(context)
        val feedbackUploadIvParams = iv.layoutParams
        if (1 <= sw && sw < 426) {
            feedbackUploadIvParams.height = 52.dp2px()
            feedbackUploadIvParams.width = 52.dp2px()
        } else if (426 <= sw && sw < 546) {
            feedbackUploadIvParams.height = 70.dp2px()
            feedbackUploadIvParams.width = 70.dp2px()
        } else if (546 <= sw && sw < 661) {
            feedbackUploadIvParams.height = 88.dp2px()
            feedbackUploadIvParams.width = 88.dp2px()
        } else if (661 <= sw && sw < 811) {
            feedbackUploadIvParams.height = 104.dp2px()
            feedbackUploadIvParams.width = 104.dp2px()
        } else if (811 <= sw && sw < 2001) {
            feedbackUploadIvParams.height = 130.dp2px()
            feedbackUploadIvParams.width = 130.dp2px()
        }
        iv.layoutParams = feedbackUploadIvParams
    }

    /**
     * 首页
     */
    fun adapterFrontBanner(context: Context?, banner: Banner<*, *>) {
        // Sets only the banner height; the width comes from the layout.
        initDeviceConfig(context)
        val frontBannerParams = banner.layoutParams
        if (1 <= sw && sw < 426) {
            frontBannerParams.height = 150.dp2px()
        } else if (426 <= sw && sw < 546) {
            frontBannerParams.height = 203.dp2px()
        } else if (546 <= sw && sw < 661) {
            frontBannerParams.height = 255.dp2px()
        } else if (661 <= sw && sw < 811) {
            frontBannerParams.height = 300.dp2px()
        } else if (811 <= sw && sw < 2001) {
            frontBannerParams.height = 375.dp2px()
        }
        banner.layoutParams = frontBannerParams
    }

    /**
     * alwaysDp and onlyPhoneDp are two height caps in dp. A pad uses onlyPhoneDp when it runs in a
     * magic window or its screen height is 1600 px or less, and alwaysDp otherwise.
     * getScreenHeight must not return null, because of the !! assertion.
     */
    fun adapterDialogHeight(
        context: Context?,
        view: View?,
        dialog: Dialog,
        alwaysDp: Int,
        onlyPhoneDp: Int
    ) {
        // 虚拟屏或横屏时，Pad展示高度改成与手机一样
        val notFullScreen = UIUtils.isInMagicWindow(context) || PhoneUtils.getScreenHeight(context)!! <= 1600
        // Screen width, used below to tell the folded and unfolded states of a foldable phone
        // apart.
        val windowWidth = PhoneUtils.getScreenWidth(context)
        // Stored flag that marks the device as a foldable phone.
        val isOnlyPhoneWindow = PhxShareUtil.getShareValue("KEY_IS_FOLDER_PHONE", false)
        // Posting waits until the content view is laid out, so view.height holds its measured
        // height.
        view?.post {
            // The content's parent must be the bottom sheet container, with CoordinatorLayout
            // params and a BottomSheetBehavior; the casts throw otherwise.
            val parentView = view.parent as View
            val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
            (params.behavior as BottomSheetBehavior<View>).run {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Setting isHideable to false keeps the sheet from being dragged down out of
                // sight.
                isHideable = false
                val height = view.height
                if (PhoneUtils.isPad()) {
                    if (notFullScreen) {
                        setDialogHeight(dialog, this, height, onlyPhoneDp)
                    } else {
                        setDialogHeight(dialog, this, height, alwaysDp)
                    }
                } else {
                    // On a foldable phone, widths 1–1160 use alwaysDp and widths 1161–2200 use
                    // onlyPhoneDp. Any other width sets no height or peek. Other phones always use
                    // alwaysDp.
                    if (isOnlyPhoneWindow) {
                        // 折叠屏
                        if (windowWidth in 1..1160) {
                            setDialogHeight(dialog, this, height, alwaysDp)
                        } else if (windowWidth in 1161..2200) {
                            setDialogHeight(dialog, this, height, onlyPhoneDp)
                        }
                    } else {
                        setDialogHeight(dialog, this, height, alwaysDp)
                    }
                }
            }
        }
    }

    /**
     * Limits the sheet to dpHeight. For example, dpHeight 500 at density 3 is 1500 px, so an 1800
     * px content view is capped at 1500, while 1200 px content keeps a peek of 1200.
     */
    private fun setDialogHeight(dialog: Dialog, bottomSheetBehavior: BottomSheetBehavior<View>, height: Int, dpHeight: Int) {
        val maxHeight = dpHeight.dp2px()
        if (height > maxHeight) {
            // The dialog must be a BottomSheetDialog, or this cast throws. The container height is
            // set only in the capped case.
            val bottomSheet = (dialog as BottomSheetDialog).delegate.findViewById<View>(R.id.design_bottom_sheet)
            val layoutParams = bottomSheet?.layoutParams
            layoutParams?.height = maxHeight
            bottomSheetBehavior.peekHeight = maxHeight
        } else {
            bottomSheetBehavior.peekHeight = height
        }
    }

    /**
     * 搜索列表
     */
    fun adapterSearchResult(context: Context?, binding: NewItemSearchResultsBinding) {
        initDeviceConfig(context)
        val searchResultsIcon = binding.ivSearchResults
        val searchResultsInfoLayout = binding.searchResultsInfoLayout
        val searchResultsContent = binding.searchResultsContent
        val searchResultsLine = binding.searchResultsLine
        // Each of these four views must be a direct child of a ConstraintLayout, or the casts
        // throw.
        val iconParams = searchResultsIcon.layoutParams as ConstraintLayout.LayoutParams
        val infoParams = searchResultsInfoLayout.layoutParams as ConstraintLayout.LayoutParams
        val contentParams = searchResultsContent.layoutParams as ConstraintLayout.LayoutParams
        val lineParams = searchResultsLine.layoutParams as ConstraintLayout.LayoutParams
        // In every band the icon height equals the info block height, and the icon's top margin
        // equals the line's top margin and the info block's start margin.
        if (1 <= sw && sw < 426) {
            iconParams.run {
                height = 62.dp2px()
                width = 110.dp2px()
                setMargins(0, 12.dp2px(), 0, 0)
            }
            infoParams.run {
                height = 62.dp2px()
                setMargins(12.dp2px(), 0, 0, 0)
            }
            (contentParams as ViewGroup.MarginLayoutParams).setMargins(0, 6.dp2px(), 0, 0)
            // The smallest band shows one line of content text, the 426–545 band two lines, and
            // the larger bands three.
            searchResultsContent.maxLines = 1
            (lineParams as ViewGroup.MarginLayoutParams).setMargins(0, 12.dp2px(), 0, 0)
        } else if (426 <= sw && sw < 546) {
            iconParams.run {
                height = 84.dp2px()
                width = 148.dp2px()
                setMargins(0, 16.dp2px(), 0, 0)
            }
            infoParams.run {
                height = 84.dp2px()
                setMargins(16.dp2px(), 0, 0, 0)
            }
            (contentParams as ViewGroup.MarginLayoutParams).setMargins(0, 8.dp2px(), 0, 0)
            searchResultsContent.maxLines = 2
            (lineParams as ViewGroup.MarginLayoutParams).setMargins(0, 16.dp2px(), 0, 0)
        } else if (546 <= sw && sw < 661) {
            iconParams.run {
                height = 105.dp2px()
                width = 187.dp2px()
                setMargins(0, 20.dp2px(), 0, 0)
            }
            infoParams.run {
                height = 105.dp2px()
                setMargins(20.dp2px(), 0, 0, 0)
            }
            (contentParams as ViewGroup.MarginLayoutParams).setMargins(0, 10.dp2px(), 0, 0)
            searchResultsContent.maxLines = 3
            (lineParams as ViewGroup.MarginLayoutParams).setMargins(0, 20.dp2px(), 0, 0)
        } else if (661 <= sw && sw < 811) {
            iconParams.run {
                height = 124.dp2px()
                width = 220.dp2px()
                setMargins(0, 24.dp2px(), 0, 0)
            }
            infoParams.run {
                height = 124.dp2px()
                setMargins(24.dp2px(), 0, 0, 0)
            }
            (contentParams as ViewGroup.MarginLayoutParams).setMargins(0, 12.dp2px(), 0, 0)
            searchResultsContent.maxLines = 3
            (lineParams as ViewGroup.MarginLayoutParams).setMargins(0, 24.dp2px(), 0, 0)
        } else if (811 <= sw && sw < 2001) {
            iconParams.run {
                height = 155.dp2px()
                width = 275.dp2px()
                setMargins(0, 30.dp2px(), 0, 0)
            }
            infoParams.run {
                height = 155.dp2px()
                setMargins(30.dp2px(), 0, 0, 0)
            }
            (contentParams as ViewGroup.MarginLayoutParams).setMargins(0, 15.dp2px(), 0, 0)
            searchResultsContent.maxLines = 3
            (lineParams as ViewGroup.MarginLayoutParams).setMargins(0, 30.dp2px(), 0, 0)
        }
        // The params are assigned back to each view after the band branch, so all four views get
        // updated together.
        searchResultsIcon.layoutParams = iconParams
        searchResultsInfoLayout.layoutParams = infoParams
        searchResultsContent.layoutParams = contentParams
        searchResultsLine.layoutParams = lineParams
    }

    fun adapterMessage(context: Context?, messageIv: ImageView) {
        initDeviceConfig(context)
        // The message image must sit in a FrameLayout, or this cast throws.
        val messageIvParams = messageIv.layoutParams as FrameLayout.LayoutParams
        // Width and height keep about a 16:9 ratio in every band, such as 80 by 45 dp in the
        // smallest band.
        if (1 <= sw && sw < 426) {
            messageIvParams.height = 45.dp2px()
            messageIvParams.width = 80.dp2px()
        } else if (426 <= sw && sw < 546) {
            messageIvParams.height = 61.dp2px()
            messageIvParams.width = 108.dp2px()
        } else if (546 <= sw && sw < 661) {
            messageIvParams.height = 77.dp2px()
            messageIvParams.width = 136.dp2px()
        } else if (661 <= sw && sw < 811) {
            messageIvParams.height = 90.dp2px()
            messageIvParams.width = 160.dp2px()
        } else if (811 <= sw && sw < 2001) {
            messageIvParams.height = 113.dp2px()
            messageIvParams.width = 200.dp2px()
        }
        messageIv.layoutParams = messageIvParams
    }

    fun adapterEcologyResource(context: Context?, iv: ImageView) {
        initDeviceConfig(context)
        // Sets only the image height; the width comes from the layout.
        val ecologyResourceIcParams = iv.layoutParams
        if (1 <= sw && sw < 426) {
            ecologyResourceIcParams.height = 125.dp2px()
        } else if (426 <= sw && sw < 546) {
            ecologyResourceIcParams.height = 169.dp2px()
        } else if (546 <= sw && sw < 661) {
            ecologyResourceIcParams.height = 213.dp2px()
        } else if (661 <= sw && sw < 811) {
            ecologyResourceIcParams.height = 250.dp2px()
        } else if (811 <= sw && sw < 2001) {
            ecologyResourceIcParams.height = 313.dp2px()
        }
        iv.layoutParams = ecologyResourceIcParams
    }

    /**
     * When isLine is true, only the height changes and the width stays from the layout. Otherwise
     * both width and height are set, at about 17:10.
     */
    fun adapterProgramResource(context: Context?, iv: ImageView, isLine: Boolean) {
        initDeviceConfig(context)
        val programResourceIcParams = iv.layoutParams
        if (isLine) {
            if (1 <= sw && sw < 426) {
                programResourceIcParams.height = 93.dp2px()
            } else if (426 <= sw && sw < 546) {
                programResourceIcParams.height = 126.dp2px()
            } else if (546 <= sw && sw < 661) {
                programResourceIcParams.height = 158.dp2px()
            } else if (661 <= sw && sw < 811) {
                programResourceIcParams.height = 186.dp2px()
            } else if (811 <= sw && sw < 2001) {
                programResourceIcParams.height = 233.dp2px()
            }
        } else {
            if (1 <= sw && sw < 426) {
                programResourceIcParams.width = 136.dp2px()
                programResourceIcParams.height = 80.dp2px()
            } else if (426 <= sw && sw < 546) {
                programResourceIcParams.width = 184.dp2px()
                programResourceIcParams.height = 108.dp2px()
            } else if (546 <= sw && sw < 661) {
                programResourceIcParams.width = 231.dp2px()
                programResourceIcParams.height = 136.dp2px()
            } else if (661 <= sw && sw < 811) {
                programResourceIcParams.width = 272.dp2px()
                programResourceIcParams.height = 160.dp2px()
            } else if (811 <= sw && sw < 2001) {
                programResourceIcParams.width = 340.dp2px()
                programResourceIcParams.height = 200.dp2px()
            }
        }
        iv.layoutParams = programResourceIcParams
    }

    /**
     * Sizes a two-column grid item from the list's measured width. Posting waits until the
     * RecyclerView has been laid out.
     */
    fun setResourceIvSize(rv: RecyclerView, iv: ImageView, ll: LinearLayout, isSubscribe: Boolean = false) {
        rv.post {
            val rvWidth = rv.width
            // 10 dp is the gap between the two columns. For example, width 1080 at density 3 gives
            // (1080 - 30) / 2 = 525, and the height becomes 525 * 9 / 16 = 295.
            val width = (rvWidth - 10.dp2px()) / 2
            val height = width * 9 / 16
            val itemResourceIconParams = iv.layoutParams
            val itemResourceLlParams = ll.layoutParams
            itemResourceIconParams.width = width
            itemResourceIconParams.height = height
            // The text block below the image gets the same width as the image, and its height is
            // left alone.
            itemResourceLlParams.width = width
            iv.layoutParams = itemResourceIconParams
            ll.layoutParams = itemResourceLlParams
            // The decoration at index 0 is removed before a new one is added, so repeated calls do
            // not stack spacing.
            if (rv.itemDecorationCount > 0) {
                rv.removeItemDecorationAt(0)
            }
            // Passes the list width, the item width and a column count of 2, so the decoration can
            // spread out the space left over.
            rv.addItemDecoration(RecyclerViewItemDecoration(rvWidth, width, 2, isSubscribe))
        }
    }

    fun adapterAttrFile(context: Context?, fileImage: ImageView, fileLl: LinearLayout, fileTv: TextView, downloadLl: LinearLayout) {
        initDeviceConfig(context)
        // The icon and its container must sit in LinearLayouts, while the name and download views
        // must sit in ConstraintLayouts; the casts throw otherwise.
        val fileIconParams = fileImage.layoutParams as LinearLayout.LayoutParams
        val fileLlParams = fileLl.layoutParams as LinearLayout.LayoutParams
        val fileNameParams = fileTv.layoutParams as ConstraintLayout.LayoutParams
        val downLlParams = downloadLl.layoutParams as ConstraintLayout.LayoutParams
        if (1 <= sw && sw < 426) {
            fileIconParams.run {
                height = 19.dp2px()
                width = 19.dp2px()
            }
            fileLlParams.run {
                height = 36.dp2px()
                width = 36.dp2px()
            }
            // The file name and download area share the height of the square icon container, so
            // the row lines up. The icon inside is about half that size.
            fileNameParams.height = 36.dp2px()
            downLlParams.height = 36.dp2px()
        } else if (426 <= sw && sw < 546) {
            fileIconParams.run {
                height = 26.dp2px()
                width = 26.dp2px()
            }
            fileLlParams.run {
                height = 49.dp2px()
                width = 49.dp2px()
            }
            fileNameParams.height = 49.dp2px()
            downLlParams.height = 49.dp2px()
        } else if (546 <= sw && sw < 661) {
            fileIconParams.run {
                height = 32.dp2px()
                width = 32.dp2px()
            }
            fileLlParams.run {
                height = 61.dp2px()
                width = 61.dp2px()
            }
            fileNameParams.height = 61.dp2px()
            downLlParams.height = 61.dp2px()
        } else if (661 <= sw && sw < 811) {
            fileIconParams.run {
                height = 38.dp2px()
                width = 38.dp2px()
            }
            fileLlParams.run {
                height = 72.dp2px()
                width = 72.dp2px()
            }
            fileNameParams.height = 72.dp2px()
            downLlParams.height = 72.dp2px()
        } else if (811 <= sw && sw < 2001) {
            fileIconParams.run {
                height = 48.dp2px()
                width = 48.dp2px()
            }
            fileLlParams.run {
                height = 90.dp2px()
                width = 90.dp2px()
            }
            fileNameParams.height = 90.dp2px()
            downLlParams.height = 90.dp2px()
        }
        fileImage.layoutParams = fileIconParams
        fileLl.layoutParams = fileLlParams
        fileTv.layoutParams = fileNameParams
        downloadLl.layoutParams = downLlParams
    }

    /**
     * Does not call initDeviceConfig, so it depends on sw from an earlier call. With sw still at
     * its default of 1, it uses the smallest band.
     */
    fun adapterMyShop(cl: ConstraintLayout, shopFollow: ImageView?, ivLogo: ImageView, ivFlag: ImageView) {
        val shopClParams = cl.layoutParams
        // The follow icon is optional. When it is null, its size changes are skipped and nothing
        // is assigned back to it.
        val shopFollowParams = shopFollow?.layoutParams
        val shopLogoParams = ivLogo.layoutParams
        val shopFlagParams = ivFlag.layoutParams
        if (1 <= sw && sw < 426) {
            shopClParams.height = 80.dp2px()
            shopFollowParams?.height = 16.dp2px()
            shopFollowParams?.width = 16.dp2px()
            // Only the logo width is set; its height comes from the layout.
            shopLogoParams.width = 216.dp2px()
            shopFlagParams.apply {
                width = 67.dp2px()
                height = 28.dp2px()
            }
        } else if (426 <= sw && sw < 546) {
            shopClParams.height = 108.dp2px()
            shopFollowParams?.height = 22.dp2px()
            shopFollowParams?.width = 22.dp2px()
            shopLogoParams.width = 291.dp2px()
            shopFlagParams.apply {
                width = 90.dp2px()
                height = 37.dp2px()
            }
        } else if (546 <= sw && sw < 661) {
            shopClParams.height = 136.dp2px()
            shopFollowParams?.height = 27.dp2px()
            shopFollowParams?.width = 27.dp2px()
            shopLogoParams.width = 340.dp2px()
            shopFlagParams.apply {
                width = 114.dp2px()
                height = 47.dp2px()
            }
        } else if (661 <= sw && sw < 811) {
            shopClParams.height = 160.dp2px()
            shopFollowParams?.height = 32.dp2px()
            shopFollowParams?.width = 32.dp2px()
            shopLogoParams.width = 432.dp2px()
            shopFlagParams.apply {
                width = 134.dp2px()
                height = 56.dp2px()
            }
        } else if (811 <= sw && sw < 2001) {
            shopClParams.height = 200.dp2px()
            shopFollowParams?.height = 40.dp2px()
            shopFollowParams?.width = 40.dp2px()
            shopLogoParams.width = 540.dp2px()
            shopFlagParams.apply {
                width = 167.dp2px()
                height = 70.dp2px()
            }
        }
        // All four params are assigned back after the band branch. If sw matched no band, they go
        // back unchanged.
        cl.layoutParams = shopClParams
        shopFollow?.layoutParams = shopFollowParams
        ivLogo.layoutParams = shopLogoParams
        ivFlag.layoutParams = shopFlagParams
    }
}

/*
 * Opens one category page by finding the extra's category id in the list returned by the category
 * service and adding a fragment built for that index. The content view is a bare container made in
 * code, and it stays empty until the asynchronous request answers. A failed request, an empty
 * answer or an unmatched id closes the activity.
 */
package com.huawei.partner360phone.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.NewCategoryInfo
import com.huawei.partner360phone.mvvmApp.fragment.NewBaseCategoryFragment

/**
 * A front-page category past the three home tabs (id in the extra PARTNER360_CATEGORY_INFO): the
 * home tabs' category page, for that category's place in the top category list.
 */
class CategoryActivity : AppCompatActivity() {

    /**
     * The category page for the top category at the position in its arguments.
     */
    class CategoryFragment : NewBaseCategoryFragment() {
        /**
         * This gives -1 when the fragment has no arguments or the key is absent.
         */
        override fun initFragmentPosition(): Int = arguments?.getInt(KEY_POSITION, -1) ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // A generated id is needed because the fragment transaction adds into a container by its
        // id.
        container.id = View.generateViewId()
        setContentView(container)
        // A missing extra gives -1, which matches only a category whose id is -1.
        val categoryId = intent.getIntExtra("PARTNER360_CATEGORY_INFO", -1)
        RestClientFactory.instance.verifyService.getCategory(null)?.enqueue(object : ResultCallback<NewCategoryInfo> {
            override fun onResponse(response: Response<NewCategoryInfo>?) {
                // For example, ids [3, 7, 9] with extra 7 give position 1. A null response, body
                // or data, or no match at all, gives -1.
                val position = response?.body?.data?.indexOfFirst { it.id == categoryId } ?: -1
                // The fragment work and finish are posted to the UI thread, since the callback's
                // thread is not assumed.
                PxThreadUtils.runOnUiThread {
                    // The isFinishing check skips the add when the activity is already closing by
                    // the time the answer arrives.
                    if (position >= 0 && !isFinishing) {
                        val fragment = CategoryFragment()
                        fragment.arguments = bundleOf(KEY_POSITION to position)
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // state has been saved, where commit would throw.
                        supportFragmentManager.beginTransaction().add(container.id, fragment).commitAllowingStateLoss()
                    } else {
                        finish()
                    }
                }
            }

            override fun onFailure(throwable: Throwable?) {
                PxThreadUtils.runOnUiThread { finish() }
            }
        })
    }

    private companion object {
        const val KEY_POSITION = "CATEGORY_POSITION"
    }
}

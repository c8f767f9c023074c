/*
 * Hosts two feedback forms, PcFragment and PhoneFragment, in one container and flips between them
 * whenever the radio group's checked button changes. initFragments must run before the listener is
 * set, because switchFragment dereferences currentFragment with !!. Only the PC form is added at
 * start. The phone form is added on the first switch, and after that neither is removed; they are
 * toggled with hide and show.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.text.Html
import androidx.fragment.app.Fragment
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityNewFeedbackBinding
import com.huawei.partner360phone.mvvmApp.fragment.PcFragment
import com.huawei.partner360phone.mvvmApp.fragment.PhoneFragment

/**
 * NewFeedbackActivity is to give feedback
 *
 * Switches between the PC and phone feedback fragments when the radio group selection changes
 */
class NewFeedbackActivity : BaseActivity<ActivityNewFeedbackBinding>() {

    private var leftFragment: Fragment? = null
    private var rightFragment: Fragment? = null
    /**
     * Tracks the visible fragment, and it is the only input switchFragment uses to decide what
     * comes next.
     */
    private var currentFragment: Fragment? = null

    /**
     *API to get layout id
     */
    override fun layoutResId(): Int {
        return R.layout.activity_new_feedback
    }

    override fun initView(bundle: Intent?) {
        mBinding.problemCategoryTv.text =
            Html.fromHtml(getString(R.string.feedback_type))
        initFragments()
        mBinding.radioGroup.setOnCheckedChangeListener { _, _ -> switchFragment() }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The phone fragment's picture chooser starts the album and camera from this activity.
        rightFragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun initFragments() {
        leftFragment = PcFragment()
        rightFragment = PhoneFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, leftFragment!!).commit()
        currentFragment = leftFragment
    }

    private fun switchFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // The target is the opposite of currentFragment, not the checked button id. Example: with
        // PC shown, the first change adds Phone and hides PC, and the second change hides Phone
        // and shows PC again.
        var nextFragment = if (currentFragment === leftFragment) rightFragment else leftFragment

        if (nextFragment != null) {
            if (nextFragment.isAdded) {
                transaction.hide(currentFragment!!).show(nextFragment)
            } else {
                transaction.add(R.id.fragment_container, nextFragment, nextFragment.tag).hide(
                    currentFragment!!
                )
            }
        }
        transaction.commit()
        currentFragment = nextFragment
    }
}

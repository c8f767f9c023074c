/*
 * Hosts one WmComponent fragment in wm_activity_container. The fragment gets the WmOptions from
 * the OPTIONS extra and a CustomWmUserProxy. Back presses are handed to the component, and the
 * activity itself finishes only in onWmBackProcess. When the activity is recreated, the fragment
 * the manager already holds is reused and given the new proxy rather than a second one being
 * added. On destroy the AppExtJSBridge event listener is removed.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.huawei.hh.hhxlog.HHLogger
import com.huawei.it.wmcore.beans.WmOptions
import com.huawei.it.wmcore.callback.IWmBackProcess
import com.huawei.it.wmruntime.fragment.WmComponent
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityWmBinding
import com.huawei.partner360phone.mvvmApp.extapi.AppExtJSBridge
import com.huawei.partner360phone.mvvmApp.model.CustomWmUserProxy

/**
 * WmActivity: 构建WM生命周期对象，弹出页面
 */
class AppWmActivity : BaseActivity<ActivityWmBinding>(), IWmBackProcess {

    companion object {

        const val TAG = "wema:app:WmActivity"
    }

    /**
     * Created together with each activity instance, which is why a restored fragment must be
     * handed this new proxy.
     */
    private val mWmUserProxy: CustomWmUserProxy = CustomWmUserProxy(this);

    private var mWmComponent: WmComponent? = null

    override fun onBackPressed() {
        HHLogger.i(TAG,"onBackPressed")
        // super is not called, so the back key never closes this activity directly. If no
        // component is attached, back does nothing.
        mWmComponent?.onBackPressed(this)
    }

    override fun initData() {

    }

    override fun initView(intent: Intent?) {
        UIUtils.setAppStatusBar(this, true)
        // Recreated from saved state, the fragment manager already holds the component.
        val restored = supportFragmentManager.findFragmentById(R.id.wm_activity_container) as? WmComponent
        if (restored != null) {
            mWmComponent = restored
            restored.setUserProxy(mWmUserProxy)
            return
        }
        val args: Bundle = Bundle()
        // Stored under KEY_WM_OPTIONS. The value is null when OPTIONS is missing or holds another
        // type.
        args.putSerializable("KEY_WM_OPTIONS", getWmOptions())
        val wmComponent = WmComponent()
        mWmComponent = wmComponent
        wmComponent.setUserProxy(mWmUserProxy)
        wmComponent.arguments = args
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.wm_activity_container, wmComponent)
        beginTransaction.commit()
    }

    override fun layoutResId(): Int {
        return R.layout.activity_wm
    }

    override fun needObserveVolumeChange(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        AppExtJSBridge.removeEventListener();
    }

    override fun onWmBackProcess() {
        HHLogger.i(TAG,"onWmBackProcess")
        finish();
    }

    private fun getWmOptions(): WmOptions? {
        // This first read feeds only the log. The returned value is read again with a nullable
        // cast, which throws ClassCastException if the extra holds some other serializable type.
        val wmOptions = intent.getSerializableExtra("OPTIONS") as? WmOptions
        Log.d(TAG, "getWmOptions: wmOptions" + Gson().toJson(wmOptions))
        return intent.getSerializableExtra("OPTIONS") as WmOptions?
    }

}

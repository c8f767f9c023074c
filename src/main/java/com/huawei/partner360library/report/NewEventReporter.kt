/*
 * Reports page usage to an event-tracking endpoint and repeats the last report on a timer. Callers
 * pass a resource name and id to clickReport, which updates the shared timing state and, when the
 * device has internet, calls eventReport. eventReport builds the query from the object's fields,
 * sends it asynchronously and, once, starts a main-thread chain in which reportTask re-sends the
 * last resource about every two minutes. destroy stops the chain and clears the flag, so the next
 * report starts it again. All state lives in this singleton; user, tenant, endpoint and a random
 * page-view id are fixed at first access unless the setters change them.
 */
package com.huawei.partner360library.report

import android.os.Handler
import android.os.Looper
import java.net.URLEncoder

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.hms.framework.network.restclient.Callback
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.network.ApiService
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.util.DateUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.StringUtils

object NewEventReporter {
    private const val TAG = "NewEventReporter"

    private var mHandler: Handler? = null
    private var mService: ApiService? = null
    internal var mUsingMillis = 0L
    private var mStartMillis = 0L
    private var mTenantId = -1
    /**
     * True while a reportTask chain is scheduled, so eventReport does not start a second chain.
     */
    private var mFlag = false
    private var mLastResourceName = ""
    private var mLastResourceId = ""
    private var mUserId: String? = null
    private var mPvId: String? = null
    /**
     * Device values are read once, when the object is first initialised, and are never refreshed.
     */
    private val mPhoneModel = PhoneUtils.getPhoneModel()
    private val mUserType = PhoneUtils.getUserType()
    private val mScreenPixels = PhoneUtils.getScreenPixels()
    private var urlEvent = URL_EVENT_TRACK_DEV

    private const val URL_EVENT_TRACK_DEV = "https%3A%2F%2Fbeta.events.example"
    private const val URL_EVENT_TRACK_UAT = "https%3A%2F%2Fuat.events.example"
    private const val URL_EVENT_TRACK_RLS = "https%3A%2F%2Fevents.example"
    private const val PV_ID_LENGTH = 6

    /**
     * Runs at first access of the object. Without stored user info the tenant becomes 0, not the
     * -1 declared above. Production takes priority over UAT, and development is the fallback
     * endpoint.
     */
    init {
        val userInfo = PhxShareUtil.getUserInfo()
        mUserId = userInfo?.userId
        mTenantId = userInfo?.defaultTenantId ?: 0
        mPvId = StringUtils.generateRandomText(PV_ID_LENGTH)
        urlEvent = if (Partner360LibraryApplication.isIsPro())
            URL_EVENT_TRACK_RLS
        else if (Partner360LibraryApplication.isIsUat())
            URL_EVENT_TRACK_UAT
        else URL_EVENT_TRACK_DEV
    }

    /**
     * Each run re-reports the last resource, so clickReport computes the elapsed time for it, and
     * then the task reposts itself. For example, if nextInt(10) gives 4, the next run is 124000 ms
     * later. The chain ends only when destroy removes it or the handler is null.
     */
    private val reportTask: Runnable = object : Runnable {
        override fun run() {
            clickReport(mLastResourceName, mLastResourceId)
            mHandler?.postDelayed(
                this,
                BASE_TIME_REPORT_MILLS + StringUtils.nextInt(10) * 1000
            )
        }
    }

    /** Base interval (2 min) of the periodic report; a random number of seconds is added each time. */
    private const val BASE_TIME_REPORT_MILLS = 120000L

    /**
     * Query for the Matomo tracking endpoint. Only urlEvent is pre-encoded. Resource name and id
     * are URL-encoded here; the other values are appended as they are.
     */
    private fun buildUrl(): String {
        val sb = StringBuilder("/matomo/matomo.php?")
        sb.append("&").append("idsite").append("=").append("1")
        sb.append("&").append("rec").append("=").append("1")
        sb.append("&").append("apiv").append("=").append("1")
        sb.append("&").append("h").append("=").append(DateUtil.getTimeH())
        sb.append("&").append("m").append("=").append(DateUtil.getTimeM())
        sb.append("&").append("s").append("=").append(DateUtil.getTimeS())
        sb.append("&").append("url").append("=").append(urlEvent)
        sb.append("&").append("uid").append("=").append(mUserId)
        sb.append("&").append("cookie").append("=").append("1")
        sb.append("&").append("res").append("=").append(mScreenPixels)
        sb.append("&").append("dimension1").append("=").append(URLEncoder.encode(mLastResourceId, "UTF-8"))
        sb.append("&").append("dimension2").append("=").append(URLEncoder.encode(mLastResourceName, "UTF-8"))
        sb.append("&").append("dimension3").append("=").append(mTenantId)
        sb.append("&").append("dimension4").append("=").append(mPhoneModel)
        // Time in ms spent on the same resource, as computed by clickReport.
        sb.append("&").append("dimension5").append("=").append(mUsingMillis)
        sb.append("&").append("dimension6").append("=").append(mUserType)
        sb.append("&").append("pv_id").append("=").append(mPvId)
        return sb.toString()
    }

    private fun eventReport() {
        if (mService == null) {
            mService = RestClientFactory.instance.verifyService
        }
        // The query is rebuilt on each call, so it carries the latest resource, usage time, user
        // and tenant.
        val url = buildUrl()
        PhX.log().i(TAG, "report url: \n $url")
        // Sent asynchronously; success and failure are both ignored, so a failed report is not
        // retried.
        mService?.eventReport(url)?.enqueue(object : Callback<Void>() {
            override fun onResponse(submit: Submit<Void>?, response: Response<Void>?) {
                // the report result is not used
            }

            override fun onFailure(submit: Submit<Void>?, throwable: Throwable?) {
                // the report result is not used
            }
        })
        mHandler ?: let {
            mHandler = Handler(Looper.getMainLooper())
        }
        // Only the first report after startup or destroy schedules the timer. Its first tick comes
        // after the base 120000 ms without the random addition.
        if (!mFlag) {
            mFlag = true
            PhX.log().d(TAG, "--->start timing report")
            mHandler?.postDelayed(reportTask, BASE_TIME_REPORT_MILLS)
        }
    }

    /**
     * Cancels the pending tick and drops the handler. The last resource and start time are kept,
     * so a later report of the same resource continues its timing.
     */
    fun destroy() {
        mHandler?.removeCallbacks(reportTask)
        mHandler = null
        mFlag = false
    }

    fun clickReport(url: String?, resourceId: String = "") {
        // A null or blank url is ignored and leaves all state unchanged.
        if (url.isNullOrBlank()) {
            return
        }
        val now = System.currentTimeMillis()
        // Repeated reports of the same name and id measure time since the first one. For example,
        // a first call at t=1000 and a timer call at t=121000 give mUsingMillis 120000. Any change
        // of resource restarts the count at 0.
        if (mLastResourceName == url && mLastResourceId == resourceId && mStartMillis != 0L) {
            mUsingMillis = now - mStartMillis
        } else {
            mStartMillis = now
            mUsingMillis = 0L
        }
        // Stored before the connectivity check, so offline calls still move the timing state even
        // though nothing is sent.
        mLastResourceName = url
        mLastResourceId = resourceId
        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            return
        }
        eventReport()
    }

    fun setTenantId(tenantId: Int) {
        mTenantId = tenantId
    }

    fun setUserId(userId: String?) {
        mUserId = userId
    }
}

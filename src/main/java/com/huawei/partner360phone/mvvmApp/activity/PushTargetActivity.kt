/*
 * Handles a tap on a push notification: it reads the payload from the intent and takes the title,
 * resource id and resource type. It then routes to a screen that is already open, or to the splash
 * screen. checkPushResource always ends in startPushTarget and uses default values when parsing
 * fails or the intent is null. startPushTarget picks the target by scanning the activity list kept
 * by ActivityManager. onCreate clears the badge count first, and onNewIntent repeats the routing
 * for later notifications.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import org.json.JSONObject

class PushTargetActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "PushTargetActivity_"
    }

    private fun checkPushResource(intent: Intent?) {
        intent?.let {
            // The payload is the data URI string; if that is empty, the "JMessageExtra" extra is
            // used instead.
            var data = (it.data?.toString() ?: "")
            if (TextUtils.isEmpty(data) && it.extras != null) {
                data = it.extras!!.getString("JMessageExtra") ?: ""
            }
            PhX.log().i(TAG, "data: $data")
            try {
                // JSONObject throws on an empty or malformed string, which leads to the catch and
                // default routing. If n_extras is present but has no pushResourceType, optInt
                // gives 0, so -1 remains only when n_extras is missing.
                val json = JSONObject(data)
                val title = json.optString("n_title")
                val xjson = json.optJSONObject("n_extras")
                var pushResourceId = ""
                var pushResourceType = -1
                if(xjson != null) {
                    pushResourceId = xjson.optString("pushResourceId")
                    pushResourceType = xjson.optInt("pushResourceType")
                }
                PhX.log().i(TAG, "notification resource, resourceType: $pushResourceType, resourceId: $pushResourceId, title: $title")
                startPushTarget(title, pushResourceId, pushResourceType)
            } catch (e: Exception) {
                PhX.log().e(TAG, "Get Intent Data Error : " + e.message);
                startPushTarget()
            }
        } ?: run {
            PhX.log().e(TAG, "Get Intent Data Error : intent is null")
            startPushTarget()
        }
    }

    private fun startPushTarget(title: String = "", resourceId: String = "", resourceType: Int = -1) {
        // More than two tracked activities is treated as the app already running. Example: this
        // activity plus one other gives a size of 2, which takes the offline splash path.
        if (ActivityManager.activities.size > 2) {
            var hasStartResourcePage = false
            ActivityManager.activities.forEach {
                // forEach cannot break, so this flag makes every later iteration return at once;
                // the first matching activity in list order wins.
                if (hasStartResourcePage) return@forEach
                if (it::class.java == NewHomeActivity::class.java) {
                    PhX.log().i(TAG, "online push, start NewHomeActivity")
                    hasStartResourcePage = true
                    // The click is reported only when a resource id is present.
                    if (!TextUtils.isEmpty(resourceId)) {
                        NewEventReporter.clickReport(title, resourceId)
                    }
                    // Home and material pages both go through startHome and differ only in
                    // isLoadMaterial.
                    ActivityManager.startHome(resourceId = resourceId,
                        resourceType = resourceType, isLoadMaterial = false)
                    ActivityManager.finish(PushTargetActivity::class.java)
                }
                else if (it::class.java == MaterialActivity::class.java) {
                    PhX.log().i(TAG, "online push, start MaterialActivity")
                    hasStartResourcePage = true
                    if (!TextUtils.isEmpty(resourceId)) {
                        NewEventReporter.clickReport(title, resourceId)
                    }
                    ActivityManager.startHome(resourceId = resourceId,
                        resourceType = resourceType, isLoadMaterial = true)
                    ActivityManager.finish(PushTargetActivity::class.java)
                } else if (it::class.java == LoginProcessActivity::class.java) {
                    PhX.log().i(TAG, "online push, start LoginProcessActivity")
                    hasStartResourcePage = true
                    // The login path gets the same three keys as the splash path, so the resource
                    // can be opened after login.
                    val map = mapOf(
                        "RESOURCE_PARAM" to resourceId,
                        "RESOURCE_TYPE" to resourceType,
                        "PUSH_TITLE" to title
                    )
                    ActivityManager.startLogin(map, false)
                    ActivityManager.finish(PushTargetActivity::class.java)
                }
            }
            // When none of the three known activities is open, routing falls back to splash.
            if (!hasStartResourcePage) {
                PhX.log().i(TAG, "online push, start splash")
                val map = mapOf(
                    "RESOURCE_PARAM" to resourceId,
                    "RESOURCE_TYPE" to resourceType,
                    "PUSH_TITLE" to title
                )
                ActivityManager.start(NewSplashActivity::class.java, map as Map<String, Any?>)
            }
        } else {
            PhX.log().i(TAG, "offline push, user no login, start splash")
            val map = mapOf(
                "RESOURCE_PARAM" to resourceId,
                "RESOURCE_TYPE" to resourceType,
                "PUSH_TITLE" to title
            )
            ActivityManager.start(NewSplashActivity::class.java, map as Map<String, Any?>)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The badge is cleared before routing, on first creation only; onNewIntent does not clear
        // it.
        JPushInterface.setBadgeNumber(this@PushTargetActivity, 0)
        checkPushResource(intent)
        setContentView(R.layout.activity_push_target)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkPushResource(intent)
    }
}

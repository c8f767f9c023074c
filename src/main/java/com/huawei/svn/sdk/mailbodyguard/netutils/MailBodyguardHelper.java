/*
 * Keeps a local store of mail policies and reports on them for the host app. Policies arrive two
 * ways: they are pulled over HTTP with a token, or pushed as an IM command. Both paths run on the
 * shared thread pool, purge expired rows and end in handlePolicy, which stores the policies,
 * acknowledges each policy id to the platform and signals the registered listener. queryMailPolicy
 * matches mails against the stored policies on the caller's thread, and postHandleMailPolicy later
 * uploads per-policy counts of the mails the app cleared. Each entry point that touches the store
 * or network does nothing unless the SDK option gate is on.
 */
package com.huawei.svn.sdk.mailbodyguard.netutils;

import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.threads.MDMThreadExecutor;
import com.huawei.svn.sdk.mailbodyguard.PostNewPolicyListener;
import com.huawei.svn.sdk.mailbodyguard.bean.MailBean;
import com.huawei.svn.sdk.mailbodyguard.bean.MailPolicyBean;
import com.huawei.svn.sdk.mailbodyguard.bean.PolicyBean;
import com.huawei.svn.sdk.mailbodyguard.bean.PolicyResultBean;
import com.huawei.svn.sdk.mailbodyguard.http.MailBodyGuardHttpHelper;
import com.huawei.svn.sdk.mailbodyguard.sql.MailPolicyBiz;
import com.huawei.svn.sdk.mailbodyguard.util.MailBodyGuardUtils;
import com.huawei.svn.sdk.mailbodyguard.util.PolicyMatcher;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮件哨兵工具类(暴露给上层应用调用的接口类)
 *
 */
@SuppressWarnings("unused")
public class MailBodyguardHelper {

    /**
     * Set only through setPostNewPolicyListener. Until then it is null, and handlePolicy still
     * stores and acknowledges policies but skips the notification.
     */
    private static PostNewPolicyListener postNewPolicyListener;

    /**
     * Time text of the last pull that finished handlePolicy without throwing. While it is empty,
     * no throttling applies.
     */
    private static String lastRequestTime;

    private static MailPolicyBiz biz = new MailPolicyBiz();

    public static final String TAG = "MailBodyguardLog";

    /**
     * 请求邮件策略并入库，距上次成功请求不足两分钟时不再请求
     */
    public static synchronized void networkRecoveryAndRequest() {
        if (!SDKContext.getInstance().getOption().isHuaweiIT()) {
            return;
        }
        // Without a user name the pull stops before any work is queued.
        if (TextUtils.isEmpty(SDKContext.getUserName())) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(lastRequestTime)) {
                // Returns early while judgmentDate, given the last time, the current time and a
                // window of 2, reports that the window has not passed. A time that can't be parsed
                // also aborts.
                if (!MailBodyGuardUtils.judgmentDate(lastRequestTime, MailBodyGuardUtils.getSysTime(), 2L)) {
                    Log.i(TAG, "networkRecoveryAndRequest, not more than two minutes.");

                    return;
                }
            }
        } catch (ParseException e) {
            Log.e(TAG, "time parse error:" + e.getMessage());

            return;
        }

        // The pull runs off the caller's thread, so the method's synchronization covers only the
        // throttle check, not the queued work.
        MDMThreadExecutor.THREAD_POOL_EXECUTOR.execute(() -> {
                    try {
                        // delete expired policies
                        biz.deleteDelayPolicy();
                        // get token
                        String token = MailBodyGuardHttpHelper.getInstance().getToken();
                        if (token.isEmpty()) {
                            Log.e(TAG, "get token error: token is empty.");

                            return;
                        }

                        // get policy
                        String policyBean = MailBodyGuardHttpHelper.getInstance().getMailPolicy(token);
                        List<PolicyBean> beans = MailBodyGuardUtils.parseJsonData(policyBean);
                        // An empty list stops here, so this path never hands zero policies to
                        // handlePolicy. lastRequestTime stays unchanged, so the next call can
                        // retry at once.
                        if (beans.size() == 0) {
                            Log.e(TAG, "get policy error: policy is empty.");

                            return;
                        }
                        handlePolicy(beans);
                        // Stamped only after handlePolicy returns, so a failed token, parse or
                        // store step does not start the two-minute window.
                        lastRequestTime = MailBodyGuardUtils.getSysTime();
                    } catch (Exception e) {
                        Log.e(TAG, "networkRecoveryAndRequest, Exception: " + e.getMessage());
                        postDebugMessage("networkRecoveryAndRequest, Exception: " + e.getMessage());
                    }
                }
        );
    }

    /**
     * 注册监听器，保存policy产生的调用
     *
     * @param postNewPolicyListener policy产生后的监听器
     */
    public static void setPostNewPolicyListener(PostNewPolicyListener postNewPolicyListener) {
        // A null listener is logged and ignored, and any earlier listener is kept.
        if (postNewPolicyListener != null) {
            MailBodyguardHelper.postNewPolicyListener = postNewPolicyListener;
        } else {
            Log.e(TAG, "setPostNewPolicyListener PostNewPolicyListener is null.");
        }
    }

    /**
     * IM下发的邮件策略解析入库，并通知PostNewPolicyListener
     */
    public static void parseImCommandAndInsertData(String oprContext) {
        if (!SDKContext.getInstance().isInitSuccess()) {
            return;
        }

        if (!SDKContext.getInstance().getOption().isHuaweiIT()) {
            return;
        }

        MDMThreadExecutor.THREAD_POOL_EXECUTOR.execute(() -> {
                    try {
                        Log.i(TAG, "parseImCommandAndInsertData,oprContext is:  " + oprContext);
                        biz.deleteDelayPolicy();
                        // Parsing happens inside the pooled task, so malformed JSON or a missing
                        // MDMCommand key is only logged and the caller is never told.
                        JSONObject oprContextJson = new JSONObject(oprContext);
                        String mdmCommand = oprContextJson.getString("MDMCommand");
                        if (TextUtils.isEmpty(mdmCommand)) {
                            return;
                        }

                        // Only commands whose text contains this marker are treated as mail
                        // policies. Other commands return after expired rows have already been
                        // purged.
                        if (!mdmCommand.contains("mailpoliocy")) {
                            return;
                        }

                        List<PolicyBean> policyBeans = MailBodyGuardUtils.parseIMData(mdmCommand);
                        handlePolicy(policyBeans);
                    } catch (Exception e) {
                        Log.e(TAG, "parseImCommandAndInsertData error: " + e.getMessage());
                    }
                }
        );
    }

    /**
     * 通知回调
     *
     * @param clearArray 被拦截清理的邮件数组
     */
    public static void postHandleMailPolicy(final JSONArray clearArray) {
        if (!SDKContext.getInstance().isInitSuccess()) {
            return;
        }

        if (!SDKContext.getInstance().getOption().isHuaweiIT()) {
            return;
        }

        MDMThreadExecutor.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                Log.i(TAG, "deletePolicyMailCallback JSONArray is:  " + clearArray.length());

                List<MailPolicyBean> clearPolicys = MailBodyGuardUtils.jsonArrayToMailPolicyBeans(clearArray);
                HashMap<String, PolicyResultBean> resultBeans = statistics(clearPolicys);
                notifyResultToPolicyPlatform(resultBeans);
            } catch (Exception e) {
                Log.e(TAG, "postHandleMailPolicy error: " + e.getMessage());
            }
        });
    }

    /**
     * 进行policy查詢
     *
     * @param checkArray 需要被检测的邮件json数组
     * @return 命中策略的邮件json数组
     */
    public static JSONArray queryMailPolicy(final JSONArray checkArray) {
        // Every early exit returns this empty array. So does a JSON or reflection failure that
        // happens before hitArray is reassigned.
        JSONArray hitArray = new JSONArray();
        if (!SDKContext.getInstance().isInitSuccess()) {
            return hitArray;
        }

        if (checkArray == null || checkArray.length() == 0) {
            return hitArray;
        }

        if (!SDKContext.getInstance().getOption().isHuaweiIT()) {
            return hitArray;
        }

        try {
            Log.i(TAG, "querytPolicyMail JSONArray is:  " + checkArray.length());
            List<MailBean> check = MailBodyGuardUtils.jsonArrayToMailBeanList(checkArray);
            List<PolicyBean> policyBeans = biz.getQueryList();
            List<MailPolicyBean> hits = PolicyMatcher.matchPolicy(policyBeans, check);
            // Matched rollback policies are deleted from the store now, so each can hit in only
            // one query.
            biz.handleMatchRollbackPolicy(hits);
            hitArray = MailBodyGuardUtils.mailPolicyBeansToJsonArray(hits);
        } catch (JSONException | IllegalAccessException e) {
            Log.e(TAG, "queryMailPolicy error: " + e.getMessage());
        }

        return hitArray;
    }

    /**
     * 判断本地是否存在邮件策略
     *
     * @return 存在策略返回true；否则返回false
     */
    public static boolean hasMailPolicy() {
        if (!SDKContext.getInstance().isInitSuccess()) {
            return false;
        }
        if (!SDKContext.getInstance().getOption().isHuaweiIT()) {
            return false;
        }
        // policyCount reads at most one row, so the value here is 0 or 1.
        int policyCount = biz.policyCount();
        Log.i(TAG, "hasMailPolicy:" + policyCount);

        return policyCount > 0;
    }

    /**
     * Groups cleared mails by serial_num into one result per policy, then adds an entry for each
     * stored policy that no mail hit, so the upload also covers untouched policies. The first mail
     * of a serial seeds the entry through the constructor. Each later mail adds 1 to
     * operation_num, and 1 to unread_num unless readFlag is "1". Example: mails for serial A with
     * readFlag "1", "0", "0" give one entry whose operation_num and unread_num are each raised by
     * 2 over the seeded values.
     */
    private static HashMap<String, PolicyResultBean> statistics(List<MailPolicyBean> bizList) {
        HashMap<String, PolicyResultBean> map = new HashMap<>();
        for (MailPolicyBean bean : bizList) {
            if (map.get(bean.serial_num) != null) {
                map.get(bean.serial_num).operation_num += 1;
                map.get(bean.serial_num).unread_num += !bean.readFlag.equals("1") ? 1 : 0;
            } else {
                map.put(bean.serial_num, new PolicyResultBean(bean));
            }
        }
        List<PolicyBean> queryList = biz.getQueryList(); // 把还没被拦截过的邮件策略也上传到服务端
        for (PolicyBean policyBean : queryList) {
            if (map.get(policyBean.getSerialNum()) == null) { // 如果此策略以及被处理了，则不在加进去了
                map.put(policyBean.getSerialNum(), new PolicyResultBean(policyBean));
            }
        }

        return map;
    }

    // 上报策略处理结果
    private static void notifyResultToPolicyPlatform(Map<String, PolicyResultBean> resultBeans) throws IOException {
        // Sends one MQ post per policy. Any exception here ends the loop with later results
        // unsent, and postHandleMailPolicy only logs it.
        for (PolicyResultBean resultBean : resultBeans.values()) {
            String content = MailBodyGuardUtils.craeteUploadContent(resultBean);
            MailBodyGuardHttpHelper.getInstance().postToMQ(content, "T_emailguard_log", "EMAIL_TAG");
        }
    }

    // 通知mdm接受成功
    private static void notifyPolicyPlatform(List<PolicyBean> policyBeans) {
        Log.i(TAG, "notifyPolicyPlatform.");

        // Ids are deduplicated, so a batch carrying several rows of one policy sends a single
        // acknowledgement with status 1.
        HashSet<String> serialNumSet = new HashSet<>();
        for (PolicyBean bean : policyBeans) {
            serialNumSet.add(bean.getPolicyId());
        }
        for (String serialNum : serialNumSet) {
            String content = MailBodyGuardUtils.craeteReceviContent(serialNum, 1);
            MailBodyGuardHttpHelper.getInstance().postToMQ(content, "T_EMAILGUARD_MDMFEEDBACK", "EMAIL_TAG");
        }
    }

    /**
     * The order matters: rows are replaced in the store before the acknowledgement and the
     * listener fire, so a listener reacting to the event already sees the new policies. The
     * acknowledgement is sent even when no listener is set.
     */
    private static void handlePolicy(List<PolicyBean> policyBeans) {
        Log.i(TAG, "handlePolicy size:" + policyBeans.size());
        biz.deleteRepeatInsertMailPolicy(policyBeans);
        notifyPolicyPlatform(policyBeans); // 通知mdm接受成功
        if (postNewPolicyListener == null) {
            Log.e(TAG, "postNewPolicyListener is null.");

            return;
        }

        // The debug flag comes only from bit 0x1000 of the first policy's operation. Example:
        // "4097" is 0x1001, so isDebug is true, while "1" gives false. Non-numeric text throws
        // NumberFormatException, which both callers catch and log.
        boolean isDebug = (Integer.parseInt(policyBeans.get(0).getOperation()) & 0x1000) == 0x1000;
        Log.i(TAG, "postNewPolicyListener size: " + policyBeans.size());
        postNewPolicyListener.postEventBus(isDebug);
    }

    public static void postDebugMessage(String message) {
    }

}

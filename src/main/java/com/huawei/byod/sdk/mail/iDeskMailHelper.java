/*
 * A single shared instance implements IMailHelper by handing each mail-policy call straight to
 * static methods of MailBodyguardHelper and returning their results unchanged. Callers get the
 * object through getInstance and may install a process-wide log callback through setLogCallBack,
 * which only querytPolicyMail reads to log before and after its query.
 */
package com.huawei.byod.sdk.mail;

import com.huawei.idesk.mail.IMailHelper;
import com.huawei.svn.sdk.mailbodyguard.PostNewPolicyListener;
import com.huawei.svn.sdk.mailbodyguard.netutils.MailBodyguardHelper;

import java.io.IOException;

import org.json.JSONArray;

/**
 * iDesk Mail Helper 邮件策略处理类
 */
public class iDeskMailHelper implements IMailHelper {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller gets
     * the same object.
     */
    private static iDeskMailHelper mailHelper = new iDeskMailHelper();

    /**
     * Static, so one callback is shared by all callers. A null value, the initial state, turns
     * logging off.
     */
    public static LogCallBack logCallback;

    /**
     * Mail日志打印回调
     */
    public interface LogCallBack {

        /**
         * @param tag 日志TAG
         * @param msg 消息字符序列
         */
        void onLog(String tag, String msg);
    }

    /**
     * Private so that mailHelper stays the only instance.
     */
    private iDeskMailHelper() {
    }

    /**
     * 获取实例
     *
     * @return 返回实例
     */
    public static iDeskMailHelper getInstance() {

        return mailHelper;
    }

    @Override
    public void postWeLinkFeeBack(String weLinkMailAddr) throws IOException {

    }

    /**
     * 查询邮件策略
     *
     * @param mailAddress 查询参数
     * @return 返回查询结果
     * @throws Exception 异常类
     */
    @Override
    public JSONArray querytPolicyMail(JSONArray mailAddress) throws Exception {

        // Checked again before the finish message, so a callback set or cleared during the query
        // is honoured.
        if (logCallback != null) {
            logCallback.onLog("iDeskMailHelper", "begin querytPolicyMail");
        }

        // If this throws, the exception propagates to the caller and the finish message is not
        // logged.
        JSONArray queryMailPolicy = MailBodyguardHelper.queryMailPolicy(mailAddress);

        if (logCallback != null) {
            logCallback.onLog("iDeskMailHelper", "finish querytPolicyMail");
        }
        return queryMailPolicy;
    }

    /**
     * 是否拥有邮件策略
     *
     * @return boolean 类型
     * @throws Exception 异常类
     */
    @Override
    public boolean getMailPolicy() throws Exception {

        return MailBodyguardHelper.hasMailPolicy();
    }

    /**
     * 删除策略邮件时的回调
     *
     * @param user 待处理的策略数据
     */
    @Override
    public void deletePolicyMailCallback(JSONArray user) {

        MailBodyguardHelper.postHandleMailPolicy(user);
    }

    /**
     * 交互命令IM的值
     *
     * @param array im的值
     */
    @Override
    public void parseImCommandAndInsertData(String array) {

        MailBodyguardHelper.parseImCommandAndInsertData(array);
    }

    /**
     * 设置新策略回调类
     *
     * @param postNewPolicyListener 回调类
     */
    @Override
    public void setPostNewPolicyListener(PostNewPolicyListener postNewPolicyListener) {

        MailBodyguardHelper.setPostNewPolicyListener(postNewPolicyListener);
    }

    /**
     * 网络恢复后重新请求
     */
    @Override
    public void getTokenAndPolicy() {

        MailBodyguardHelper.networkRecoveryAndRequest();
    }

    /**
     * 网络恢复后重新请求
     */
    @Override
    public void networkRecoveryAndRequest() {

        MailBodyguardHelper.networkRecoveryAndRequest();
    }

    /**
     * 发送调试信息
     *
     * @param msg 调试信息
     */
    @Override
    public void postDebugMessage(String msg) {

        MailBodyguardHelper.postDebugMessage(msg);
    }

    public static void setLogCallBack(LogCallBack logCallBack) {

        // Replaces any earlier callback. Passing null turns logging off.
        iDeskMailHelper.logCallback = logCallBack;
    }
}

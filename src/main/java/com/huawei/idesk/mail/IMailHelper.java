/*
 * Declares the mail-policy operations that IDeskService forwards to unchanged: fetching token and
 * policy, querying and deleting policy mails as JSON arrays, recovering after a network outage,
 * posting messages and registering a new-policy listener.
 */
package com.huawei.idesk.mail;

import com.huawei.svn.sdk.mailbodyguard.PostNewPolicyListener;

import java.io.IOException;

import org.json.JSONArray;

public interface IMailHelper
{
    void deletePolicyMailCallback(JSONArray paramJSONArray);

    boolean getMailPolicy() throws Exception;

    void getTokenAndPolicy();

    void networkRecoveryAndRequest();

    void parseImCommandAndInsertData(String array);

    void postDebugMessage(String msg);

    void postWeLinkFeeBack(String weLinkMailAddr)
            throws IOException;

    JSONArray querytPolicyMail(JSONArray paramJSONArray)
            throws Exception;

    void setPostNewPolicyListener(PostNewPolicyListener paramPostNewPolicyListener);
}

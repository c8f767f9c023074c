/*
 * Applies for a credential through BasePresenter first and, if that throws anything, through
 * PicturesBucketNames with a KidHelper. The constructor stores the client, context, network
 * capability, config and app id in public fields that both attempts read. keyStoreType records
 * which path the latest call took, either "AndroidKS" or "Kid".
 */
package com.huawei.wisesecurity.ucs_credential;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

/**
 * 凭据申请相关功能实现类
 */
public class CredentialApplier {
    public CredentialClient client;
    public Context context;
    public String keyStoreType;
    public NetworkCapability networkCapability;
    public KidHelper kidHelper;
    public String appId;
    public CredentialConfig config;

    public CredentialApplier(CredentialClient client, Context context, NetworkCapability networkCapability, CredentialConfig config, String appId) {
        this.client = client;
        this.context = context;
        this.networkCapability = networkCapability;
        this.appId = appId;
        this.config = config;
        // Built once at construction, so every fallback call reuses the same KidHelper.
        kidHelper = new KidHelper(context, config, networkCapability);
    }

    public Credential applyCredential(String packageName, String transId) throws UcsException {
        keyStoreType = "AndroidKS";
        Credential credential = null;
        try {
            BasePresenter presenter = new BasePresenter(client, context, networkCapability);
            credential = presenter.applyCredential(config.getCredentialType(), appId, packageName, transId);
        } catch (Throwable e) {
            keyStoreType = "Kid";
            LogUcs.e("z", "applyCredential use KeyStoreHandler get exception: " +e.getMessage());
            PicturesBucketNames presenter = new PicturesBucketNames(client, context, networkCapability, kidHelper);
            credential = presenter.applyCredential(config.getCredentialType(), appId, packageName, transId);
        }
        return credential;
    }
}

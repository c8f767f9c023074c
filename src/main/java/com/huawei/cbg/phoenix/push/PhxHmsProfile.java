/*
 * Builds a profile ID for the current device and user, registers it with HMS, and reports the
 * outcome asynchronously through a Callback<String>. createProfileId hashes the inputs with
 * SHA-256 and asks HmsProfile to add the result. A ProfileOnCompleteListener then turns the task
 * result into onSuccess carrying that ID, or onFailure carrying ERROR_CODE. clearProfileId deletes
 * a given profile ID.
 */
package com.huawei.cbg.phoenix.push;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.util.PhxSHA256Utils;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsProfile;

/**
 * 管理profile
 *
 */
public class PhxHmsProfile {

    private static final int ERROR_CODE = -1;

    /**
     * 获取单例
     * @return {@link PhxHmsProfile}
     */
    public static PhxHmsProfile getInstance() {
        // Holder-class idiom: INSTANCE is created when SingletonHolder is first used, and the
        // JVM's class initialization makes that creation happen once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 清除profileId
     *
     * @param context Context
     * @param profileId profileId
     */
    public void clearProfileId(Context context, String profileId) {
        HmsProfile.getInstance(context).deleteProfile(profileId);
    }

    /**
     * 创建profileId
     *
     * @param context Context
     * @param callback Callback<String>
     */
    public void createProfileId(Context context, Callback<String> callback) {
        String deviceId = PxDeviceInfo.getDeviceId();
        String packageName = context.getPackageName();
        // With no signed-in user the hashed input is deviceId + packageName; with a user, the user
        // ID is put in front. Each account on the same device and app therefore hashes a different
        // input.
        IPhxAccount.PxUser userInfo = PhX.account().getUserInfo();
        // 生成profile ID
        String profileId = PhxSHA256Utils.encrypt(
                (userInfo == null ? deviceId + packageName : userInfo.getUserId() + deviceId + packageName));
        // profile type 2
        HmsProfile.getInstance(context).addProfile(2, profileId)
            .addOnCompleteListener(new ProfileOnCompleteListener(callback, profileId));
    }

    public static class SingletonHolder {
        private static final PhxHmsProfile INSTANCE = new PhxHmsProfile();

        private SingletonHolder() {
        }
    }

    /**
     * ProfileOnCompleteListener
     *
     */
    public static class ProfileOnCompleteListener implements OnCompleteListener<Void> {

        private final Callback<String> callback;
        private final String proFileId;

        /**
         * ProfileOnCompleteListener
         *
         * @param callback Callback<String>
         * @param proFileId proFileId
         */
        public ProfileOnCompleteListener(Callback<String> callback, String proFileId) {
            this.callback = callback;
            this.proFileId = proFileId;
        }

        @Override
        public void onComplete(Task<Void> task) {
            // Success hands back the profile ID computed before the call. Failure reports -1 with
            // fixed text followed by the task exception's message.
            if (task.isSuccessful()) {
                callback.onSuccess(proFileId);
            } else {
                callback.onFailure(ERROR_CODE, "add profile failed " + task.getException().getMessage());
            }
        }
    }
}

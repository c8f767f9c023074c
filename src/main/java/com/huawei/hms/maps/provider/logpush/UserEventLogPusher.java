/*
 * Reports user events straight away. addEvent flattens a UserEventRecord into the common
 * parameters plus its own fields and passes them to the base report under the user event name.
 * pushImmediately runs the inherited push on the single instance held by the nested holder class.
 */
package com.huawei.hms.maps.provider.logpush;

import com.huawei.hms.maps.foundation.logpush.BaseEventLogPusher;
import com.huawei.hms.maps.provider.logpush.dto.UserEventRecord;
import com.huawei.hms.maps.utils.LogM;

import java.util.LinkedHashMap;

public class UserEventLogPusher extends BaseEventLogPusher {
    public static class UserEventLogPusherHolder {
        private static final UserEventLogPusher mInstance = new UserEventLogPusher();

        public static UserEventLogPusher getInstance() {
            return mInstance;
        }
    }

    private UserEventLogPusher() {
    }

    private static UserEventLogPusher getInstance() {
        return UserEventLogPusherHolder.getInstance();
    }

    @Override
    public String getTag() {
        return "UserEventLogPusher";
    }

    public static void pushImmediately() {
        // 立刻上报
        LogM.d("UserEventLogPusher", "pushImmediately");
        getInstance().push();
    }

    public static void addEvent(UserEventRecord userEventRecord) {
        getInstance().cacheEvent(userEventRecord);
    }

    private void cacheEvent(UserEventRecord userEventRecord) {
        LogM.d("UserEventLogPusher", "cache user event log : " + userEventRecord.toString());
        // The map keeps insertion order, so the event fields follow the common parameters in the
        // order they are added here.
        LinkedHashMap<String, String> params = buildCommonParams(userEventRecord);
        params.put("version", userEventRecord.getVersion());
        params.put("service", userEventRecord.getService());
        params.put("appid", userEventRecord.getAppId());
        params.put("name", userEventRecord.getName());
        params.put("type", userEventRecord.getType());
        params.put("result", userEventRecord.getResult());
        // Only callTime needs converting to text; the other getters go into the map as they are.
        params.put("callTime", String.valueOf(userEventRecord.getCallTime()));
        report(0, "hmsmap_userevent", params);
    }
}

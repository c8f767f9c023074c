/*
 * Collects CDN access traces and turns them into aggregated reports. aggregate receives a map
 * whose values are queues of traces; it groups them by city and folds each group into one
 * CdnLogRecord, which is saved through the base class. push later loads the saved records, turns
 * each into a flat parameter map and reports it under the access trace event before the base push
 * runs. One instance, held by a nested holder class, backs the static entry points, and records
 * are keyed by domain, error code, app id and result.
 */
package com.huawei.hms.maps.provider.logpush;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.AppContextCache;
import com.huawei.hms.maps.foundation.consts.AllowedRegions;
import com.huawei.hms.maps.foundation.logpush.BaseLogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.LogRecord;
import com.huawei.hms.maps.provider.logpush.dto.AccessTraceRecord;
import com.huawei.hms.maps.provider.logpush.dto.CdnLogRecord;
import com.huawei.hms.maps.utils.DynamicUtil;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public class CdnLogPusher extends BaseLogPusher {
    public static class CdnLogPusherHolder {
        /**
         * Created when the holder class is first loaded, which is on the first getInstance call.
         */
        private static final CdnLogPusher mInstance = new CdnLogPusher();

        public static CdnLogPusher getInstance() {
            return mInstance;
        }
    }

    private CdnLogPusher() {
    }

    private static CdnLogPusher getInstance() {
        return CdnLogPusherHolder.getInstance();
    }

    @Override
    public String getTag() {
        return "CdnLogPusher";
    }

    @Override
    public String getSharedPrefName() {
        // Storage name handed to the base class for this pusher's records.
        return "com.huawei.hmsmap.cdn_access_trace_logs";
    }

    @Override
    public String getRecordKey(LogRecord logRecord) {
        // Casts to AccessTraceRecord, so any other record type fails here.
        return buildKey((AccessTraceRecord) logRecord);
    }

    public static void pushImmediately() {
        LogM.d("CdnLogPusher", "pushImmediately()");
        getInstance().push();
    }

    public static void cacheTrace(AccessTraceRecord accessTraceRecord) {
        // Every cached trace is stamped with the CDN api name, which overwrites any earlier value.
        accessTraceRecord.setApiName("Access.CDN");
        LogM.d("CdnLogPusher", "cache cdn access trace log: " + accessTraceRecord.toString());
        getInstance().buildKey(accessTraceRecord);
    }

    public String buildKey(AccessTraceRecord accessTraceRecord) {
        // Example: domain d, error code 0, app id 5 and result ok give d_0_5_ok. A null field
        // appears as the text null.
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(accessTraceRecord.getDomain());
        keyBuilder.append("_");
        keyBuilder.append(accessTraceRecord.getErrorCode());
        keyBuilder.append("_");
        keyBuilder.append(accessTraceRecord.getAppId());
        keyBuilder.append("_");
        keyBuilder.append(accessTraceRecord.getResult());
        return keyBuilder.toString();
    }

    private CdnLogRecord aggregateLogs(String cityName, List<AccessTraceRecord> records) {
        // Requires a non-empty list, because of records.get(0) and the division by amount.
        // aggregate only passes lists that hold at least one trace.
        int amount = records.size();
        List<String> requestIds = new ArrayList<>(amount);
        List<Long> timeList = new ArrayList<>(amount);
        JSONObject extendInfo = new JSONObject();
        int failTimes = 0;
        int totalCost = 0;
        for (AccessTraceRecord stampRecord : records) {
            requestIds.add(stampRecord.getRequestId());
            totalCost += stampRecord.getEndTime() - stampRecord.getStartTime();
            timeList.add(stampRecord.getStartTime());
            timeList.add(stampRecord.getEndTime());
            appendExtendInfo(extendInfo, cityName);
            // cityName is the same for the whole group, so failTimes ends up either 0 or the group
            // size, depending on whether that city is in AllowedRegions.
            if (!AllowedRegions.REGIONS.contains(cityName)) {
                failTimes++;
            }
        }

        // Start and end times are sorted together to get the earliest start and the latest end.
        // For traces 100-160 and 120-150 the list becomes 100,120,150,160, giving start 100 and
        // end 160.
        Collections.sort(timeList);
        // Domain, error code, app id and result are copied from the first trace of the group.
        AccessTraceRecord cdnRecord = records.get(0);
        CdnLogRecord answer = new CdnLogRecord();
        answer.setRequestId(TextUtils.join(",", requestIds));
        answer.setDomain(cdnRecord.getDomain());
        answer.setErrorCode(cdnRecord.getErrorCode());
        answer.setAppId(cdnRecord.getAppId());
        answer.setResult(cdnRecord.getResult());
        answer.setCityName(cityName);
        answer.setExtendInfo(extendInfo.toString());
        // callFrom is 0 on a Huawei phone and 1 otherwise.
        answer.setCallFrom(DynamicUtil.isHuaweiPhone(AppContextCache.getContext()) ? 0 : 1);
        // count and allCount are both the number of traces in the group.
        answer.setCount(amount);
        answer.setAllCount(amount);
        answer.setFailCount(failTimes);

        // Integer average. For the traces above the total is 60+30=90 over 2, which gives 45; a
        // total of 91 would also give 45.
        answer.setCostTime(totalCost / amount);
        answer.setStartTime(timeList.get(0));
        answer.setEndTime(timeList.get(timeList.size() - 1));
        return answer;
    }

    @Override
    public void aggregate(Map map) {
        // Each value is treated as a queue of AccessTraceRecord. Grouping starts fresh for each
        // entry, so one city can yield one saved record per entry.
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
            Map<String, List<AccessTraceRecord>> cityConstraintMap = new HashMap<>();
            Iterator<?> tableIdentifer = ((Queue<?>) entry.getValue()).iterator();
            while (tableIdentifer.hasNext()) {
                AccessTraceRecord accessTraceRecord = (AccessTraceRecord) tableIdentifer.next();
                String cityName = accessTraceRecord.getCityName();
                List<AccessTraceRecord> logs = cityConstraintMap.get(cityName);
                // A list is created only when a trace is about to be added, so no list reaches
                // aggregateLogs empty. A null city name is grouped like any other key.
                if (logs == null) {
                    logs = new ArrayList<>();
                    cityConstraintMap.put(cityName, logs);
                }
                logs.add(accessTraceRecord);
            }

            for (Map.Entry<String, List<AccessTraceRecord>> factor : cityConstraintMap.entrySet()) {
                CdnLogRecord answer = aggregateLogs(factor.getKey(), factor.getValue());
                saveRecord(answer);
            }
        }
    }

    @Override
    public void push() {
        List<CdnLogRecord> localData = loadRecords(CdnLogRecord.class);
        // With nothing stored, the method returns before reaching super.push.
        if (localData.isEmpty()) {
            LogM.d("CdnLogPusher", "log list in sharePref is empty, do not need push.");
            return;
        }

        for (CdnLogRecord cdnLogRecord: localData) {
            LinkedHashMap<String, String> params = buildCommonParams(cdnLogRecord);
            params.put("apiName", "Access.CDN");
            params.put("requestId", cdnLogRecord.getRequestId());
            params.put("errorCode", cdnLogRecord.getErrorCode());
            params.put("result", cdnLogRecord.getResult());
            params.put("callFrom", String.valueOf(cdnLogRecord.getCallFrom()));
            params.put("startTime", String.valueOf(cdnLogRecord.getStartTime()));
            params.put("endTime", String.valueOf(cdnLogRecord.getEndTime()));
            params.put("costTime", String.valueOf(cdnLogRecord.getCostTime()));
            params.put("count", String.valueOf(cdnLogRecord.getCount()));
            params.put("allCount", String.valueOf(cdnLogRecord.getAllCount()));
            params.put("failCount", String.valueOf(cdnLogRecord.getFailCount()));
            // callTime and lastCallTime, and allCnt and failCnt below, repeat startTime, endTime,
            // allCount and failCount under second names.
            params.put("callTime", String.valueOf(cdnLogRecord.getStartTime()));
            params.put("lastCallTime", String.valueOf(cdnLogRecord.getEndTime()));
            params.put("allCnt", String.valueOf(cdnLogRecord.getAllCount()));
            params.put("failCnt", String.valueOf(cdnLogRecord.getFailCount()));

            // One report per stored record, all under the same event name.
            report("map_access_trace", params);
        }
        // The base push runs only after every stored record has been reported.
        super.push();
    }
}

package com.huawei.hms.network.embeded;

import java.util.HashMap;

/**
 * Three reporting shapes: one with extra key/value data, one with a string state and one with a
 * numeric state, all keyed by event id.
 */
public interface EventReporter {
    /**
     * 配置有参事件
     *
     * @param eventId     事件Id
     * @param eventState  配置有参事件所需的eventState
     * @param eventDetail 配置有参事件所需的事件EventDetail
     * @param eventExt    有参事件的附加数据
     */
    void reportEventWithParams(String eventId, String eventState, String eventDetail, HashMap<String, String> eventExt);

    /**
     * 配置无参事件
     *
     * @param eventId     事件Id
     * @param eventState  事件状态
     * @param eventDetail 事件详情
     */
    void reportStringEvent(String eventId, String eventState, String eventDetail);

    /**
     * 配置无参事件
     *
     * @param eventId     事件Id
     * @param eventState  事件状态
     * @param eventDetail 事件详情
     */
    void reportLongEvent(String eventId, long eventState, String eventDetail);
}

/*
 * Carries one immutable FragmentInfo through IPhxEventBus; a receiver gets it back from getData.
 */
package com.huawei.partner360library.event;

import com.huawei.cbg.phoenix.modules.IPhxEventBus;

/**
 * Event-bus event asking the fragments to reload ("fragment_refresh"), with the user's whitelist
 * state.
 */
public class RefreshFragmentEvent implements IPhxEventBus.Event<RefreshFragmentEvent.FragmentInfo> {
    /**
     * Set once in the constructor; it is null if the sender passed null.
     */
    private final FragmentInfo data;

    public RefreshFragmentEvent(FragmentInfo data) {
        this.data = data;
    }

    @Override
    public FragmentInfo getData() {
        return data;
    }

    /**
     * What the event carries.
     */
    public static class FragmentInfo {
        /**
         * Both fields are final, so a receiver sees exactly what the sender built.
         */
        private final String msg;

        private final boolean isInWhiteList;

        public FragmentInfo(String msg, boolean isInWhiteList) {
            this.msg = msg;
            this.isInWhiteList = isInWhiteList;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isInWhiteList() {
            return isInWhiteList;
        }
    }
}

/* Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (not served): the called members. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push registration state for this device: alias, tags, whether push is stopped, the badge.
 * No push service is reached; the state is kept in the process.
 */
public final class JPushInterface {
    private static String alias;
    private static final Set<String> TAGS = new LinkedHashSet<>();
    private static boolean stopped;
    private static int badge;

    private JPushInterface() {
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        TAGS.clear();
        TAGS.addAll(tags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> tags) {
        TAGS.removeAll(tags);
    }

    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(TAGS));
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static synchronized void setBadgeNumber(Context context, int number) {
        badge = Math.max(0, number);
    }

    public static synchronized int getBadgeNumber() {
        return badge;
    }
}

/*
 * Holds one batch of Wi-Fi scan results, sorted strongest first as soon as it is built, and turns
 * the strongest entries into a compact text of access point identifiers and signal levels. The
 * constructor stores the given list and sorts it in place, so the caller's own list is reordered
 * and must allow set. toTopBssidString and toBssidString then read that sorted order, so the first
 * items in the text are the strongest signals.
 */
package com.baidu.map.mecp.util.wifi;

import android.net.wifi.ScanResult;

import com.baidu.map.mecp.util.BasePresenter;

import java.util.List;
import java.util.Locale;

public class WifiScanList {
    public List<ScanResult> wifiList;

    private long scanTime;

    private long createTime = 0;

    private boolean isValid = false;

    private static float levelRatio = 0.75f;

    /**
     * Cap used by toTopBssidString: at most the first 15 sorted entries are considered.
     */
    private static int maxCount = 15;

    public WifiScanList(List<ScanResult> wp, long lastScanTime) {
        scanTime = lastScanTime;
        wifiList = wp;
        createTime = System.currentTimeMillis();
        sortByLevel();
    }

    public int getCount() {
        if (wifiList == null) {
            BasePresenter.log(" WifiList wifiList = null");
            return 0;
        } else {
            BasePresenter.log(" WifiList wifiList size = " + wifiList.size());
            return wifiList.size();
        }
    }

    // 按信号强度从强到弱冒泡排序
    private void sortByLevel() {
        int count = getCount();
        if (count < 1) {
            return;
        }

        ScanResult temp = null;
        int i, j;
        // Set true when a pass swaps anything; once a pass makes no swap, the remaining outer
        // iterations skip their inner pass because the list is already ordered.
        boolean exchange = true;

        for (i = count - 1; i >= 1; i--) {
            if (exchange) {
                exchange = false;
                for (j = 0; j < i; j++) {
                    // Levels are negative dBm, so a larger value is stronger and -40 moves ahead
                    // of -70.
                    if (wifiList.get(j).level < wifiList.get(j + 1).level) {
                        temp = wifiList.get(j + 1);
                        wifiList.set(j + 1, wifiList.get(j));
                        wifiList.set(j, temp);
                        exchange = true;
                    }
                }
            }
        }
    }

    public String toTopBssidString() {
        // Any exception is printed and turned into null, the same value returned when there are no
        // usable entries.
        try {
            return toBssidString(maxCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String toBssidString(int num) {
        int count = getCount();
        if (count < 1) {
            return null;
        }
        StringBuffer wifsb = new StringBuffer(512);
        boolean first = true;
        int level;
        int loop_end;
        // Only the first min(count, num) entries are examined; entries skipped below are not
        // replaced by later ones, so the text can hold fewer than num items.
        if (count <= num) {
            loop_end = count;
        } else {
            loop_end = num;
        }

        for (int i = 0; i < loop_end; i++) {
            // 位置的信号级别为0
            // 信号无效
            if (wifiList.get(i).level != 0) {
                if (wifiList.get(i).BSSID != null) {
                    if (first) {
                        first = false;
                    } else {
                        wifsb.append("|");
                    }
                    // Colons are stripped and the level is written as its absolute value, so
                    // aa:bb:cc:dd:ee:ff at -45 becomes aabbccddeeff;45; and each later entry is
                    // joined with a leading |.
                    wifsb.append(wifiList.get(i).BSSID.replace(":", ""));
                    level = wifiList.get(i).level;

                    if (level < 0) {
                        level = -level;
                    }
                    wifsb.append(String.format(Locale.CHINA, ";%d;", level));
                }
            }
        }
        BasePresenter.log(" wf = "+wifsb.toString());
        // first still being true means nothing was appended, so null is returned instead of an
        // empty string.
        if (first) {
            return null;
        } else {
            return wifsb.toString();
        }
    }
}

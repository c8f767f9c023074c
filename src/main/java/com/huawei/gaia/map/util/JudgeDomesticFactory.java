/*
 * Decides whether the device counts as being in China through a replaceable strategy held in a
 * static field. The default strategy counts which of Baidu, AMap, Google and Huawei map support is
 * present. With more than one, it asks DomesticLocator for a live answer; with exactly one, it
 * decides from which one it is; with none, it throws.
 */
package com.huawei.gaia.map.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.huawei.gaia.map.GaiaMapException;
import com.huawei.gaia.map.location.DomesticLocator;

public class JudgeDomesticFactory {
    public interface JudgeDomestic {
        boolean isDomestic(Context context) throws GaiaMapException;
    }

    public static class DefaultJudgeDomestic implements JudgeDomestic {

        @SuppressLint("MissingPermission")
        private boolean queryDomesticFlag() throws GaiaMapException {
            Boolean it = DomesticLocator.getInstance().isDomesticNow();
            if (it == null) {
                throw new GaiaMapException(Constants.CODE_NOT_JUDGE_DOMESTIC, Constants.MESSAGE_NOT_JUDGE_DOMESTIC);
            }
            return it;
        }

        private int countTrue(boolean... booleans) {
            int sum = 0;
            for (boolean it : booleans) {
                if (it) {
                    sum++;
                }
            }
            return sum;
        }

        @Override
        public boolean isDomestic(Context context) throws GaiaMapException {
            boolean baidu = SDKUtils.isSupportBaiduMap();
            boolean google = SDKUtils.isSupportGoogleMap();
            boolean amap = SDKUtils.isSupportAMap();
            boolean huaweiMap = SDKUtils.isSupportMapKitMap();

            // Example: Baidu and Google both supported counts 2, so the locator decides; only
            // Google counts 1 and returns false. AMap 2D is not counted.
            if (countTrue(baidu, amap, google, huaweiMap) > 1) {
                return queryDomesticFlag();
            } else if (baidu || amap) {
                // 支持百度或高德
                return true;
            } else if (google) {
                // 支持谷歌
                return false;
            } else if (huaweiMap) {
                return false;
            }
            throw new IllegalStateException("please support gaia map.");
        }
    }

    private static JudgeDomestic defaultJudge = new DefaultJudgeDomestic();

    public static JudgeDomestic getJudgeDomestic() {
        return defaultJudge;
    }

    /**
     * Affects every later getJudgeDomestic call; passing null makes getJudgeDomestic return null.
     */
    public static void setJudgeDomestic(JudgeDomestic is) {
        defaultJudge = is;
    }

    private JudgeDomesticFactory() {
    }
}

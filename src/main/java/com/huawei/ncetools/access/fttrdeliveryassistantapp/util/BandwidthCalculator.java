/*
 * Computes downlink and uplink bandwidth as a CalcResultsBean, either from per-type coefficients
 * read from typecof.json or from a product definition's terminal ratio and coefficient. The type
 * table sits in a static list that the first method needing it loads, and later calls reuse it.
 * calcBandwidthByProductAndType starts from the product result and replaces it with the type
 * result when the name matches a type row. Every division goes through ceilDivide, which rounds up
 * and returns 0 for a zero divisor.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.AdtNumberUtil;
import com.huawei.appatomiccbb.utils.GsonUtil;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.CalcResultsBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.FileNumRangeBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.FileTypeCofBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;

import java.util.ArrayList;

/**
 * message: 计算带宽
 */
public final class BandwidthCalculator {
    /**
     * Rows read from number_range.json, loaded on first use by the people-count calculation.
     */
    public static final ArrayList<FileNumRangeBean> loadedTypeCache = new ArrayList<>();

    /**
     * Holds the coefficient rows from typecof.json, shared by all calls; an empty list triggers a
     * reload, so a file that yields no rows is read again on every call.
     */
    public static final ArrayList<FileTypeCofBean> FILE_TYPE_COFS = new ArrayList<>();

    /**
     * 根据设备类型计算带宽
     *
     * @param productName productName
     * @param count count
     * @return typebandwidth
     */
    public static CalcResultsBean calcBandwidthByType(String productName, int count) {
        // Loads through the global context here, while calcBandwidthByProductAndType loads the
        // same file through the application passed in.
        if (FILE_TYPE_COFS.isEmpty()) {
            GsonUtil.fromArrToBean(FttrGlobalContext.getInstance().getGlobalContext(),
                    FileTypeCofBean.class, "typecof.json", FILE_TYPE_COFS);
        }
        // Stays 0/0 when no row's type equals productName.
        CalcResultsBean typeBandwidth = new CalcResultsBean(0, 0);
        if (!FILE_TYPE_COFS.isEmpty()) {
            for (FileTypeCofBean fileTypeCof : FILE_TYPE_COFS) {
                // productName must be non-null, and each matching row overwrites the result, so
                // the last match wins.
                if (productName.equals(fileTypeCof.getType())) {
                    // Example: downWidthNeed 2 and count 10 give 20, and concurrency 0.5 gives 10;
                    // the int cast truncates, so 10.9 would become 10.
                    float downBandwidthTemp = fileTypeCof.getDownWidthNeed() * count;
                    typeBandwidth.setDownlinkBandWidth((int) (downBandwidthTemp * fileTypeCof.getDownConcurrency()));
                    float upBandwidth = fileTypeCof.getUpWidthNeed() * count;
                    typeBandwidth.setUplinkBandWidth((int) (upBandwidth * fileTypeCof.getUpConcurrency()));
                }
            }
        }
        return typeBandwidth;
    }

    /**
     * 根据产品定义sheet计算带宽
     *
     * @param count count
     * @param product product
     * @return typebandwidth
     */
    public static CalcResultsBean calcBandwidthByProduct(int count, FileProductBean product) {
        // A stored algorithmAreaKey value overrides the product's downlink ratio, with that ratio
        // as text passed as the default.
        String areaDownlinkRatioStr = SharedPreferencesUtils.getStringPreferences(FttrGlobalContext.getInstance().getGlobalContext(),
                "algorithmAreaKey", String.valueOf(product.getDownlinkRatioNum()));
        // An empty stored string falls back to the product value; otherwise the preference is read
        // again, parsed as a double and truncated, so 32.7 becomes 32, and non-numeric text throws
        // NumberFormatException.
        int areaDownlinkRatio = areaDownlinkRatioStr.isEmpty() ? product.getDownlinkRatioNum() :
                (int) Double.parseDouble(SharedPreferencesUtils.getStringPreferences(FttrGlobalContext.getInstance().getGlobalContext(),
                        "algorithmAreaKey", String.valueOf(product.getDownlinkRatioNum())));

        // Applies the same override to the policy factor under policyModeKey, defaulting to the
        // product coefficient.
        String policyFactorStr = SharedPreferencesUtils.getStringPreferences(FttrGlobalContext.getInstance().getGlobalContext(),
                "policyModeKey", String.valueOf(product.getCoefficient()));
        float policyFactor = policyFactorStr.isEmpty() ? (float) product.getCoefficient() :
                Float.parseFloat(SharedPreferencesUtils.getStringPreferences(FttrGlobalContext.getInstance().getGlobalContext(),
                        "policyModeKey", String.valueOf(product.getCoefficient())));

        // 3. CPE下行总带宽=（终端数/产品1个CPE下行支持终端数）×政策系数
        int downlinkBandWidth = (int) (ceilDivide(count, (double) areaDownlinkRatio * product.getCoefficient())
            * policyFactor);
        // 4. CPE上行总带宽 = CPE下行总带宽 / 产品上下行比例
        int uplinkBandWidth = ceilDivide(downlinkBandWidth, product.getUplinkRatioNum());
        // Example: count 100, ratio 32, coefficient 1 and policy factor 1.5 give ceilDivide(100,
        // 32) = 4, times 1.5 is 6; with uplink ratio 4, ceilDivide(6, 4) = 2.
        return new CalcResultsBean(downlinkBandWidth, uplinkBandWidth);
    }

    /**
     * 根据产品定义sheet的关联设备计算带宽
     *
     * @param baseApplication baseApplication
     * @param count count
     * @param product product
     * @param productName productName
     * @return typebandwidth
     */
    public static CalcResultsBean calcBandwidthByProductAndType(BaseApplication baseApplication,
                                                                int count, FileProductBean product,
                                                                String productName) {
        // Reads typecof.json through the caller's application, unlike calcBandwidthByType.
        if (FILE_TYPE_COFS.isEmpty()) {
            GsonUtil.fromArrToBean(baseApplication,
                    FileTypeCofBean.class, "typecof.json", FILE_TYPE_COFS);
        }
        // 3. CPE下行总带宽 = 终端数 / (产品1个CPE下行支持终端数比例 × 系数)
        int downlinkBandWidth = ceilDivide(count,
                product.getDownlinkRatioNum() * product.getCoefficient());
        // 4. CPE上行总带宽 = CPE下行总带宽 / 产品上下行比例
        int uplinkBandWidth = ceilDivide(downlinkBandWidth, product.getUplinkRatioNum());
        // No stored preferences apply here, and the product's own ratio times its coefficient is
        // the divisor; for example, count 50, ratio 16 and coefficient 1 give 4 down and, with
        // uplink ratio 2, 2 up.
        CalcResultsBean assBandwidth = new CalcResultsBean(downlinkBandWidth, uplinkBandWidth);
        // A matching type row replaces both values with the type-based ones, so the product
        // figures survive only when nothing matches, and the last matching row wins.
        if (!FILE_TYPE_COFS.isEmpty()) {
            for (FileTypeCofBean fileTypeCof : FILE_TYPE_COFS) {
                if (productName.equals(fileTypeCof.getType())) {
                    float downBandwidthTemp = fileTypeCof.getDownWidthNeed() * count;
                    assBandwidth.setDownlinkBandWidth((int) (downBandwidthTemp * fileTypeCof.getDownConcurrency()));
                    float upBandwidth = fileTypeCof.getUpWidthNeed() * count;
                    assBandwidth.setUplinkBandWidth((int) (upBandwidth * fileTypeCof.getUpConcurrency()));
                }
            }
        }

        return assBandwidth;
    }

    /**
     * Rounds value / denominator up, returning 0 for value 0 or for a denominator that
     * AdtNumberUtil.isEquals treats as 0.0; for example, ceilDivide(10, 3) = 4 and ceilDivide(-7,
     * 2) = -3, since ceil rounds toward positive infinity.
     */
    public static int ceilDivide(final int value, final double denominator) {
        if (AdtNumberUtil.isEquals(denominator, 0.0) || value == 0) {
            return 0;
        } else {
            // The double-to-int cast saturates, so a quotient beyond the int range becomes
            // Integer.MAX_VALUE or Integer.MIN_VALUE.
            return (int) Math.ceil(value / denominator);
        }
    }
}

/*
 * Rounds a price half up to two decimals from its shortest decimal string, so 2.675 gives 2.68.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MoneyUtils {

    public static BigDecimal round(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP);
    }

}

/*
 * Holds calculation options: an FTTR service type, a calculation type and a double-protection
 * flag. On a new bean the getters return FTTR_B, CREAT_PRO and false.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.CalculationType;

public class OtherParBean {
    /**
     * The defaults mean an unset bean reports FTTR_B and CREAT_PRO rather than null; passing null
     * to a setter replaces them with null.
     */
    private FTTRServiceType fttrServiceType = FTTRServiceType.FTTR_B;
    private CalculationType calculationType = CalculationType.CREAT_PRO;
    /**
     * Defaults to false, and only setDoubleProtection changes it.
     */
    private boolean isDoubleProtection;

    public CalculationType getCalculationType() {
        return calculationType;
    }

    public FTTRServiceType getFttrServiceType() {
        return fttrServiceType;
    }

    public boolean isDoubleProtection() {
        return isDoubleProtection;
    }

    public void setCalculationType(CalculationType calculationType) {
        this.calculationType = calculationType;
    }

    public void setDoubleProtection(boolean doubleProtection) {
        isDoubleProtection = doubleProtection;
    }

    public void setFttrServiceType(FTTRServiceType fttrServiceType) {
        this.fttrServiceType = fttrServiceType;
    }
}

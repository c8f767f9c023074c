/*
 * Carries three settings as strings. The constructor fills them with defaults, and setters can
 * overwrite them.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean;

public class Settingbeans {
    private String algorithmArea;
    private String serviceFees;
    private String policyMode;
    /**
     * All values are kept as text, so callers must parse them. policyMode starts as "1" via
     * String.valueOf(1).
     */
    public Settingbeans() {
        algorithmArea = " 200";
        serviceFees = "20";
        policyMode = String.valueOf(1);
    }
    public String getAlgorithmArea() {
        return algorithmArea;
    }
    public void setAlgorithmArea(String algorithmArea) {
        this.algorithmArea = algorithmArea;
    }
    public String getPolicyMode() {
        return policyMode;
    }
    public void setPolicyMode(String policyMode) {
        this.policyMode = policyMode;
    }
    public String getServiceFees() {
        return serviceFees;
    }
    public void setServiceFees(String serviceFees) {
        this.serviceFees = serviceFees;
    }

}

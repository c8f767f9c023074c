/*
 * Groups a set of permission names with two pairs of texts: a title and description used when
 * asking for them, and a title and description used once they are denied.
 */
package com.huawei.appatomiccbb.bean;

import java.util.Set;

public class PermissionBean {
    private String permissionDes;
    private String permissionTitle;
    private Set<String> permissionSet;
    private String denyDes;
    private String denyTitle;

    /**
     * Leaves every field null; the setters must fill them before use.
     */
    public PermissionBean(){}
    /**
     * Argument order is the set, then title before description for the request texts, then title
     * before description for the deny texts, which differs from the order the fields are declared
     * in.
     */
    public PermissionBean(Set<String> permissionSet, String permissionTitle,
                          String permissionDes, String denyTitle, String denyDes){
        // The caller's set is kept by reference, so later changes to it show through
        // getPermissionSet.
        this.permissionSet=permissionSet;
        this.permissionTitle=permissionTitle;
        this.permissionDes=permissionDes;
        this.denyTitle=denyTitle;
        this.denyDes=denyDes;
    }

    public String getDenyDes() {
        return denyDes;
    }
    public String getDenyTitle() {
        return denyTitle;
    }
    public String getPermissionDes() {
        return permissionDes;
    }
    public Set<String> getPermissionSet() {
        return permissionSet;
    }
    public String getPermissionTitle() {
        return permissionTitle;
    }

    public void setDenyDes(String denyDes) {
        this.denyDes = denyDes;
    }
    public void setDenyTitle(String denyTitle) {
        this.denyTitle = denyTitle;
    }
    public void setPermissionDes(String permissionDes) {
        this.permissionDes = permissionDes;
    }
    public void setPermissionSet(Set<String> permissionSet) {
        this.permissionSet = permissionSet;
    }
    public void setPermissionTitle(String permissionTitle) {
        this.permissionTitle = permissionTitle;
    }
}

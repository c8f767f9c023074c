/*
 * Serializable record of a service owner's cn and account strings, read through getters only.
 */
package com.huawei.it.wmcore.beans;

import java.io.Serializable;

public class SerOwner implements Serializable {
    private static final long serialVersionUID = 956914251370805059L;

    private String cn;
    private String account;

    public String getAccount() {
        return account;
    }

    public String getCn() {
        return cn;
    }
}

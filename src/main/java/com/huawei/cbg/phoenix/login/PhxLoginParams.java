package com.huawei.cbg.phoenix.login;

import androidx.annotation.Keep;

/**
 * login Params
 * By this bean, define all of the login param for users.
 */
@Keep
public class PhxLoginParams {
    private String countryCode;

    private String userName;

    private boolean isPhoneNo = false;

    private String password;

    /**
     * Gets country code.
     *
     * @return the country code
     */
    public String getCountryCode() {
        // Values are trimmed when read, not when set, so the field keeps exactly what the setter
        // got. A null value stays null.
        return (countryCode == null) ? null : countryCode.trim();
    }

    /**
     * Gets login user name.
     *
     * @return the login user name
     */
    public String getLoginUserName() {
        if (!isPhoneNo) {
            return getUserName();
        }
        // Phone logins send "<country>_<user>", for example "86" and "1380000" give "86_1380000".
        // A null country code turns into the text "null" before the underscore.
        return getCountryCode() + "_" + getUserName();
    }

    /**
     * Gets password.
     *
     * @return the password
     */
    public String getPassword() {
        return (password == null) ? null : password.trim();
    }

    /**
     * Gets user name.
     *
     * @return the user name
     */
    public String getUserName() {
        return (userName == null) ? null : userName.trim();
    }

    /**
     * Is phone no.<br>
     *
     * @return true: is, and false: not
     */
    public boolean isPhoneNo() {
        return isPhoneNo;
    }

    /**
     * Sets country code.
     *
     * @param countryCode the country code
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Sets password.
     *
     * @param password the password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Sets phone no.
     *
     * @param phoneNo the phone no
     */
    public void setPhoneNo(boolean phoneNo) {
        isPhoneNo = phoneNo;
    }

    /**
     * Sets user name.
     *
     * @param userName the user name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

}

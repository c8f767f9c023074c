/*
 * Holds login input: user name, password, country code and a flag for whether the user name is a
 * phone number.
 */
package com.huawei.it.wmcore.beans;

public class WmLoginParams {

  private String countryCode;
  private String password;
  private String userName;
  /**
   * Defaults to false, and only setPhoneNo changes it. The getter is isPhoneNo and the setter is
   * setPhoneNo, following boolean bean naming.
   */
  private boolean isPhoneNo = false;

  public String getCountryCode() {
    return countryCode;
  }

  public String getPassword() {
    return password;
  }

  public String getUserName() {
    return userName;
  }

  public boolean isPhoneNo() {
    return isPhoneNo;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPhoneNo(boolean phoneNo) {
    isPhoneNo = phoneNo;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}

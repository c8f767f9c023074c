/*
 * Holds the fields of a login or logout response, mostly as strings: user identity and names,
 * contact details, tokens and keys, an error code and message, and an optional nested Warning with
 * its own code and message. Apart from plain accessors, the only logic is isNeedSFReg, which
 * combines two string flags into one boolean. The flags are kept as text, so that method compares
 * exact strings rather than parsing booleans.
 */
package com.huawei.it.wmcore.beans;

public class WmLoginUserInfo {

  private String auType;
  private String dynamicPublicRsaKey;
  private String email;
  /**
   * Held as an int rather than a String, so a response that never sets it reads 0.
   */
  private int errorCode;
  private String errorMessage;
  private String isSFReg;
  private String employeeNumber;
  private String login;
  private String loginName;
  private String logoutResult;
  private String magUserType;
  private String mailAddr;
  private String mtoken;
  private String needSFReg;
  private String phoneNumber;
  private String pubKeyFlag;
  private String uid;
  private String userCN;
  private String userId;
  private String userNameEN;
  private String userNameZH;
  private String userType;
  private String verifyCode;
  /**
   * Null when no warning was set; the nested Warning holds a code and a message, both strings.
   */
  private Warning warning;

  public String getAuType() {
    return auType;
  }

  public String getDynamicPublicRsaKey() {
    return dynamicPublicRsaKey;
  }

  public String getEmail() {
    return email;
  }

  public String getEmployeeNumber() {
    return employeeNumber;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Returns the raw isSFReg text; isNeedSFReg is the derived boolean.
   */
  public String getIsSFReg() {
    return isSFReg;
  }

  public String getLogin() {
    return login;
  }

  public String getLoginName() {
    return loginName;
  }

  public String getLogoutResult() {
    return logoutResult;
  }

  public String getMagUserType() {
    return magUserType;
  }

  public String getMailAddr() {
    return mailAddr;
  }

  public String getMtoken() {
    return mtoken;
  }

  public String getNeedSFReg() {
    return needSFReg;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getPubKeyFlag() {
    return pubKeyFlag;
  }

  public String getUid() {
    return uid;
  }

  public String getUserCN() {
    return userCN;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserNameEN() {
    return userNameEN;
  }

  public String getUserNameZH() {
    return userNameZH;
  }

  public String getUserType() {
    return userType;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  public Warning getWarning() {
    return warning;
  }

  /**
   * True when isSFReg is exactly "false" or needSFReg is exactly "1". Calling equals on the
   * literals keeps null fields from throwing; a null simply fails that test. Example: isSFReg
   * "true" with needSFReg "0" gives false, isSFReg null with needSFReg "1" gives true, and isSFReg
   * "FALSE" gives false because the match is case sensitive.
   */
  public boolean isNeedSFReg() {
    return "false".equals(getIsSFReg()) || "1".equals(getNeedSFReg());
  }

  public void setAuType(String auType) {
    this.auType = auType;
  }

  public void setDynamicPublicRsaKey(String dynamicPublicRsaKey) {
    this.dynamicPublicRsaKey = dynamicPublicRsaKey;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setEmployeeNumber(String employeeNumber) {
    this.employeeNumber = employeeNumber;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * The parameter name differs from the field, so the field is assigned without this.
   */
  public void setIsSFReg(String SFReg) {
    isSFReg = SFReg;
  }

  public void setLogin(String login) {
    this.login = login;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  public void setLogoutResult(String logoutResult) {
    this.logoutResult = logoutResult;
  }

  public void setMagUserType(String magUserType) {
    this.magUserType = magUserType;
  }

  public void setMailAddr(String mailAddr) {
    this.mailAddr = mailAddr;
  }

  public void setMtoken(String mtoken) {
    this.mtoken = mtoken;
  }

  public void setNeedSFReg(String needSFReg) {
    this.needSFReg = needSFReg;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setPubKeyFlag(String pubKeyFlag) {
    this.pubKeyFlag = pubKeyFlag;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setUserCN(String userCN) {
    this.userCN = userCN;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserNameEN(String userNameEN) {
    this.userNameEN = userNameEN;
  }

  public void setUserNameZH(String userNameZH) {
    this.userNameZH = userNameZH;
  }

  public void setUserType(String userType) {
    this.userType = userType;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }

  public void setWarning(Warning warning) {
    this.warning = warning;
  }

  /**
   * Static nested holder that can be created without an enclosing user info object; both fields
   * start null.
   */
  public static class Warning {

    private String code;
    private String message;

    public String getCode() {
      return code;
    }

    public String getMessage() {
      return message;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setMessage(String message) {
      this.message = message;
    }
  }
}

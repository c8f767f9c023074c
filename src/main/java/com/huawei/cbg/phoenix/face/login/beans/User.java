/*
 * Holds a user's login and account data as returned by a server, mapped from JSON by Gson. Two
 * fields take JSON keys that differ from their names (MagUserType, sfErrorCode); the others use
 * their own names unless Gson is configured otherwise. Through IPhxAccount.PxUser, account code
 * sees uid as the user name and the Chinese name as the nickname. It is Serializable with a fixed
 * ID, and its custom readObject/writeObject hooks only run default serialization. needTwoFactor
 * derives a boolean from the string flag isSFReg.
 */
package com.huawei.cbg.phoenix.face.login.beans;

import com.huawei.cbg.phoenix.face.network.PxResponseBaseBean;
import com.huawei.cbg.phoenix.modules.IPhxAccount;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * 封装用户信息
 */
public class User extends PxResponseBaseBean implements Serializable, IPhxAccount.PxUser {
    /**
     * A fixed ID keeps earlier serialized instances readable after compatible edits; changing it
     * makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6114275051983099672L;

    private String uid;//用户编号
    private String userCN;//用户CN
    /**
     * The JSON key starts with a capital M; the annotation maps it onto this field.
     */
    @SerializedName("MagUserType")
    private String magUserType;
    private String userId;//用户id
    private String userNameEN;//用户英文名
    private String userNameZH;//中文名
    private String userType;
    private String loginName;//登录门户的账号
    private String verifyCode;//动态码

    /**
     * 动态公钥 RSA
     */
    private String dynamicPublicRsaKey;

    /**
     * 是否需要绑定软件令牌
     */
    private String needSFReg;
    private String mailAddr;
    private String phoneNumber;

    //UI流程展示异常信息错误码
    @SerializedName("sfErrorCode")
    private String sferrorCode;

    /**
     * A string, not a boolean; needTwoFactor compares it, ignoring case, with "false".
     */
    private String isSFReg;
    private String auType;
    /**
     * A primitive, so it reads 0 whenever it is never set.
     */
    private int errorCode;

    //错误信息
    private String errorMessage;
    private String employeeNumber;//员工号
    private String email;
    private String login;//是否登录状态
    private String logoutResult;

    private String pubKeyFlag;

    private String mtoken;

    /**
     * Warning implements Serializable as well, which default serialization of User needs.
     */
    private Warning warning;

    /**
     * 自定义读取序列化类
     *
     * @param aInputStream 输入参数
     * @throws IOException IO Exception
     * @throws ClassNotFoundException 没有所找到的类
     */
    private void readObject(ObjectInputStream aInputStream)
        throws IOException, ClassNotFoundException {
        // Restores every non-transient field by default; any added step must read in the same
        // order that writeObject writes.
        aInputStream.defaultReadObject();
    }

    /**
     * 自定义写入序列化类
     *
     * @param anOutputStream 输出参数
     * @throws IOException IO Exception
     */
    private void writeObject(ObjectOutputStream anOutputStream)
        throws IOException {
        // Writes every non-transient field by default; keep this in step with readObject.
        anOutputStream.defaultWriteObject();
    }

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

    @Override
    public String getNickName() {
        // The PxUser nickname is the Chinese name, which may be null.
        return getUserNameZH();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPubKeyFlag() {
        return pubKeyFlag;
    }

    public String getSferrorCode() {
        return sferrorCode;
    }

    public String getUid() {
        return uid;
    }

    public String getUserCN() {
        return userCN;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        // The PxUser user name is uid, not loginName or userNameEN.
        return getUid();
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

    /**
     * Returns the value stored by setWarning; callers reach it only under this spelling.
     */
    public Warning getWarnint() {
        return warning;
    }

    /**
     * 是否需要双因子登录
     *
     * @return 是否需要双因子登录
     */
    public boolean needTwoFactor() {
        // True only when isSFReg equals "false" ignoring case: "FALSE" gives true, while "true",
        // "" or null give false.
        return "false".equalsIgnoreCase(isSFReg);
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

    public void setIsSFReg(String isSFReg) {
        this.isSFReg = isSFReg;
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

    public void setSferrorCode(String sferrorCode) {
        this.sferrorCode = sferrorCode;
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

    @Override
    public String toString() {
        // Lists every field declared here except mtoken, with warning shown through
        // Warning.toString or as null. The login field appears under the label
        // com.huawei.cbg.phoenix.login rather than login.
        return "User{"
            + "uid=" + uid + ", userCN=" + userCN + ", MagUserType=" + magUserType
            + ", userId=" + userId + ", userNameEN=" + userNameEN
            + ", userNameZH=" + userNameZH + ", userType=" + userType
            + ", loginName=" + loginName + ", verifyCode=" + verifyCode
            + ", dynamicPublicRsaKey=" + dynamicPublicRsaKey
            + ", needSFReg=" + needSFReg + ", mailAddr=" + mailAddr
            + ", phoneNumber=" + phoneNumber + ", sferrorCode=" + sferrorCode
            + ", isSFReg=" + isSFReg + ", auType=" + auType
            + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage
            + ", employeeNumber=" + employeeNumber + ", email=" + email
            + ", com.huawei.cbg.phoenix.login=" + login + ", logoutResult=" + logoutResult
            + ", pubKeyFlag=" + pubKeyFlag + ", warning=" + warning
            + '}';
    }

    /**
     * 警告信息实体类
     */
    public static class Warning implements Serializable {
        /**
         * No serialVersionUID is declared, so the runtime derives one from the class structure,
         * and editing Warning changes it for streams written earlier.
         */
        String code;
        String message;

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

        @Override
        public String toString() {
            // For example, code "W1" and message "m" give "code=W1, message=m".
            return "code=" + code + ", message=" + message;
        }
    }
}

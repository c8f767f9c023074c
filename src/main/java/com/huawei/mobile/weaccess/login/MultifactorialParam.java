/*
 * Collects device, app and user values and joins them into a single string of key=value pairs
 * separated by &. Values come only from Builder.build, which copies the builder's fields into a
 * new object. toParamString writes nine pairs in a fixed order.
 */
package com.huawei.mobile.weaccess.login;

public class MultifactorialParam
{
  private String appId;
  
  private String deviceId;
  
  private String deviceName;
  
  private String guid;
  
  private String lang;
  
  private String osType;
  
  private String userName;
  
  private String version;
  
  private MultifactorialParam()
  {
  }

  /**
   * Values are appended as they are, with no encoding, and unset fields print as the text null.
   * For example, with only deviceName set to "pad", the result is
   * "devicename=pad&version=null&...&uid=null".
   */
  public String toParamString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("devicename");
    sb.append("=");
    sb.append(this.deviceName);
    sb.append("&");
    sb.append("version");
    sb.append("=");
    sb.append(this.version);
    sb.append("&");
    sb.append("deviceid");
    sb.append("=");
    sb.append(this.deviceId);
    sb.append("&");
    sb.append("guid");
    sb.append("=");
    sb.append(this.guid);
    sb.append("&");
    sb.append("lang");
    sb.append("=");
    sb.append(this.lang);
    sb.append("&");
    sb.append("ostype");
    sb.append("=");
    sb.append(this.osType);
    sb.append("&");
    sb.append("appid");
    sb.append("=");
    sb.append(this.appId);
    sb.append("&");
    sb.append("pwd");
    sb.append("=");
    sb.append("123");
    sb.append("&");
    sb.append("uid");
    sb.append("=");
    sb.append(this.userName);
    return sb.toString();
  }
  
  public static class Builder
  {
    
    private String appId;
    
    private String deviceId;
    
    private String deviceName;
    
    private String guid;
    
    private String lang;
    
    private String osType;
    
    private String userName;
    
    private String version;
    
    /**
     * Each call returns a new object, and the builder keeps its values for reuse.
     */
    public MultifactorialParam build()
    {
      MultifactorialParam param = new MultifactorialParam();
      param.appId = this.appId;
      param.deviceId = this.deviceId;
      param.deviceName = this.deviceName;
      param.guid = this.guid;
      param.lang = this.lang;
      param.osType = this.osType;
      param.userName = this.userName;
      param.version = this.version;
      return param;
    }
    
    /**
     * Every setter returns the builder so calls can be chained before build.
     */
    public Builder buildAppId(String appId)
    {
      this.appId = appId;
      return this;
    }

    public Builder buildDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
    
    public Builder buildDeviceName(String deviceName)
    {
      this.deviceName = deviceName;
      return this;
    }

    
    public Builder buildGUID(String guid)
    {
      this.guid = guid;
      return this;
    }
    
    public Builder buildLang(String lang)
    {
      this.lang = lang;
      return this;
    }
    
    public Builder buildOsType(String osType)
    {
      this.osType = osType;
      return this;
    }
    
    /**
     * This value is written as the uid pair in toParamString.
     */
    public Builder buildUserName(String userName)
    {
      this.userName = userName;
      return this;
    }
    
    public Builder buildVersion(String version)
    {
      this.version = version;
      return this;
    }
  }
}

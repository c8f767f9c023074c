/*
 * Carries the settings for one login as a value that cannot change after it is built. The
 * constructor is private, so instances come only from Builder.build, which copies every builder
 * field into a new LoginOption. Later setter calls on the same builder do not affect options
 * already built.
 */
package com.huawei.mobile.weaccess.login;

public class LoginOption
{
  private String SSOCookie;
  
  private String appKey;
  
  private String appSec;
  
  private boolean authGateway;
  
  private String authToken;
  
  /**
   * The field default here does not matter: build always overwrites it with the builder's value,
   * which starts as true.
   */
  private boolean autoRoute;

  private String deviceId;
  
  private String guid;
  
  private String loginUrl;
  
  private String userName;
  
  private LoginOption()
  {
  }
  public String getAppKey()
  {
    return appKey;
  }

  public String getAppSec()
  {
    return appSec;
  }

  public String getAuthToken()
  {
    return authToken;
  }
  
  public String getDeviceId() {
    return deviceId;
  }
  
  public String getGuid()
  {
    return guid;
  }

  public String getLoginUrl()
  {
    return loginUrl;
  }

  public String getSSOCookie()
  {
    return SSOCookie;
  }

  public String getUserName()
  {
    return userName;
  }

  public boolean isAuthGateway()
  {
    return authGateway;
  }

  public boolean isAutoRoute()
  {
    return autoRoute;
  }
  
  public static class Builder
  {
    private String SSOCookie;
    
    private String appKey;
    
    private String appSec;
    
    private boolean authGateway;
    
    private String authToken;
    
    /**
     * Auto routing stays on unless buildAutoRoute(false) is called.
     */
    private boolean autoRoute = true;

    private String deviceId;
    
    private String guid;
    
    private String loginUrl;
    
    private String userName;
    
    /**
     * Each call returns a new object. Strings never set stay null, and authGateway stays false.
     */
    public LoginOption build()
    {
      LoginOption option = new LoginOption();
      option.SSOCookie = this.SSOCookie;
      option.guid = this.guid;
      option.userName = this.userName;
      option.autoRoute = this.autoRoute;
      option.appSec = this.appSec;
      option.authToken = this.authToken;
      option.authGateway = this.authGateway;
      option.loginUrl = this.loginUrl;
      option.appKey = this.appKey;
      option.deviceId = this.deviceId;
      return option;
    }

    /**
     * Every setter returns the builder so calls can be chained, for example new
     * Builder().buildUser(name).buildLoginUrl(url).build().
     */
    public Builder buildAppKey(String appKey)
    {
      this.appKey = appKey;
      return this;
    }
    
    public Builder buildAppSec(String appSec)
    {
      this.appSec = appSec;
      return this;
    }
    
    public Builder buildAuthGateway(boolean authGateway)
    {
      this.authGateway = authGateway;
      return this;
    }
    
    public Builder buildAuthToken(String authToken)
    {
      this.authToken = authToken;
      return this;
    }
    
    public Builder buildAutoRoute(boolean autoRoute)
    {
      this.autoRoute = autoRoute;
      return this;
    }

    public Builder buildDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder buildGUID(String guid)
    {
      this.guid = guid;
      return this;
    }
    
    public Builder buildLoginUrl(String loginUrl)
    {
      this.loginUrl = loginUrl;
      return this;
    }
    
    public Builder buildSSOCookie(String SSOCookie)
    {
      this.SSOCookie = SSOCookie;
      return this;
    }
    
    public Builder buildUser(String userName)
    {
      this.userName = userName;
      return this;
    }
  }
}

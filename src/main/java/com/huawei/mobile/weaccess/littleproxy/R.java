package com.huawei.mobile.weaccess.littleproxy;

public final class R
{
  private R()
  {
  }
  
  public static final class raw
  {
    private raw()
    {
    }
    
    public static final int weaccess_cer = 2131951628;
  }
}

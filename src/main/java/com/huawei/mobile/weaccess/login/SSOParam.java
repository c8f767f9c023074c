package com.huawei.mobile.weaccess.login;

/**
 * SSO对象
 */
public class SSOParam {
    /**
     * SSO Cookie
     */
    private String SSOCookie;

    /**
     * builder class
     */
    public static class Builder {
        /**
         * 构造方法
         *
         * @param SSOCookie
         *            Cookie认证 Cookie（token），Cookie 之间实用“；”做分隔符
         * @return SSOParam：Cookie 认证参数
         */
        public SSOParam build(String SSOCookie) {
            // No check is made here, so a null cookie is stored, and toParamString then returns
            // null.
            SSOParam param = new SSOParam();
            param.SSOCookie = SSOCookie;

            return param;
        }
    }

    private SSOParam() {

    }

    /**
     * 获取cookie串
     *
     * @return String: Cookie 串
     */
    public String toParamString() {
        // 兼容性代码，如果 SSOCookie 中有空格，解析的时候会将 空格 作为 value 的一部分处理
        if(null == SSOCookie){
            return null;
        }
        // The stripped value is written back to the field, so after the next replace "a=1; b=2"
        // becomes "a=1&b=2".
        SSOCookie = SSOCookie.replaceAll(" ", "");

        // 将“；”分隔符替换为“&”

        return SSOCookie.replaceAll(";", "&");
    }
}

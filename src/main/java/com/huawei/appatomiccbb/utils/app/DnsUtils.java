/*
 * Tests a lowercased domain for an "https" prefix, extracts an address-like IPv4 or its port from
 * text, and decodes integer IPv4 addresses.
 */
package com.huawei.appatomiccbb.utils.app;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class DnsUtils {
    /**
     * Type value that makes getIpOrPort return the address instead of the port.
     */
    private static final int NUM_ONE = 1;

    public static boolean checkDomain(String domainName) {
        String domain = StringUtils.toLowerCase(domainName);
        return domain.startsWith("https");
    }

    public static String getIpOrPort(String originString, int type) {
        // Each segment accepts one to five digits, so the pattern matches address-like text
        // without checking ranges.
        String ipRegix = "(\\d{1,5}\\.\\d{1,5}\\.\\d{1,5}\\.\\d{1,5})\\:(\\d{1,10})";
        String ipOrPort = "";
        String port = "";
        try {
            Matcher matcherIp = Pattern.compile(ipRegix).matcher(originString);
            while (matcherIp.find()) {
                ipOrPort = matcherIp.group(1);
                port = matcherIp.group(2);
            }
        } catch (PatternSyntaxException e) {
            SysLogger.get().error("DnsUtils getIpOrPort syntaxException");
        }
        if (type == NUM_ONE) {
            return ipOrPort;
        }
        return port;
    }

    /**
     * 将整数形式的IP地址（最低字节为第一段）转为点分十进制字符串
     *
     * @param ipInt intIP
     * @return String
     */
    public static String intIP2StringIP(int ipInt) {
        return (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "." + ((ipInt >> 16) & 0xFF) + "."
                + (ipInt >> 24 & 0xFF);
    }
}

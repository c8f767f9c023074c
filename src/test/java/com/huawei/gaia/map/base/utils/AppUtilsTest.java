package com.huawei.gaia.map.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The Gaia service host is built from the runtime environment and the product.
 */
public class AppUtilsTest {
    @Test
    public void upperCaseEnvironmentFindsItsHost() {
        assertEquals("http://prod.host.example/mcloud/umag", AppUtils.buildServiceUrl("PRO", "umag"));
    }
}

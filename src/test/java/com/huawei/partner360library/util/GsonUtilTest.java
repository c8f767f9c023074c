package com.huawei.partner360library.util;

import static org.junit.Assert.assertEquals;

import com.huawei.partner360library.mvvmbean.Advertisement;

import org.junit.Test;

/**
 * Beans kept as JSON text (the start-up advertisement, the share image) are read back as they were saved.
 */
public class GsonUtilTest {
    @Test
    public void savedBeanIsReadBackUnchanged() {
        Advertisement saved = new Advertisement(1, 1, 3, "http://corp.example/media/adv.png", "1",
                "http://corp.example/guide?id=r1&lang=en", "/data/adv.png");
        assertEquals(saved, GsonUtil.stringToBean(GsonUtil.beanToString(saved), Advertisement.class));
    }
}

/*
 * Checks that a package loaded from a folder path passes or fails by the host's version rule.
 * load() points WmOptions at the unpacked demo package and appends either the app id or the error
 * code to a StringBuilder, so the returned text shows which callback ran. The same WmPackageImpl
 * loads once with no rule, giving "demo", and once after a rule requiring version code 2 or more,
 * giving 6602501.
 */
package com.huawei.it.wmpackage;

import static org.junit.Assert.assertEquals;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.callback.IWmLoadCallback;
import com.huawei.it.wmpackage.modules.WmPackageImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A package loaded from a path passes only when the host's version rule accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WmVersionRuleTest {
    /**
     * The builder is read as soon as load returns, so this relies on load calling back before it
     * returns; a null context is passed.
     */
    private static String load(WmPackageImpl pkg) {
        WmOptions options = new WmOptions();
        options.setWmPath(new File("stubs/server/wm-apps/demo-1-1.0.0").getAbsolutePath());
        StringBuilder out = new StringBuilder();
        pkg.load(null, options, new IWmLoadCallback() {
            @Override
            public void onSuccess(WmAppInfo info) {
                out.append(info.getAppId());
            }

            @Override
            public void onFailure(WmError error) {
                out.append(error.getCode());
            }

            @Override
            public void onFetchWmAppDetail(WmAppInfo info) {
            }
        });
        return out.toString();
    }

    @Test
    public void ruleDecidesWhetherThePackageLoads() {
        WmCore.init(RuntimeEnvironment.getApplication());
        WmPackageImpl pkg = new WmPackageImpl();
        assertEquals("demo", load(pkg));

        // The rule sees the loaded WmAppInfo and rejects it when its version code is below 2; the
        // first load shows this package passes when no rule is set.
        pkg.setWmAppVersionVerificationRule(info -> info.getVersionCode() >= 2);
        assertEquals("6602501", load(pkg));
    }
}

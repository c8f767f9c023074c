/*
 * Checks that WmPackageImpl.interceptRequest serves a file from the page's mini-program code
 * folder for the virtual host. The test starts WmCore and the security foundation, polls until it
 * is ready, and writes index.html through the foundation's output stream. It then builds a page
 * proxy that answers only getWmInfo and requests three URLs. The existing file comes back with its
 * type and content; a missing file and a different host both give null.
 */
package com.huawei.it.wmpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmadapter.modules.utils.WmSecurityFoundationImpl;
import com.huawei.it.wmadapter.modules.utils.WmThreadUtilImpl;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmSecurityFoundationOption;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmSecurityFoundation;
import com.huawei.it.wmcore.modules.utils.IWmThreadUtil;
import com.huawei.it.wmpackage.modules.WmPackageImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

/**
 * A page's request to the virtual host is served from its mini-program's unpacked files, read
 * through the secure file system.
 */
@RunWith(RobolectricTestRunner.class)
public class WmVirtualDomainTest {
    /**
     * Builds a proxy that answers the one named method with the given value and every other method
     * with null; calling a method with a primitive return type on it would throw.
     */
    private static <T> T proxy(Class<T> type, String name, Object value) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> method.getName().equals(name) ? value : null));
    }

    private static WebResourceRequest request(String url) {
        // A request whose only answered method is getUrl; everything else about the request is
        // null.
        return proxy(WebResourceRequest.class, "getUrl", Uri.parse(url));
    }

    @Test
    public void servesTheAppFileFromItsCodeFolder() throws Exception {
        WmCore.init(RuntimeEnvironment.getApplication());
        WmModuleLoader.getInstance().registerModule(IWmThreadUtil.class, WmThreadUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmSecurityFoundation.class, WmSecurityFoundationImpl.class);
        WmSecurityFoundationOption option = new WmSecurityFoundationOption();
        option.context = RuntimeEnvironment.getApplication();
        WmCore.securityFoundation().init(option, null);
        // Polls up to 100 times 50 ms for the foundation to finish starting, then asserts that it
        // did.
        for (int i = 0; i < 100 && !WmCore.securityFoundation().isInit(); i++) {
            Thread.sleep(50);
        }
        assertTrue(WmCore.securityFoundation().isInit());

        // The folder is named in the same way as an unpacked package; its path is set as the app's
        // code folder, so "/index.html" on the virtual host maps to the file written into it.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wm/demo-1-1.0.0");
        folder.mkdirs();
        try (OutputStream os = WmCore.securityFoundation().outputStream(new File(folder, "index.html"))) {
            os.write("<h1>demo</h1>".getBytes(StandardCharsets.UTF_8));
        }
        WmAppInfo info = new WmAppInfo();
        info.setCodeFolder(folder.getPath());
        IWmInnerProxy page = proxy(IWmInnerProxy.class, "getWmInfo", info);

        WebResourceResponse response = new WmPackageImpl().interceptRequest(page,
                request("https://virtual.vendor.example/index.html"));

        // The type is expected as text/html for an .html path, and the body must read back as the
        // exact text written.
        assertEquals("text/html", response.getMimeType());
        assertEquals("<h1>demo</h1>", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
        // A file absent from the code folder and a URL on another host both give null.
        assertNull(new WmPackageImpl().interceptRequest(page, request("https://virtual.vendor.example/missing.js")));
        assertNull(new WmPackageImpl().interceptRequest(page, request("https://other.example/index.html")));
    }
}

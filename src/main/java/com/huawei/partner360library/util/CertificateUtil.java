package com.huawei.partner360library.util;

import android.content.Context;

import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvmbean.CertificateInfoData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Server certificates the portal publishes for download. The online list is what the server
 * last announced; the local list holds the certificates already downloaded (file name =
 * updateTitleCn, in the app's "certificate" folder). The rest clients trust the local ones while
 * they are complete, else the bundled raw ones.
 */
public final class CertificateUtil {
    private static final String KEY_ONLINE = "KEY_ONLINE_CERTIFICATE_INFO";

    private static final String KEY_LOCAL = "KEY_LOCAL_CERTIFICATE_INFO";

    private CertificateUtil() {
    }

    private static File certificateDir() {
        return new File(Partner360LibraryApplication.getAppContext().getFilesDir(), "certificate");
    }

    private static List<CertificateInfoData> read(String key) {
        String json = PhxShareUtil.INSTANCE.getShareValue(key, "");
        return StringUtils.isEmpty(json) ? new ArrayList<>() : GsonUtil.stringToCertificateInfoDataList(json);
    }

    private static void write(String key, List<CertificateInfoData> list) {
        PhxShareUtil.INSTANCE.putShareValue(key, GsonUtil.beanToString(list));
    }

    public static void setOnlineCertificateInfoSp(List<CertificateInfoData> list) {
        write(KEY_ONLINE, list == null ? new ArrayList<>() : list);
    }

    public static List<CertificateInfoData> getLocalCertificateInfoSp() {
        return read(KEY_LOCAL);
    }

    /**
     * True when the server announces a certificate that is not downloaded yet.
     */
    public static boolean isDownloadCertificate() {
        List<CertificateInfoData> local = read(KEY_LOCAL);
        for (CertificateInfoData online : read(KEY_ONLINE)) {
            if (online != null && !local.contains(online)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the bundled raw certificates must be used: nothing downloaded, or a downloaded file
     * is gone.
     */
    public static boolean isLoadRawCertificate() {
        List<CertificateInfoData> local = read(KEY_LOCAL);
        if (local.isEmpty()) {
            return true;
        }
        for (CertificateInfoData data : local) {
            if (!new File(certificateDir(), data.getUpdateTitleCn()).isFile()) {
                return true;
            }
        }
        return false;
    }

    public static InputStream getInputLocalCertificateStream(String fileName) throws FileNotFoundException {
        return new FileInputStream(new File(certificateDir(), fileName));
    }

    /**
     * Downloads one announced certificate; once complete it joins the local list.
     */
    public static void startDownloadCertificate(Context context, String url, String fileName,
                                                DownloadUtil.OnDownloadListener listener) {
        DownloadUtil.get().download(url, certificateDir().getPath(), fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                List<CertificateInfoData> local = read(KEY_LOCAL);
                for (CertificateInfoData online : read(KEY_ONLINE)) {
                    if (online != null && fileName != null && fileName.equals(online.getUpdateTitleCn())
                            && !local.contains(online)) {
                        local.add(online);
                    }
                }
                write(KEY_LOCAL, local);
                listener.onDownloadSuccess(file);
            }

            @Override
            public void onDownloading(int progress) {
                listener.onDownloading(progress);
            }

            @Override
            public void onDownloadFailed(String message) {
                listener.onDownloadFailed(message);
            }
        });
    }
}

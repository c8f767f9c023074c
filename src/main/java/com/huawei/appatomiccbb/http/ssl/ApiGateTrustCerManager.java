/*
 * Checks server certificate chains for TLS in four steps: it validates the arguments, runs the
 * parent trust check, checks each certificate's validity period and then checks revocation. Each
 * failing step except the argument check posts its own SSLSettings string on the default EventBus
 * before the CertificateException goes on to the caller, so subscribers can tell which check
 * failed. Client chains are only logged. The static revocation helper can also be called directly
 * with any non-empty chain.
 */
package com.huawei.appatomiccbb.http.ssl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathChecker;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自定义trustManager类
 */
public class ApiGateTrustCerManager extends SecureX509TrustManager {

    /**
     * Any keystore, IO or certificate exception raised while the parent sets itself up goes
     * straight to the caller.
     */
    public ApiGateTrustCerManager(Context context) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        super(context, true);
    }

    /**
     * Validates the array as a PKIX path anchored at its own last certificate, with a soft-fail
     * revocation check on the end entity only. It returns normally when no PKIX revocation checker
     * is available, on algorithm or parameter errors, and on path failures whose message lacks
     * "revoked". It throws only for certificate parsing errors or a revoked result. The array must
     * be non-empty, since the anchor is read at index size - 1.
     */
    public static void checkRevocationWithChain(X509Certificate[] certificates) throws CertificateException {
        try {
            CertPathValidator certPathValidator = CertPathValidator
                    .getInstance(CertPathValidator.getDefaultType());
            CertPathChecker certPathChecker = certPathValidator.getRevocationChecker();

            if (certPathChecker instanceof PKIXRevocationChecker) {
                /*
                 * 仅当获取到PKIXRevocationChecker时才进行吊销校验
                 */
                PKIXRevocationChecker checker = (PKIXRevocationChecker) certPathChecker;

                /*
                 * 设置checker的属性：
                 * 1）SOFT_FAIL: 允许获取不到撤销状态；
                 * 2）ONLY_END_ENTITY: 只检测终端证书；
                 */
                checker.setOptions(EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL,
                        PKIXRevocationChecker.Option.ONLY_END_ENTITY));
                // The list keeps the array order and becomes the path order, so element 0 is the
                // end-entity certificate that ONLY_END_ENTITY checks.
                List<X509Certificate> certs = Arrays.asList(certificates);
                /*
                 * 获取信任证书：将信任证书设置为证书链的最后一个证书
                 */
                Set<TrustAnchor> set = new HashSet<>();
                // For a chain [leaf, intermediate, root], the root becomes the trust anchor, with
                // no name constraints.
                set.add(new TrustAnchor(certs.get(certs.size() - 1), null));
                // An empty X509CertSelector places no limits on the target certificate.
                PKIXParameters params = new PKIXBuilderParameters(set, new X509CertSelector());
                params.addCertPathChecker(checker);
                // Revocation stays enabled so that the PKIXRevocationChecker added above is used
                // in place of the provider's default revocation check.
                params.setRevocationEnabled(true);
                /* 初始化一个CertificateFactory实体以解析证书 */
                CertPath certificatePath = CertificateFactory.getInstance("X.509")
                        .generateCertPath(certs);
                // Failures arrive as CertPathValidatorException. Under SOFT_FAIL, a revocation
                // status that cannot be obtained does not count as a failure.
                certPathValidator.validate(certificatePath, params);
            } else {
                // Without a PKIX checker, the chain is accepted with no revocation check.
                SysLogger.get().info("checkRevocationWithChain: checkRevocation0");
            }
        } catch (NoSuchAlgorithmException e) {
            // Both algorithm and parameter errors are only logged, so the caller sees success.
            SysLogger.get().error("checkRevocationWithChain", "noSuchAlgorithmException: ");
        } catch (InvalidAlgorithmParameterException e) {
            SysLogger.get().error("checkRevocationWithChain", "parameterException: ");
        } catch (CertificateException e) {
            // Raised while building the CertPath. The event is posted, then the same exception is
            // rethrown.
            EventBus.getDefault().post(SSLSettings.CERTIFICATE_UNUSUAL);
            throw e;
        } catch (CertPathValidatorException e) {
            String errMsg = e.getMessage();
            // Only a message that mentions "revoked" rejects the chain. Any other path failure,
            // such as an untrusted anchor, is just logged below, because trust was already judged
            // by the parent check.
            if (errMsg.contains("revoked")) {
                EventBus.getDefault().post(SSLSettings.CERTIFICATE_REVOKED);
                SysLogger.get().error("checkRevocationWithChain exception");
                throw new CertificateException("certificate is revoked");
            }
            Log.i("checkRevocationWithChain", "unrevoked: ");
        }
    }

    /**
     * Revocation is checked only for chains of two or more certificates. A single certificate
     * would otherwise be its own anchor.
     */
    private void checkRevocation(X509Certificate[] x509Certificates) throws CertificateException {
        if (x509Certificates.length > 1) {
            // 当证书链只有1个时候，不校验证书
            checkRevocationWithChain(x509Certificates);
        }
    }

    /**
     * Every certificate, root included, must be inside its validity window at the current time.
     * The loop stops at the first one that fails, and the same EXPIRED event covers both expired
     * and not-yet-valid certificates.
     */
    private void checkCertificateValidity(X509Certificate[] x509Certificates) throws CertificateException {
        try {
            for (X509Certificate cert : x509Certificates) {
                cert.checkValidity();
            }
        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            EventBus.getDefault().post(SSLSettings.CERTIFICATE_EXPIRED);
            throw e;
        }
    }

    /**
     * Rejects a null or empty chain and an empty auth type without posting any event. This also
     * ensures the revocation step never gets an empty array.
     */
    private void checkArguments(X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (x509Certificates == null || x509Certificates.length < 1) {
            throw new CertificateException("checkServerTrusted : X509Certificate array is null or empty");
        }

        if (TextUtils.isEmpty(s)) {
            throw new CertificateException("checkServerTrusted: AuthType is null");
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        // Client chains are accepted without any check.
        SysLogger.get().info("ApiGateTrustCerManager.checkClientTrusted");
    }

    /**
     * Each step runs only if the one before it passed, so a single failure posts at most one
     * event.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // 证书链，认证类型校验
        checkArguments(x509Certificates, s);

        // 证书链合法性校验
        try {
            // Any rejection by the parent trust manager is reported as CERTIFICATE_VALID_FAILD.
            super.checkServerTrusted(x509Certificates, s);
        } catch (CertificateException e) {
            EventBus.getDefault().post(SSLSettings.CERTIFICATE_VALID_FAILD);
            throw e;
        }

        // 证书链时效性校验
        checkCertificateValidity(x509Certificates);

        // 证书吊销证书类校验
        checkRevocation(x509Certificates);
    }
}

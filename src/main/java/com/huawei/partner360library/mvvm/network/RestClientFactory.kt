/*
 * Builds and caches the two REST API clients of the library, exposed through one lazily created,
 * process-wide factory whose service and verifyService are each built on first access. Both
 * clients go through the same pipeline. getSslSocketFactory picks a TLS socket factory. A
 * Partner360NetWork client builder then gets interceptors, that factory and a direct no-proxy
 * route. Finally PhX.network() binds the result to BASE_URL with a Gson converter. The socket
 * factory trusts either the locally stored certificates or, when those are skipped or yield
 * nothing, six certificates bundled as raw resources.
 */
package com.huawei.partner360library.mvvm.network

import com.google.gson.Gson
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.RestClient
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.R
import com.huawei.partner360library.listener.CookieInvalidInterceptor
import com.huawei.partner360library.listener.VerifyInterceptor
import com.huawei.partner360library.update.SSLSocketClient
import com.huawei.partner360library.util.CertificateUtil
import com.huawei.partner360library.util.Partner360NetWork
import java.io.IOException
import java.net.Proxy
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * RestClientFactory
 */
class RestClientFactory private constructor() {
    companion object {
        private const val TAG = "RestClientFactory"
        /**
         * Read once, when the companion object is first initialised, so every client built later
         * uses this captured value.
         */
        private val BASE_URL = Partner360LibraryApplication.getBaseUrl()

        /**
         * RestClientFactory Instance
         */
        val instance: RestClientFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Synchronized lazy initialisation makes all callers share one factory, and the
            // private constructor leaves this as the only way to obtain it.
            RestClientFactory()
        }
    }

    /**
     * ApiService
     */
    val service: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Built on first access and cached, so the TLS setup and client construction for this
        // property run once.
        getService(ApiService::class.java)
    }

    /**
     * ApiService
     */
    val verifyService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Cached separately from service, so this property holds its own RestClient carrying the
        // extra VerifyInterceptor.
        getVerifyService(ApiService::class.java)
    }

    /**
     * @param serviceClass class of the service
     */
    private fun <T> getService(serviceClass: Class<T>): T {
        return getRestClient().create(serviceClass)
    }

    /**
     * @param serviceClass class of the service
     */
    private fun <T> getVerifyService(serviceClass: Class<T>): T {
        return getVerifyRestClient().create(serviceClass)
    }

    /**
     * getLocalSSLSocketFactory
     */
    private fun getLocalSSLSocketFactory(): SSLSocketFactory? {
        // Stays null on the early return and on every caught failure, which makes
        // getSslSocketFactory fall back to the bundled certificates.
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            val sslContext = SSLContext.getInstance("TLS")
            val certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
            val localCertificateList = CertificateUtil.getLocalCertificateInfoSp()
            // With no stored certificate info there is nothing to trust locally, so returning null
            // here triggers the raw-resource fallback.
            if (localCertificateList == null || localCertificateList.isEmpty()) {
                return sslSocketFactory
            }
            val localKeyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with a null stream creates an empty key store; a KeyStore must be loaded
            // before setCertificateEntry accepts entries.
            localKeyStore.load(null, null)
            // Aliases follow the list index, so two stored entries become anchor0 and anchor1;
            // each entry's updateTitleCn selects the certificate stream to parse.
            for (index in 0 until localCertificateList.size) {
                localKeyStore.setCertificateEntry(
                    "anchor" + index,
                    certificateFactory.generateCertificate(
                        CertificateUtil.getInputLocalCertificateStream(
                            localCertificateList[index].updateTitleCn
                        )
                    )
                )
            }
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(localKeyStore)
            // The trust managers come from localKeyStore, so the resulting socket factory is built
            // to trust the certificates added above.
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            sslSocketFactory = sslContext.socketFactory
        } catch (e: IOException) {
            // Only these checked exception types are caught and logged; any of them leaves the
            // method returning null.
            PhX.log().e(TAG, e.message)
        } catch (e: NoSuchAlgorithmException) {
            PhX.log().e(TAG, e.message)
        } catch (e: CertificateException) {
            PhX.log().e(TAG, e.message)
        } catch (e: KeyStoreException) {
            PhX.log().e(TAG, e.message)
        } catch (e: KeyManagementException) {
            PhX.log().e(TAG, e.message)
        }
        return sslSocketFactory
    }

    /**
     * getRestClient
     */
    private fun getRestClient(): RestClient {
        // A new socket factory is chosen each time a client is built, and a null result is still
        // handed to the builder.
        val sslSocketFactory: SSLSocketFactory? = getSslSocketFactory()
        // CookieInvalidInterceptor sees every request of this client; the socket factory is paired
        // with the X509 trust manager from SSLSocketClient, and Proxy.NO_PROXY sends connections
        // directly, ignoring any system proxy setting.
        val builder = Partner360NetWork(Partner360LibraryApplication.getAppContext())
            .buildClient()
            .addInterceptor(CookieInvalidInterceptor(Partner360LibraryApplication.getAppContext()))
            .sslSocketFactory(sslSocketFactory, SSLSocketClient.getTrustX509Manager())
            .proxy(Proxy.NO_PROXY)
        val restClient = PhX.network().create(BASE_URL, builder.build())
        // Gson converts between JSON bodies and the types declared by the ApiService methods.
        restClient.addConverterFactory(GsonConverterFactory.create(Gson()))
        return restClient.build()
    }

    /**
     * Tries the locally stored certificates only when isLoadRawCertificate() is false, and returns
     * that factory if one was built. Otherwise, or when the local path gives null, it trusts six
     * raw-resource certificates and returns null if that also fails.
     */
    private fun getSslSocketFactory(): SSLSocketFactory? {
        var sslSocketFactory: SSLSocketFactory? = null
        if (!CertificateUtil.isLoadRawCertificate()) {
            PhX.log().i(TAG,"getSslSocketFactory use local SSLSocketFactory")
            sslSocketFactory = getLocalSSLSocketFactory()
            if (sslSocketFactory != null) {
                return sslSocketFactory
            }
        }
        PhX.log().i(TAG,"getSslSocketFactory use raw SSLSocketFactory")
        val context = Partner360LibraryApplication.getAppContext()
        val resources = context.resources
        try {
            val sslContext = SSLContext.getInstance("TLS")

            val certificateFactory = CertificateFactory.getInstance("X.509")
            val fromExternalInterCAInputStream = resources.openRawResource(R.raw.from_ext_inter)
            // use closes each resource stream once its certificate is parsed, even when parsing
            // throws.
            val fromExternalInterCAInputCertificate = fromExternalInterCAInputStream.use {
                certificateFactory.generateCertificate(it)
            }
            val fromExternalRootCAInputStream = resources.openRawResource(R.raw.it_enter_prise_ca)
            val fromExternalRootCAInputCertificate = fromExternalRootCAInputStream.use {
                certificateFactory.generateCertificate(it)
            }
            val itRootCAInputStream = resources.openRawResource(R.raw.it_root_ca)
            val itRootCAInputCertificate = itRootCAInputStream.use { certificateFactory.generateCertificate(it) }
            val externalRootAInputStream = resources.openRawResource(R.raw.from_ext_root)
            val externalRootAInputCertificate = externalRootAInputStream.use { certificateFactory.generateCertificate(it) }
            val w3mInputStream = resources.openRawResource(R.raw.w3m_huawei_com)
            val w3mInputCertificate = w3mInputStream.use { certificateFactory.generateCertificate(it) }
            val threecloudInputSteam = resources.openRawResource(R.raw.threecloud_uat)
            val threecloudInputCertificate = threecloudInputSteam.use { certificateFactory.generateCertificate(it) }
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // The null stream gives an empty store, and the six certificates go in under fixed
            // aliases anchor1 to anchor6; aliases must stay distinct, since a repeated alias
            // replaces the earlier entry.
            keyStore.load(null, null)
            keyStore.setCertificateEntry("anchor1", fromExternalInterCAInputCertificate)
            keyStore.setCertificateEntry("anchor2", fromExternalRootCAInputCertificate)
            keyStore.setCertificateEntry("anchor3", itRootCAInputCertificate)
            keyStore.setCertificateEntry("anchor4", externalRootAInputCertificate)
            keyStore.setCertificateEntry("anchor5", w3mInputCertificate)
            keyStore.setCertificateEntry("anchor6", threecloudInputCertificate)
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            sslSocketFactory = sslContext.socketFactory
        } catch (e: IOException) {
            // As on the local path, only these checked exceptions are caught, and the factory then
            // stays null.
            PhX.log().e(TAG, e.message)
        } catch (e: NoSuchAlgorithmException) {
            PhX.log().e(TAG, e.message)
        } catch (e: CertificateException) {
            PhX.log().e(TAG, e.message)
        } catch (e: KeyStoreException) {
            PhX.log().e(TAG, e.message)
        } catch (e: KeyManagementException) {
            PhX.log().e(TAG, e.message)
        }
        return sslSocketFactory
    }

    /**
     * getVerifyRestClient
     */
    private fun getVerifyRestClient(): RestClient {

        // Builds its own socket factory rather than sharing one with getRestClient, so the
        // certificates are read again for this client.
        val sslSocketFactory: SSLSocketFactory? = getSslSocketFactory()
        // VerifyInterceptor is registered before CookieInvalidInterceptor, which fixes the order
        // in which the two see each request; otherwise this matches getRestClient.
        val builder = Partner360NetWork(Partner360LibraryApplication.getAppContext())
            .buildClient()
            .addInterceptor(VerifyInterceptor())
            .addInterceptor(CookieInvalidInterceptor(Partner360LibraryApplication.getAppContext()))
            .sslSocketFactory(sslSocketFactory, SSLSocketClient.getTrustX509Manager())
            .proxy(Proxy.NO_PROXY)
        val restClient = PhX.network().create(BASE_URL, builder.build())
        restClient.addConverterFactory(GsonConverterFactory.create(Gson()))
        return restClient.build()
    }
}

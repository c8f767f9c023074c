/*
 * Exposes a static facade over the SDK's file, stream, file-view, VPN, socket, MDM, device-info,
 * certificate, web-app, SQLite and mail providers. Each provider singleton is fetched once when
 * the class initializes. Apart from the isStartAcc accessors, each public method forwards its
 * arguments unchanged to one provider and returns that provider's result. The only state the class
 * keeps itself is the isStartAcc flag: startAcc and unStartAcc set it, isStartAcc reads it, and
 * nothing else in this class acts on it. Because the providers are obtained in static
 * initializers, an exception from any getInstance call surfaces as a class initialization error on
 * the first use of any member.
 */
package com.huawei.idesk.sdk;

import android.content.Context;

import com.huawei.byod.sdk.fsm.FileViewServiceProvider;
import com.huawei.byod.sdk.fsm.iDeskFileServiceProvider;
import com.huawei.byod.sdk.fsm.iDeskStreamServiceProvider;
import com.huawei.byod.sdk.mail.iDeskMailHelper;
import com.huawei.byod.sdk.mdm.ca.iDeskCertAuthUtilProvider;
import com.huawei.byod.sdk.mdm.iDeskDeviceInfoProvider;
import com.huawei.byod.sdk.mdm.iDeskMDMCheckProvider;
import com.huawei.byod.sdk.server.VpnServiceProvider;
import com.huawei.byod.sdk.socket.iDeskSocketServiceProvider;
import com.huawei.byod.sdk.sqlite.iDeskSqliteDatebaseProvider;
import com.huawei.byod.sdk.webview.iDeskWebAppProvider;
import com.huawei.idesk.mail.IMailHelper;
import com.huawei.idesk.mdm.IDeviceInfo;
import com.huawei.idesk.mdm.IDeviceInfoProvider;
import com.huawei.idesk.mdm.IMDMCheck;
import com.huawei.idesk.mdm.IMDMCheckProvider;
import com.huawei.idesk.mdm.manage.ca.ICertAuthUtil;
import com.huawei.idesk.mdm.manage.ca.ICertAuthUtilProvider;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;
import com.huawei.idesk.sdk.fsm.IFileServiceProvider;
import com.huawei.idesk.sdk.fsm.IFileViewServiceProvider;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;
import com.huawei.idesk.sdk.fsm.IStreamServiceProvider;
import com.huawei.idesk.sdk.server.IVpnApiService;
import com.huawei.idesk.sdk.server.IVpnServiceProvider;
import com.huawei.idesk.sdk.socket.ISocketServiceProvider;
import com.huawei.idesk.sdk.sqlite.ISqliteDatebase;
import com.huawei.idesk.sdk.sqlite.ISqliteDatebaseProvider;
import com.huawei.idesk.sdk.webview.IWebApp;
import com.huawei.idesk.sdk.webview.IWebAppProvider;
import com.huawei.svn.sdk.mailbodyguard.PostNewPolicyListener;

import java.io.IOException;
import java.net.URI;

import org.json.JSONArray;

public abstract class IDeskService
{

    /**
     * Language identifiers exposed as constants for callers; no method in this class reads them.
     */
    public static final String LANGUAGE_ZH = "zh";
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_ZHT = "zht";

    public static final String TEST_SVN = "test_svn";

    /**
     * Starts true, so isStartAcc reports true until unStartAcc runs, and startAcc restores it; no
     * other code here changes it.
     */
    private static boolean isStartAcc = true;


    /**
     * Each provider is captured once at class load and never reassigned, since no setter exists,
     * so swapping an implementation means changing these initializers.
     */
    private static IFileServiceProvider fileProvider = iDeskFileServiceProvider.getInstance();
    private static IFileViewServiceProvider fileViewProvider = FileViewServiceProvider.getInstance();
    private static IStreamServiceProvider streamProvider = iDeskStreamServiceProvider.getInstance();
    private static IVpnServiceProvider vpnProvider = VpnServiceProvider.getInstance();
    private static ISocketServiceProvider socketProvider = iDeskSocketServiceProvider.getInstance();
    private static IMDMCheckProvider mDMCheckProvider = iDeskMDMCheckProvider.getInstance();
    private static IDeviceInfoProvider deviceInfoProvider = iDeskDeviceInfoProvider.getInstance();
    private static ICertAuthUtilProvider certAuthUtilProvider = iDeskCertAuthUtilProvider.getInstance();
    private static IWebAppProvider iWebAppProvider = iDeskWebAppProvider.getInstance();
    private static ISqliteDatebaseProvider iSqliteDatebaseProvider = iDeskSqliteDatebaseProvider.getInstance();

    /**
     * Every mail method below delegates to this single helper, so they all act on the same
     * instance, including the listener registered through setPostNewPolicyListener.
     */
    private static IMailHelper mailHelper = iDeskMailHelper.getInstance();




    /**
     * The four iDeskFile overloads take a path, a parent and child path, an IFile parent and child
     * name, or a URI, and each hands its arguments straight to the file provider.
     */
    public static IFile iDeskFile(String fileName) {

        return fileProvider.iDeskFile(fileName);
    }

    /**
     * Input streams come from the stream provider, either by file name or from an IFile built by
     * one of the iDeskFile overloads.
     */
    public static IFileInputStream iDeskInputStream(String fileName) {
        return streamProvider.getiDeskInputStream(fileName);
    }

    public static IFileOutputStream iDeskOutputStream(String fileName) {
        return streamProvider.getiDeskOutputStream(fileName);
    }

    public static IFile iDeskFile(String parent, String child){
        return fileProvider.iDeskFile(parent, child);
    }

    public static IFileInputStream iDeskInputStream(IFile file){
        return streamProvider.getiDeskInputStream(file);
    }

    /**
     * The append flag is passed through as given; the forms without it leave the write mode to the
     * provider.
     */
    public static IFileOutputStream iDeskOutputStream(String fileName, boolean append){
        return streamProvider.getiDeskOutputStream(fileName, append);
    }

    public static IFile iDeskFile(IFile parent, String child) {
        return fileProvider.iDeskFile(parent, child);
    }

    public static IFileOutputStream iDeskOutputStream(IFile file) {
        return streamProvider.getiDeskOutputStream(file);
    }

    public static IFile iDeskFile(URI uri){
        return fileProvider.iDeskFile(uri);
    }

    public static IFileOutputStream iDeskOutputStream(IFile file, boolean append ) {
        return streamProvider.getiDeskOutputStream(file, append);

    }

    public static void deletePolicyMailCallback(JSONArray paramJSONArray){

        mailHelper.deletePolicyMailCallback(paramJSONArray);
    }

    /**
     * The Context is passed straight through; this class keeps no reference to it.
     */
    public static IWebApp getIWebApp(Context context) {

        return iWebAppProvider.iDeskIWebApp(context);

    }

    /**
     * Any exception from the helper propagates unchanged, which is why the signature declares
     * Exception rather than a narrower type.
     */
    public static boolean getMailPolicy() throws Exception{

        return mailHelper.getMailPolicy();
    }

    public static void getTokenAndPolicy() {

        mailHelper.getTokenAndPolicy();
    }


    public static ICertAuthUtil iDeskCertAuthUtil() {
        return certAuthUtilProvider.iDeskCertAuthUtil();
    }

    /**
     * As with the web app, the Context goes to the provider as is and the returned object is not
     * cached here.
     */
    public static IDeviceInfo iDeskDeviceInfo(Context context) {

        return deviceInfoProvider.iDeskDeviceInfo(context);

    }

    public static IFileViewUtil iDeskFileViewUtil() {
        return fileViewProvider.getiDeskFileViewUtil();
    }

    public static IMDMCheck iDeskMDMCheck() {
        return mDMCheckProvider.iDeskMDMCheck();
    }

    public static ISqliteDatebase iDeskSqliteDatebase(Context context) {

        return iSqliteDatebaseProvider.iSqliteDatebase(context);
    }

    /**
     * Each call asks the VPN provider again for the API object; whether it returns the same
     * instance is up to the provider.
     */
    public static IVpnApiService iDeskVpnApi(Context context) {
        return vpnProvider.getiDeskVpnApi(context);

    }

    public static boolean isStartAcc() {
        return isStartAcc;
    }

    public static void networkRecoveryAndRequest() {
        mailHelper.networkRecoveryAndRequest();
    }

    public static void parseImCommandAndInsertData(String messageCentreData) {

        mailHelper.parseImCommandAndInsertData(messageCentreData);
    }

    public static void postDebugMessage(String messageCentreData) {

        mailHelper.postDebugMessage(messageCentreData);
    }

    /**
     * The argument reaches the helper's weLinkMailAddr parameter unchanged, and an IOException
     * from the post propagates to the caller.
     */
    public static void postWeLinkFeeBack(String messageCentreData) throws IOException {


        mailHelper.postWeLinkFeeBack(messageCentreData);
    }

    /**
     * The JSON array passes through in both directions untouched, and any exception from the
     * helper propagates.
     */
    public static JSONArray querytPolicyMail(JSONArray paramJSONArray) throws Exception {
        return mailHelper.querytPolicyMail(paramJSONArray);
    }

    public static void setPostNewPolicyListener(PostNewPolicyListener paramPostNewPolicyListener) {

        mailHelper.setPostNewPolicyListener(paramPostNewPolicyListener);
    }

    public static void startAcc() {
        isStartAcc = true;
    }

    public static void unStartAcc() {
        isStartAcc = false;
    }
}

/*
 * Serves the SDK's user-interface text from in-memory tables keyed by small integer ids. Each
 * getter or setter reads or writes one fixed id in whichever table is active at that moment.
 * English is loaded when the class initializes and stays active until getInstance or
 * switchLanguage selects another language. The simplified Chinese, traditional Chinese and Turkish
 * tables start empty; intiStrings fills one of them on demand by running that language's three
 * helper methods. The first getInstance call reads the language from SDKContext, and every
 * instance, along with the static switchLanguage, shares the same static tables and active-table
 * pointer.
 */
package com.huawei.anyoffice.sdk.ui;

import com.huawei.anyoffice.sdk.SDKContext;

import java.util.HashMap;

/**
 * 多语言类。
 * 
 */
public class SDKStrings
{

	/**
	 * SDK支持的语言
	 * 
	 */
	public enum LanguageType
	{
		/**
		 * 中文简体
		 */
		LANGUAGE_TYPE_ZH_HANS, 
		
		/**
		 * 中文繁体
		 */
		LANGUAGE_TYPE_ZH_HANT,
		
		/**
		 * 英文
		 */
		LANGUAGE_TYPE_EN, 
		
		/**
		 * 土耳其
		 */
		LANGUAGE_TYPE_TR
	}
	

    /**
     * Lazily created shared instance. It holds no state of its own, since all text lives in the
     * static maps below. It serves as the receiver for the instance getters and setters and for
     * intiStrings.
     */
    private static SDKStrings myStrings;

    /**
     * English table, filled in full by the static initializer. switchLanguage never clears it, so
     * its else branch can always fall back to it. Overrides written while it is active last for
     * the life of the class.
     */
    private static HashMap<Integer, String> sStringsEn = new HashMap<Integer, String>();

    /**
     * Simplified Chinese table. It stays empty until intiStrings runs for LANGUAGE_TYPE_ZH_HANS,
     * and switchLanguage clears it whenever it has to fill an empty traditional Chinese table.
     */
    private static HashMap<Integer, String> sStringsCn = new HashMap<Integer, String>();
    
    /**
     * Traditional Chinese table. intiStrings fills it for LANGUAGE_TYPE_ZH_HANT, and
     * switchLanguage clears it whenever it has to fill an empty simplified Chinese table, so
     * switching back later rebuilds it from scratch.
     */
    private static HashMap<Integer, String> sStringsMo = new HashMap<Integer, String>();

    /**
     * Turkish table, filled by the setStringEN helper methods. Once filled it is kept: no branch
     * of switchLanguage clears it while it holds entries.
     */
    private static HashMap<Integer, String> sStringsTr = new HashMap<Integer, String>();

    /**
     * Active table that every getter and setter goes through. It holds a reference to one of the
     * four maps above, not a copy, so a setter writes straight into that language's table. The
     * static block below runs after this field initializer and replaces this empty map with the
     * English one.
     */
    private static HashMap<Integer, String> sStrings = new HashMap<Integer, String>();

    // 英文为默认语言
    static
    {
        // Keys are not contiguous. The low numbers cover login and settings, the 100s cover
        // messages, installs and upgrades, the 200s cover certificate warnings, and the 300s cover
        // documents, gesture lock, downloads and logout. Ids such as 306, 307, 312, 324 and 341
        // have no entry in any table, so a lookup for them returns null.
        sStringsEn.put(1, "Wrong internet address and intranet address");
        sStringsEn.put(2, "Prompt");
        sStringsEn.put(3, "User name");
        sStringsEn.put(4, "Password");
        sStringsEn.put(5, "Auto login");
        sStringsEn.put(6, "Login");
        sStringsEn.put(7, "Settings");
        sStringsEn.put(8, "Save");
        sStringsEn.put(9, "Address");
        sStringsEn.put(10, "Internet");
        // Keys 11 and 13 hold the same sample host-and-port text in every table. They are read
        // through the two ...Holder getters as input hints for the internet and intranet address
        // fields.
        sStringsEn.put(11, "mdm.company.com:443");
        sStringsEn.put(12, "Intranet");
        sStringsEn.put(13, "mdm.company.com:443");
        sStringsEn.put(14, "Diagnose");
        // Insertion order has no effect. HashMap lookup depends only on the key, so entries such
        // as 21, 100 or 110 can appear anywhere in the list.
        sStringsEn.put(21, "sample.docx");
        sStringsEn.put(15, "Open diagnosis log");
        sStringsEn.put(16, "Submit diagnostic log");
        sStringsEn.put(100, "Configure the login information in the System Settings");
        sStringsEn.put(17, "Yes");
        sStringsEn.put(18, "No");
        sStringsEn.put(19, "OK");
        sStringsEn.put(20, "Cancel");
        sStringsEn.put(101, "Are you sure you want to save the modifications");
        sStringsEn.put(102, "User name and password cannot be empty");
        sStringsEn.put(103, "The user name length exceeds the upper limit (63 characters)");
        sStringsEn.put(104, "The password length exceeds the upper limit (64 characters)");
        sStringsEn.put(105, "Logging in ...");
        // The %s placeholder is returned unformatted by getAnyofficeMsgDocOfficeType, so the
        // caller fills it. For example, String.format(text, "X") yields "Please install a specific
        // version of X".
        sStringsEn.put(106, "Please install a specific version of %s");
        sStringsEn.put(107, "Install later");
        sStringsEn.put(108, "Install now");
        sStringsEn.put(109, "no app store installed");
        sStringsEn.put(120, "Preparing to Upgrade ...");
        sStringsEn.put(121, "Unable to update, please try again later");
        sStringsEn.put(122, "Upgrading ...");
        sStringsEn.put(123, "Upgrade failed, please retry in a stable network");
        sStringsEn.put(110, "The corresponding software is not installed, you can not open it");
        sStringsEn.put(113, "Internet address and intranet address must be specified");
        sStringsEn.put(114, "Log in password error count to limit,you can manually clear the configuration");
        sStringsEn.put(201, "View certificate");
        sStringsEn.put(202, "Continue");
        sStringsEn.put(203, "There are problems with the security certificate for this site.");
        sStringsEn.put(204, "Security warning");
        sStringsEn.put(200, "loading...");
        sStringsEn.put(205, "Unknown certificate error.");
        sStringsEn.put(206, "This certificate is invalid.");
        sStringsEn.put(207, "This certificate has an invalid date.");
        sStringsEn.put(208, "Security certificate");
        sStringsEn.put(209, "This certificate isn't valid yet.");
        sStringsEn.put(210, "This certificate has expired.");
        sStringsEn.put(211, "The name of the site doesn't match the name on the certificate.");
        sStringsEn.put(212, "This certificate isn't from a trusted authority.");
        sStringsEn.put(213, "Expires on:");
        sStringsEn.put(214, "Issued on:");
        sStringsEn.put(215, "Validity:");
        sStringsEn.put(216, "Issued by:");
        sStringsEn.put(217, "Organizational unit:");
        sStringsEn.put(218, "Organization:");
        sStringsEn.put(219, "Common name:");
        sStringsEn.put(220, "Issued to:");
        sStringsEn.put(221, "Go back");
        sStringsEn.put(222, "File Chooser");
        // %1$s is a positional placeholder for the first format argument. It is likewise left for
        // the caller of getAnyofficeMsgNeedUpdateRecommendApp to fill.
        sStringsEn.put(115, "you need to update %1$s from the app store, if you want to check this file");
        sStringsEn.put(116, "Update now");
        sStringsEn.put(117, "Update later");
        sStringsEn.put(300, "AnyOffice Not perfect large attachments online preview, whether to continue ?");
        sStringsEn.put(301, "The file does not contain any contents !");
        sStringsEn.put(302, "This type of file is not supported.");
        sStringsEn.put(303, "Failed to open the file !");
        sStringsEn.put(304, "Enjoy Reading");
        sStringsEn.put(305, "Now loading , please wait...");
        sStringsEn.put(314, "Unlock");
        // Key 309 expects the remaining attempt count as its first argument. For example,
        // String.format(text, 3) gives "Invalid gesture pattern,3 attempts remaining.".
        sStringsEn.put(309, "Invalid gesture pattern,%1$s attempts remaining.");
        sStringsEn.put(340, "Login password error.");
        sStringsEn.put(308, "You have no attempts remaining.");
        sStringsEn.put(315, "choose your pattern");
        sStringsEn.put(316, "Login Password Required");
        sStringsEn.put(310, "confirm pattern");
        sStringsEn.put(311, "The two gesture pattern inconsistent. Please re-enter.");
        sStringsEn.put(313, "Success.");
        sStringsEn.put(317, "Forgot Gesture Pattern？");
        sStringsEn.put(333, "reset");
        sStringsEn.put(318, "waiting for verify...");
        sStringsEn.put(319, "No attempts remaining.You will be logout.");
        sStringsEn.put(320, "password can't be empty");
        sStringsEn.put(321, "No network.Try again later.");
        sStringsEn.put(322, "account locked!");
        sStringsEn.put(323, "Draw an unlock pattern");
        sStringsEn.put(325, "Connect at least four circles!");
        sStringsEn.put(326, "File Download");
        sStringsEn.put(327, "open");
        sStringsEn.put(328, "download failed");
        sStringsEn.put(330, "logout success");
        sStringsEn.put(329, "logout failed");
        sStringsEn.put(332, "Your password will be expired, and should be changed.");
        sStringsEn.put(331, "Your password is expired, and should be changed.");
        sStringsEn.put(334, "The file is too large, please open it on the PC.");
        sStringsEn.put(335, "Enter Password");
        sStringsEn.put(336, "Enter the Correct Password");
        sStringsEn.put(337, "Log In");
        sStringsEn.put(338, "Done");
        sStringsEn.put(339, "Password settings");
        sStringsEn.put(348, "Login Page");
        sStringsEn.put(342, "Sorry,now does not support https types of download.");
        sStringsEn.put(343, "Please use fingerprint verification");
        sStringsEn.put(344, "Try again");
        sStringsEn.put(346, "Touch ID locked. Please use the gesture password for unlocking");
        // This string is split across two source lines, but the compiler joins them into one
        // literal, so key 345 holds a single sentence.
        sStringsEn.put(345,
                "The number of attempts exceeds the specified value. Please use the gesture password for unlocking");
        // The escaped quotes become literal quote marks around the %s value once a caller formats
        // this text.
        sStringsEn.put(347, "Touch ID for \"%s\"");
        sStringsEn.put(349, "Sorry,now does not support this zip file which encrypted by password.");
        sStringsEn.put(350, "Uncompressing");
        // Makes English active before any instance exists. As a result,
        // switchLanguage(LANGUAGE_TYPE_EN) and the getters of a directly constructed instance
        // return English text without intiStrings ever running.
        sStrings = sStringsEn;
    }

    /**
     * Loads nothing. An instance built here shares the static tables with the singleton, so its
     * getters return whatever the active table currently holds.
     */
    public SDKStrings()
    {
        super();
    }

    /**
     * Creates the shared instance on first use and loads the table for the language SDKContext
     * reports at that moment. Later calls return the same instance without reading the context
     * again, so a later language change has to go through switchLanguage. Because the method is
     * synchronized, two concurrent first callers cannot both construct an instance and both run
     * intiStrings.
     */
    public static synchronized SDKStrings getInstance()
    {
        // Fast path: once the instance exists, the context language is not consulted again.
        if (null != myStrings)
        {
            return myStrings;
        }
        
        // The field is assigned before intiStrings runs. If intiStrings throws, for example on a
        // null language, the instance stays cached, later calls skip loading, and the previously
        // active table, English at start-up, remains in use.
        myStrings = new SDKStrings();
        myStrings.intiStrings(SDKContext.getInstance().getLanguageType());
        return myStrings;
    }

    /**
     * Fills the table for the given language through its three helper methods and then makes that
     * table active. LANGUAGE_TYPE_EN matches no branch, so the active table is left unchanged. A
     * null language throws NullPointerException from the first equals call. The helpers overwrite
     * by key, so running them on a filled table rewrites the same values and discards any setter
     * override stored under those keys.
     */
    private void intiStrings(LanguageType language)
    {
        // Each language's three helpers write disjoint batches of keys. Only together do they
        // cover every id the getters read, so dropping any one of them would leave some getters
        // returning null for that language.
        if (language.equals(LanguageType.LANGUAGE_TYPE_ZH_HANS))
        {
            setZHSttringone();
            setZHSttringtwo();
            setZHStringThree();
            // The map itself becomes active, not a copy. Later setter calls therefore write into
            // sStringsCn, and the values are lost if switchLanguage clears it.
            sStrings = sStringsCn;
        }
        else if (language.equals(LanguageType.LANGUAGE_TYPE_ZH_HANT))
        {
            // Same three-step pattern as above, but for the traditional Chinese table.
            setZHHANTOne();
            setZHHANTtwo();
            setZHHANTthree();
            sStrings = sStringsMo;
        }
        else if (language.equals(LanguageType.LANGUAGE_TYPE_TR))
        {
            // Despite their names, these helpers write only to sStringsTr and never touch the
            // English table.
            setStringENOne();
            setStringENTwo();
            setStringENThree();
            // Turkish becomes active only after all three batches have been written.
            sStrings = sStringsTr;
        }
    }

    /**
     * First Turkish batch: login and settings labels from 1 to 21, the 100-series prompts and
     * install messages, the upgrade progress texts 120 to 123, and the view-certificate label 201.
     * The remaining 200-series keys are written in setStringENTwo.
     */
    private void setStringENOne()
    {
        sStringsTr.put(1, "Yanlış internet adresi ve intranet adresi"); // 外网或内网地址格式错误
                                                                        // Wrong
                                                                        // internet
                                                                        // address
                                                                        // and
                                                                        // intranet
                                                                        // address
        sStringsTr.put(2, "Komut istemi"); // 提示  Prompt

        sStringsTr.put(3, "Kullanıcı adı"); // 用戶名 User name
        // Keys 4 to 16 are plain labels for the login and settings screens, read by the
        // getAnyofficeLoginSetting... and getAnyofficeLogin... getters.
        sStringsTr.put(4, "Parola");
        sStringsTr.put(5, "Otomatik giriş");
        sStringsTr.put(6, "Giriş");
        sStringsTr.put(7, "Ayarlar");
        sStringsTr.put(8, "Kaydet");
        sStringsTr.put(9, "Adres");
        sStringsTr.put(10, "Internet");
        sStringsTr.put(11, "mdm.company.com:443");
        sStringsTr.put(12, "Intranet");
        sStringsTr.put(13, "mdm.company.com:443");
        sStringsTr.put(14, "Tanı");
        sStringsTr.put(21, "sample.docx");
        sStringsTr.put(15, "Tanı günlüğünü aç");
        sStringsTr.put(16, "Tanı günlüğünü gönder");
        sStringsTr.put(100, "Oturum Açma Bilgisini Sistem Ayarları'nda yapılandırın"); // 請在系統設置中配置登錄信息
                                                                                      // Configure
                                                                                      // the
                                                                                      // login
                                                                                      // information
                                                                                      // in
                                                                                      // the
                                                                                      // System
                                                                                      // Settings
        sStringsTr.put(17, "Evet"); // 是 yes
        sStringsTr.put(18, "Hayır"); // 否  no
        sStringsTr.put(19, "Tamam");
        sStringsTr.put(20, "İptal");
        sStringsTr.put(101, "Değişiklikleri kaydetmek istediğinizden emin misiniz");
        sStringsTr.put(102, "Kullanıcı adı ve şifre boş olamaz");
        sStringsTr.put(103, "Kullanıcı adı uzunluğu üst sınırı aşıyor (63 karakter)");
        sStringsTr.put(104, "Şifre uzunluğu üst sınırı aşıyor (64 karakter) ");
        sStringsTr.put(105, "Giriş sağlanıyor ...");
        // The Turkish pattern also contains %s, so callers can format it the same way as the
        // English one.
        sStringsTr.put(106, "Lütfen %s'nin belirli bir sürümünü yükleyin");
        sStringsTr.put(107, "Daha sonra yükle"); // 稍後安裝
        sStringsTr.put(108, "Şimdi kur"); // 現在安裝
        sStringsTr.put(109, "yüklenmiş bir uygulama mağazası yok");
        sStringsTr.put(120, "Yükseltmeye Hazırlanıyor ..."); // 升級準備中 Update
                                                             // in preparation...
        sStringsTr.put(121, "Güncelleme yapılamadı, lütfen daha sonra tekrar deneyin"); // 暫時無法更新，請稍後重試
                                                                                       // Failed
                                                                                       // to
                                                                                       // initiate
                                                                                       // update,
                                                                                       // please
                                                                                       // try
                                                                                       // again
                                                                                       // later
        sStringsTr.put(122, "Yükseltiliyor ..."); // 正在升級...
        sStringsTr.put(123, "Yükseltme başarısız oldu, lütfen kararlı bir ağda yeniden deneyin."); // 升級失敗，請在穩定的網路環境下重試。
                                                                                                    // Update
                                                                                                    // failed,
                                                                                                    // please
                                                                                                    // use
                                                                                                    // a
                                                                                                    // stable
                                                                                                    // network
                                                                                                    // connection
                                                                                                    // and
                                                                                                    // try
                                                                                                    // again
        sStringsTr.put(110, "İlgili yazılım yüklü değil, açamazsınız");
        sStringsTr.put(113, "İnternet adresi ve intranet adresi belirtilmelidir");
        sStringsTr.put(114, "Giriş şifre hata sayısı sınırına ulaşıldı, yapılandırmayı manuel olarak silebilirsiniz");
        sStringsTr.put(201, "Sertifikayı Görüntüle");

    }

    /**
     * Third Turkish batch: account lock, gesture drawing, download, logout, password expiry,
     * archive password, secure edit, fingerprint and uncompress texts, from key 322 up to 350.
     */
    private void setStringENThree()
    {
        sStringsTr.put(322, "Hesap kilitlendi!"); // 賬號已被鎖定！
        sStringsTr.put(323, "Kilit açma deseni çiz"); // 繪制解鎖圖案
        sStringsTr.put(325, "En az dört daireyi bağlayın!"); // 至少連接四個點，請重新輸入！ Connect
                                                             // at least four points,
                                                             // please re-enter!
        sStringsTr.put(326, "Dosya İndir"); // 文件下載
        sStringsTr.put(327, "Aç"); // 打開
        sStringsTr.put(328, "Yükleme başarısız");
        sStringsTr.put(330, "Çıkış başarılı");
        sStringsTr.put(329, "Çıkış başarısız");
        sStringsTr.put(332, "Şifrenizin süresi dolmak üzere, değiştirilmelidir."); // 提示：您的密码将要到期，请修改密码。
                                                                                 // Your password
                                                                                 // will expire
                                                                                 // soon, please
                                                                                 // change it.
        sStringsTr.put(331, "Şifrenizin süresi doldu ve değiştirilmesi gerekiyor."); // 提示：您的密码已经超过最长使用期限，需修改密码。
                                                                                    // Your
                                                                                    // password
                                                                                    // has
                                                                                    // expired
                                                                                    // and
                                                                                    // needs
                                                                                    // to
                                                                                    // be
                                                                                    // changed
        sStringsTr.put(334, "Bu dosyanın boyutu 100MB'den fazladır. Açmak için dosya büyük."); // 该文件大小超过上限，请到PC端查看。
                                                                                             // This
                                                                                             // file
                                                                                             // is
                                                                                             // too
                                                                                             // large,
                                                                                             // please
                                                                                             // open
                                                                                             // it
                                                                                             // on
                                                                                             // the
                                                                                             // PC.
        sStringsTr.put(335, "Parolanı Gir"); // 请输入解压密码 Enter Password
        sStringsTr.put(336, "Doğru Şifreyi Girin"); // 请输入正确的解压密码 Enter the Correct Password
        sStringsTr.put(337, "Oturum aç"); // 登陆 Log In
        // Key 338 is read by getAnyofficeSecedittextNotLogin, even though the text is a completion
        // label.
        sStringsTr.put(338, "Tamam");// 完成 Done
        sStringsTr.put(339, "Şifre ayarları"); // 密码设置 Password settings
        sStringsTr.put(348, "Giriş Sayfası");// 登录页面
        sStringsTr.put(342, "Üzgünüz, şimdi https indirme türlerini desteklemez."); // 暂不支持https类型的下载
                                                                                   // Sorry, The
                                                                                   // mobile app
                                                                                   // does not
                                                                                   // support
                                                                                   // downloads of
                                                                                   // this type
        sStringsTr.put(343, "Lütfen parmak izi doğrulamayı kullan"); // 请使用指纹验证 Please use
                                                                    // fingerprint verification
        sStringsTr.put(344, "Tekrar deneyin"); // 再试一次 Try again
        sStringsTr.put(346, "Kilitli dokunma. Lütfen kilidini açmak için haraket parolasını kullanın"); // 锁定.
                                                                                                        // 请用手势密码解锁
                                                                                                        // Touch
                                                                                                        // ID
                                                                                                        // locked.
                                                                                                        // Please
                                                                                                        // use
                                                                                                        // your
                                                                                                        // gesture
                                                                                                        // password
                                                                                                        // to
                                                                                                        // unlock
                                                                                                        // the
                                                                                                        // app
        sStringsTr.put(345, "Deneme sayısı belirtilen değeri aşıyor. Lütfen kilidini açmak için haraket parolasını kullanın"); // 输入次数达到最大，请用手势密码解锁
                                                                                                                              // The
                                                                                                                              // number
                                                                                                                              // of
                                                                                                                              // attempts
                                                                                                                              // has
                                                                                                                              // been
                                                                                                                              // exceeded,
                                                                                                                              // please
                                                                                                                              // use
                                                                                                                              // your
                                                                                                                              // gesture
                                                                                                                              // password
                                                                                                                              // to
                                                                                                                              // unlock
        sStringsTr.put(347, "\"%s\" için dokunma kimliği"); // 针对 \"%s\" 的触摸ID Touch ID
                                                          // for "%s"
        sStringsTr.put(350, "Uncompressing"); // 解压中
        sStringsTr.put(349, "Sorry,now does not support this zip file which encrypted by password."); // 暂不支持使用密码加密的ZIP文件打开
                                                                                                     // Sorry,
                                                                                                     // now
                                                                                                     // does
                                                                                                     // not
                                                                                                     // support
                                                                                                     // this
                                                                                                     // zip
                                                                                                     // file
                                                                                                     // which
                                                                                                     // encrypted
                                                                                                     // by
                                                                                                     // password.
    }

    /**
     * Second Turkish batch: the certificate warning texts 202 to 222, loading text 200, update
     * prompts 115 to 117, document texts 300 to 305, and the gesture lock texts up to 321.
     */
    private void setStringENTwo()
    {
        sStringsTr.put(202, "Devam et");
        sStringsTr.put(203, "Bu sitenin güvenlik sertifikasıyla ilgili sorunlar var.");
        sStringsTr.put(204, "Güvenlik uyarısı");
        sStringsTr.put(200, "yükleniyor...");
        sStringsTr.put(205, "Bilinmeyen sertifika hatası.");
        sStringsTr.put(206, "Bu sertifika geçersiz.");
        sStringsTr.put(207, "Bu sertifikanın geçersiz bir tarihi var.");
        sStringsTr.put(208, "Güvenlik sertifikası");
        sStringsTr.put(209, "Bu sertifika henüz geçerli değil.");
        sStringsTr.put(210, "Bu sertifika süresi doldu.");
        sStringsTr.put(211, "Sitenin adı sertifika üzerindeki adı ile eşleşmiyor.");
        sStringsTr.put(212, "Bu sertifika güvenilir bir kaynakdan değil.");
        sStringsTr.put(213, "Son kullanım:");
        sStringsTr.put(214, "Yayınlanma:");
        sStringsTr.put(215, "Geçerlilik:");
        sStringsTr.put(216, "Sağlayıcı:");
        sStringsTr.put(217, "Kuruluş birimi:");
        sStringsTr.put(218, "Organizasyon:");
        sStringsTr.put(219, "Yaygın isim:");
        sStringsTr.put(220, "Adına yayınlanan:");
        sStringsTr.put(221, "Geri dön");
        sStringsTr.put(222, "Dosya Seçici");
        // The %1$s placeholder sits mid-sentence here, which is why the positional form is used
        // rather than relying on argument order in the sentence.
        sStringsTr.put(115, "Bu dosyayı kontrol etmek isterseniz %1$s'yi uygulama mağazasından güncellemeniz gerekir"); // 您需要从应用商店中更新%1$s才能查看该文件。
                                                                                                                  // You
                                                                                                                  // will
                                                                                                                  // need
                                                                                                                  // to
                                                                                                                  // update
                                                                                                                  // %1$s
                                                                                                                  // from
                                                                                                                  // the
                                                                                                                  // app
                                                                                                                  // store,
                                                                                                                  // if
                                                                                                                  // you
                                                                                                                  // want
                                                                                                                  // to
                                                                                                                  // check
                                                                                                                  // this
                                                                                                                  // file
        sStringsTr.put(116, "Şimdi güncelle");
        sStringsTr.put(117, "Sonra güncelle");
        sStringsTr.put(300, "AnyOffice Mükemmel değil büyük eklentileri çevrimiçi önizleme devam etsin mi?");
        sStringsTr.put(301, "Dosya içeriği içermiyor!");
        sStringsTr.put(302, "Bu dosya türü, AnyOffice tarafından geçici olarak desteklenmiyor!");
        sStringsTr.put(303, "Dosya açılamadı!");
        sStringsTr.put(304, "Okumanın tadını çıkar");
        sStringsTr.put(305, "Şimdi yükleniyor, lütfen bekleyin ...");
        sStringsTr.put(314, "Kilidini aç");
        // Keeps %1$s so that the same String.format call with the attempt count works for every
        // language.
        sStringsTr.put(309, "Geçersiz desen kalıbı,%1$s deneme hakkın kaldı.");
        sStringsTr.put(340, "Giriş şifresi hatası.");
        sStringsTr.put(308, "Kalan giriş deneme hakkın kalmadı.");
        sStringsTr.put(315, "Desen Belirle");
        sStringsTr.put(316, "Giriş Şifre Gerekli");
        sStringsTr.put(310, "Deseni onayla");
        sStringsTr.put(311, "İki hareket şekli tutarsız. Lütfen tekrar girin.");
        sStringsTr.put(313, "Başarılı.");
        sStringsTr.put(317, "Hareket Desenini mi unuttunuz?");
        sStringsTr.put(333, "Sıfırla");
        sStringsTr.put(318, "Doğrulama bekleniyor...");
        sStringsTr.put(319, "Hiçbir deneme kalmadı. Çıkış yapılıyor.");
        sStringsTr.put(320, "Şifre boş olamaz");
        sStringsTr.put(321, "Ağ yok. Daha sonra tekrar deneyin.");
    }

    /**
     * First traditional Chinese batch: document texts 302 and 303, plus the login, settings and
     * basic dialog labels from 1 to 105.
     */
    private void setZHHANTOne()
    {
        sStringsMo.put(302, "暫不提供該類型文件打開！"); // 暂不提供该类型文件查看。This
                                                       // document type is currently not supported
                                                       // by AnyOffice.
        sStringsMo.put(303, "文檔打開失敗！");// 文档打开失败！The document could not be opened.

        sStringsMo.put(1, "外網或內網網關地址格式錯誤");// 外网或内网网关地址格式错误
        sStringsMo.put(2, "提示");
        sStringsMo.put(3, "用戶名");
        sStringsMo.put(4, "密碼");
        sStringsMo.put(5, "自動登錄");
        sStringsMo.put(6, "登錄");
        sStringsMo.put(7, "設置");
        sStringsMo.put(8, "保存");
        sStringsMo.put(9, "接入地址");
        sStringsMo.put(10, "外網");
        sStringsMo.put(11, "mdm.company.com:443");
        sStringsMo.put(12, "內網");
        sStringsMo.put(13, "mdm.company.com:443");
        sStringsMo.put(14, "診斷");
        sStringsMo.put(21, "sample.docx");
        sStringsMo.put(15, "開啓診斷日志");
        sStringsMo.put(16, "發送診斷日志");
        sStringsMo.put(100, "請在系統設置中配置登錄信息");
        sStringsMo.put(17, "是");
        sStringsMo.put(18, "否");
        sStringsMo.put(19, "確定");
        sStringsMo.put(20, "取消");
        sStringsMo.put(101, "是否保存配置修改？");
        sStringsMo.put(102, "用戶名密碼不能爲空");
        sStringsMo.put(103, "用戶名長度超過上限：63");
        sStringsMo.put(104, "密碼長度超過上限：64");
        sStringsMo.put(105, "登錄中...");
    }

    /**
     * Third traditional Chinese batch: document loading texts, all gesture lock, download, logout
     * and password expiry texts, archive password and secure edit labels, fingerprint texts, and
     * uncompress text 350.
     */
    private void setZHHANTthree()
    {
        sStringsMo.put(304, "Enjoy Reading");
        sStringsMo.put(305, "正在加載，請稍後...");
        sStringsMo.put(314, "等待解鎖");
        sStringsMo.put(315, "設置手勢密碼");
        sStringsMo.put(310, "再次輸入確認密碼");
        sStringsMo.put(311, "密碼輸入不一致，請重新輸入");
        sStringsMo.put(313, "設置成功");
        sStringsMo.put(308, "輸入錯誤次數已超過五次");
        // Same positional attempt-count argument as key 309 in the other tables.
        sStringsMo.put(309, "密碼錯誤，還可以再輸入%1$s次");
        sStringsMo.put(340, "登錄密碼錯誤");
        sStringsMo.put(316, "請輸入登錄密碼");
        sStringsMo.put(317, "忘記手勢密碼？");
        sStringsMo.put(333, "重置手勢密碼");
        sStringsMo.put(318, "正在驗證...");
        sStringsMo.put(319, "錯誤次數已超上限，應用即將退出!");
        sStringsMo.put(320, "密碼不能爲空");
        sStringsMo.put(321, "網絡連接失敗，請稍後再試。");
        sStringsMo.put(322, "賬號已被鎖定！");
        sStringsMo.put(323, "繪制解鎖圖案");
        sStringsMo.put(325, "至少連接四個點，請重新輸入");
        sStringsMo.put(326, "文件下載");
        sStringsMo.put(327, "打開");
        sStringsMo.put(328, "下載失敗！");
        sStringsMo.put(330, "註銷成功");
        sStringsMo.put(329, "註銷失敗");
        sStringsMo.put(332, "提示：您的密碼將要到期，請修改密碼。");
        sStringsMo.put(331, "提示：您的密碼已經超過最長使用期限，需修改密碼。");
        sStringsMo.put(334, "該文件的文件大小超過上限100M，無法打開。");
        sStringsMo.put(335, "請輸入解壓密碼");
        sStringsMo.put(336, "請輸入正確的解壓密碼");
        sStringsMo.put(337, "登陸");
        sStringsMo.put(338, "完成");
        sStringsMo.put(339, "密碼設置");
        sStringsMo.put(348, "登錄頁面");
        sStringsMo.put(342, "暫不支持HTTPS類型的下載");
        sStringsMo.put(343, "請使用指紋驗證");
        sStringsMo.put(344, "再試一次");
        sStringsMo.put(345, "嘗試次數太多，請使用手勢密碼解鎖");
        sStringsMo.put(346, "Touch ID已鎖定，請使用手勢密碼解鎖");
        // The %s value lands inside the quotes once formatted, just as in the other tables.
        sStringsMo.put(347, "\"%s\"的Touch ID");
        sStringsMo.put(349, "暫不支持使用密碼加密的ZIP文件打開");
        sStringsMo.put(350, "解压中...");
    }

    /**
     * Second traditional Chinese batch: install and upgrade messages 106 to 123, the full
     * certificate warning set 200 to 222, update prompts 115 to 117, and document texts 300 and
     * 301.
     */
    private void setZHHANTtwo()
    {
        sStringsMo.put(106, "請下載特定版本WPS");
        sStringsMo.put(107, "稍後安裝");
        sStringsMo.put(108, "現在安裝");
        sStringsMo.put(109, "未安裝應用商店");
        sStringsMo.put(120, "升級准備中...");
        sStringsMo.put(121, "暫時無法更新，請稍後重試");
        sStringsMo.put(122, "更新中... ");
        sStringsMo.put(123, "更新失敗，請在穩定的網絡環境下重試");
        sStringsMo.put(110, "未安裝相應軟件，無法打開");
        sStringsMo.put(113, "外網接入地址、內網接入地址不能同時爲空");
        sStringsMo.put(114, "登錄密碼輸錯次數達到上限，您可以手動清空配置");
        sStringsMo.put(201, "查看證書");
        sStringsMo.put(202, "繼續");
        sStringsMo.put(203, "該網站的安全證書有問題");
        sStringsMo.put(204, "安全警告");
        sStringsMo.put(200, "努力加載中...");
        sStringsMo.put(205, "未知證書錯誤。");
        sStringsMo.put(206, "該證書無效。");
        sStringsMo.put(207, "該證書的日期無效。");
        sStringsMo.put(208, "安全證書");
        sStringsMo.put(209, "該證書尚未生效。");
        sStringsMo.put(210, "該證書已過期。");
        sStringsMo.put(211, "網站的名稱與證書上的名稱不一致。");
        sStringsMo.put(212, "該證書並非來自可信的授權中心。");
        sStringsMo.put(213, "有效期至：");
        sStringsMo.put(214, "頒發時間：");
        sStringsMo.put(215, "有效期：");
        sStringsMo.put(216, "頒發者：");
        sStringsMo.put(217, "組織單位：");
        sStringsMo.put(218, "組織：");
        sStringsMo.put(219, "常用名稱：");
        sStringsMo.put(220, "頒發給：");
        sStringsMo.put(221, "返回");
        sStringsMo.put(222, "文件選擇");
        sStringsMo.put(115, "您需要從應用商店中更新%1$s才能查看該文件");
        sStringsMo.put(116, "現在更新");
        sStringsMo.put(117, "稍後更新");
        sStringsMo.put(300, "暫未完善大附件在線預覽，是否繼續？");
        sStringsMo.put(301, "該文檔爲空！");
    }

    /**
     * Third simplified Chinese batch: secure edit, fingerprint, archive and uncompress texts,
     * logout and password expiry texts, and the certificate error texts 206 to 210 that the other
     * two batches leave out.
     */
    private void setZHStringThree()
    {
        sStringsCn.put(338, "完成");
        sStringsCn.put(339, "密码设置");
        sStringsCn.put(348, "登录页面");
        sStringsCn.put(342, "暂不支持https类型的下载");
        sStringsCn.put(343, "请使用指纹验证");
        sStringsCn.put(344, "再试一次");
        sStringsCn.put(345, "尝试次数过多，请使用手势密码解锁");
        sStringsCn.put(346, "Touch ID已锁定，请使用手势密码解锁");
        sStringsCn.put(347, "\"%s\"的Touch ID");
        sStringsCn.put(349, "暂不支持使用密码加密的ZIP文件打开");
        sStringsCn.put(350, "解压中...");

        sStringsCn.put(330, "注销成功");
        sStringsCn.put(329, "注销失败");
        sStringsCn.put(332, "提示：您的密码将要到期，请修改密码。");
        sStringsCn.put(331, "提示：您的密码已经超过最长使用期限，需修改密码。");
        sStringsCn.put(334, "该文件大小超过上限，请到PC端查看。");
        sStringsCn.put(335, "请输入解压密码");
        sStringsCn.put(336, "请输入正确的解压密码");
        sStringsCn.put(337, "登录");
        sStringsCn.put(206, "该证书无效。");
        sStringsCn.put(207, "该证书的日期无效。");
        sStringsCn.put(208, "安全证书");
        sStringsCn.put(209, "该证书尚未生效。");
        sStringsCn.put(210, "该证书已过期。");
    }

    /**
     * First simplified Chinese batch: login and settings labels from 1 to 21, the 100-series
     * prompts, install and upgrade messages, and certificate texts 200 to 205.
     */
    private void setZHSttringone()
    {
        sStringsCn.put(1, "外网或内网网关地址格式错误");
        sStringsCn.put(2, "提示");
        sStringsCn.put(3, "用户名");
        sStringsCn.put(4, "密码");
        sStringsCn.put(5, "自动登录");
        sStringsCn.put(6, "登录");
        sStringsCn.put(7, "设置");
        sStringsCn.put(8, "保存");
        sStringsCn.put(9, "接入地址");
        sStringsCn.put(10, "外网");
        sStringsCn.put(11, "mdm.company.com:443");
        sStringsCn.put(12, "内网");
        sStringsCn.put(13, "mdm.company.com:443");
        sStringsCn.put(14, "诊断");
        sStringsCn.put(21, "sample.docx");
        sStringsCn.put(15, "开启诊断日志");
        sStringsCn.put(16, "发送诊断日志");

        sStringsCn.put(100, "请在系统设置中配置登录信息");
        sStringsCn.put(17, "是");
        sStringsCn.put(18, "否");
        sStringsCn.put(19, "确定");
        sStringsCn.put(20, "取消");
        sStringsCn.put(101, "是否保存配置修改？");
        sStringsCn.put(102, "用户名密码不能为空");
        sStringsCn.put(103, "用户名长度超过上限：63");
        sStringsCn.put(104, "密码长度超过上限：64");
        sStringsCn.put(105, "登录中...");
        // Unlike the traditional Chinese key 106, this entry keeps a %s placeholder, so formatting
        // it inserts the caller's argument.
        sStringsCn.put(106, "请下载特定版本%s");
        sStringsCn.put(107, "稍后安装");
        sStringsCn.put(108, "现在安装");
        sStringsCn.put(109, "未安装应用商店");
        sStringsCn.put(120, "升级准备中...");
        sStringsCn.put(121, "暂时无法更新，请稍后重试");
        sStringsCn.put(122, "更新中... ");
        sStringsCn.put(123, "更新失败，请在稳定的网络环境下重试");
        sStringsCn.put(110, "未安装相应软件，无法打开");
        sStringsCn.put(113, "外网接入地址、内网接入地址不能同时为空");
        sStringsCn.put(114, "登录密码输错次数达到上限，您可以手动清空配置");
        sStringsCn.put(201, "查看证书");
        sStringsCn.put(202, "继续");
        sStringsCn.put(203, "该网站的安全证书有问题");
        sStringsCn.put(204, "安全警告");
        sStringsCn.put(200, "努力加载中...");
        sStringsCn.put(205, "未知证书错误。");

    }

    /**
     * Second simplified Chinese batch: certificate detail labels 211 to 222, update prompts 115 to
     * 117, document texts 300 to 305, and gesture lock and download texts up to 328.
     */
    private void setZHSttringtwo()
    {
        sStringsCn.put(211, "网站的名称与证书上的名称不一致。");
        sStringsCn.put(212, "该证书并非来自可信的授权中心。");
        sStringsCn.put(213, "有效期至：");
        sStringsCn.put(214, "颁发时间：");
        sStringsCn.put(215, "有效期：");
        sStringsCn.put(216, "颁发者：");
        sStringsCn.put(217, "组织单位：");
        sStringsCn.put(218, "组织：");
        sStringsCn.put(219, "常用名称：");
        sStringsCn.put(220, "颁发给：");
        sStringsCn.put(221, "返回");
        sStringsCn.put(222, "文件选择");
        sStringsCn.put(115, "您需要从应用商店中更新%1$s才能查看该文件");
        sStringsCn.put(116, "现在更新");
        sStringsCn.put(117, "稍后更新");
        sStringsCn.put(300, "暂未完善大附件在线预览，是否继续？");
        sStringsCn.put(301, "该文档为空！");
        sStringsCn.put(302, "暂不支持该类型文件。");
        sStringsCn.put(303, "文档打开失败！");
        sStringsCn.put(304, "Enjoy Reading");
        sStringsCn.put(305, "正在加载，请稍后...");
        sStringsCn.put(314, "等待解锁");
        sStringsCn.put(315, "设置手势密码");
        sStringsCn.put(310, "确认解锁图案");
        sStringsCn.put(311, "密码输入不一致，请重新输入");
        sStringsCn.put(313, "设置成功");
        sStringsCn.put(308, "输入错误次数已超过五次");
        // Takes the remaining attempt count as its first format argument.
        sStringsCn.put(309, "密码错误，还可以再输入%1$s次");
        sStringsCn.put(340, "登录密码错误");
        sStringsCn.put(316, "请输入登录密码");
        sStringsCn.put(317, "忘记手势密码？");
        sStringsCn.put(333, "重置手势密码");
        sStringsCn.put(318, "正在验证...");
        sStringsCn.put(319, "错误次数已超上限，应用即将退出!");
        sStringsCn.put(320, "密码不能为空");
        sStringsCn.put(321, "网络连接失败，请稍后再试。");
        sStringsCn.put(322, "账号已被锁定！");
        sStringsCn.put(323, "绘制解锁图案");
        sStringsCn.put(325, "至少连接四个点，请重新输入");
        sStringsCn.put(326, "文件下载");
        sStringsCn.put(327, "打开");
        sStringsCn.put(328, "下载失败！");
    }

    /**
     * Makes the given language's table active, filling it first if it is empty. Unlike
     * getInstance, it can be called any number of times to change language at run time. Filling
     * goes through getInstance, so the first call here may also load the context language's table
     * before the requested one. For example, with context language LANGUAGE_TYPE_TR and no
     * instance yet, switchLanguage(LANGUAGE_TYPE_ZH_HANS) fills sStringsTr inside getInstance,
     * then fills sStringsCn, and leaves sStringsCn active.
     */
    public static void switchLanguage(LanguageType language)
    {

        // A null language throws NullPointerException here, before any table is changed.
        if (language.equals(LanguageType.LANGUAGE_TYPE_ZH_HANS))
        {
            // Emptiness is the only loaded flag. A table that already holds entries is reused as
            // is, so setter overrides stored in it survive a round trip through another language,
            // provided that table is not cleared in between.
            if (sStringsCn.isEmpty())
            {
                // Clearing the traditional Chinese table forces a later switch to
                // LANGUAGE_TYPE_ZH_HANT to rebuild it. For example: ZH_HANS is active and filled,
                // then a switch to ZH_HANT (empty) clears sStringsCn and fills sStringsMo, then a
                // switch back to ZH_HANS (now empty) clears sStringsMo and refills sStringsCn.
                sStringsMo.clear();
                // intiStrings already activates the table on this path. The assignment below is
                // what activates it when the fill is skipped because the table already has
                // entries.
                getInstance().intiStrings(language);
            }
            sStrings = sStringsCn;
        }
        else if (language.equals(LanguageType.LANGUAGE_TYPE_ZH_HANT))
        {
            // Mirror of the simplified Chinese branch: the traditional Chinese table is filled
            // only when empty, and only then is the simplified Chinese table cleared.
            if (sStringsMo.isEmpty())
            {
                sStringsCn.clear();
                getInstance().intiStrings(language);
            }
            // Activates the traditional Chinese table whether it was just filled or reused.
            sStrings = sStringsMo;
        }
        else if (language.equals(LanguageType.LANGUAGE_TYPE_TR))
        {
            // The Turkish path clears no other table, so the English and both Chinese tables keep
            // their contents.
            if (sStringsTr.isEmpty())
            {
                sStringsTr.clear();
                getInstance().intiStrings(language);
            }
            // Activates the Turkish table whether it was just filled or reused.
            sStrings = sStringsTr;

        }
        else
        {
            // The only constant that reaches this branch is LANGUAGE_TYPE_EN. The English table is
            // never emptied, so no fill step is needed.
            sStrings = sStringsEn;
        }

    }

    /**
     * Overrides key 200 in the active table only; the other language tables keep their own text.
     * The override is lost if switchLanguage later clears and refills that table, or if
     * intiStrings rewrites it. HashMap accepts null, so passing null makes
     * getAnyofficeWebappLoadingInfo return null.
     */
    public void setAnyofficeWebappLoadingInfo(String string)
    {
        sStrings.put(200, string);
    }

    /**
     * Key 201, read back by getAnyofficeWebappViewCertificate. Like every setter here, it changes
     * shared static state even though it is an instance method, so the new text is visible through
     * any instance.
     */
    public void setAnyofficeWebappViewCertificate(String string)
    {
        sStrings.put(201, string);
    }

    public void setAnyofficeWebappSslContinue(String string)
    {
        sStrings.put(202, string);
    }

    /**
     * Key 203 is the heading sentence of the certificate warning, not the dialog title. The title
     * is key 204, set by the next method.
     */
    public void setAnyofficeWebappSslWarningsHeader(String string)
    {
        sStrings.put(203, string);
    }

    public void setAnyofficeWebappSecurityWarning(String string)
    {
        sStrings.put(204, string);
    }

    public void setAnyofficeWebappSslUnknown(String string)
    {
        sStrings.put(205, string);
    }

    /**
     * Keys 206 to 212 each hold one certificate error reason. This setter and the six after it
     * replace one reason apiece, in the same order as their getters.
     */
    public void setAnyofficeWebappSslInvalid(String string)
    {
        sStrings.put(206, string);
    }

    public void setAnyofficeWebappSslDateInvalid(String string)
    {
        sStrings.put(207, string);
    }

    public void setAnyofficeWebappSslCertificate(String string)
    {
        sStrings.put(208, string);
    }

    public void setAnyofficeWebappSslNotYetValid(String string)
    {
        sStrings.put(209, string);
    }

    public void setAnyofficeWebappSslExpired(String string)
    {
        sStrings.put(210, string);
    }

    public void setAnyofficeWebappSslMismatch(String string)
    {
        sStrings.put(211, string);
    }

    public void setAnyofficeWebappSslUntrusted(String string)
    {
        sStrings.put(212, string);
    }

    /**
     * Keys 213 to 220 are the field labels of the certificate details view. Each setter here pairs
     * with the getter of the same suffix.
     */
    public void setAnyofficeWebappExpiresOn(String string)
    {
        sStrings.put(213, string);
    }

    public void setAnyofficeWebappIssuedOn(String string)
    {
        sStrings.put(214, string);
    }

    public void setAnyofficeWebappValidityPeriod(String string)
    {
        sStrings.put(215, string);
    }

    public void setAnyofficeWebappIssuedBy(String string)
    {
        sStrings.put(216, string);
    }

    public void setAnyofficeWebappOrgUnit(String string)
    {
        sStrings.put(217, string);
    }

    public void setAnyofficeWebappOrgName(String string)
    {
        sStrings.put(218, string);
    }

    public void setAnyofficeWebappCommonName(String string)
    {
        sStrings.put(219, string);
    }

    public void setAnyofficeWebappIssuedTo(String string)
    {
        sStrings.put(220, string);
    }

    /**
     * Key 221 is the button label for leaving the certificate warning.
     */
    public void setAnyofficeWebappSslGoBack(String string)
    {
        sStrings.put(221, string);
    }

    /**
     * Key 222, the file chooser title. It is the last of the 200-series keys that can be
     * overridden through this class.
     */
    public void setAnyofficeWebappFileChooser(String string)
    {
        sStrings.put(222, string);
    }

    /**
     * Reads key 200 from whichever table is active at call time, so the result changes after
     * switchLanguage without fetching the instance again. It returns null only if the active table
     * lacks the key or a setter stored null under it.
     */
    public String getAnyofficeWebappLoadingInfo()
    {
        return sStrings.get(200);
    }

    /**
     * Key 201, the view-certificate button label. All tables define it, so the result is non-null
     * unless a setter stored null.
     */
    public String getAnyofficeWebappViewCertificate()
    {
        return sStrings.get(201);
    }

    public String getAnyofficeWebappSslContinue()
    {
        return sStrings.get(202);
    }

    public String getAnyofficeWebappSslWarningsHeader()
    {
        return sStrings.get(203);
    }

    public String getAnyofficeWebappSecurityWarning()
    {
        return sStrings.get(204);
    }

    public String getAnyofficeWebappSslUnknown()
    {
        return sStrings.get(205);
    }

    public String getAnyofficeWebappSslInvalid()
    {
        return sStrings.get(206);
    }

    public String getAnyofficeWebappSslDateInvalid()
    {
        return sStrings.get(207);
    }

    /**
     * Key 208 is the certificate view title, distinct from the key 204 warning title returned by
     * getAnyofficeWebappSecurityWarning.
     */
    public String getAnyofficeWebappSslCertificate()
    {
        return sStrings.get(208);
    }

    public String getAnyofficeWebappSslNotYetValid()
    {
        return sStrings.get(209);
    }

    public String getAnyofficeWebappSslExpired()
    {
        return sStrings.get(210);
    }

    public String getAnyofficeWebappSslMismatch()
    {
        return sStrings.get(211);
    }

    public String getAnyofficeWebappSslUntrusted()
    {
        return sStrings.get(212);
    }

    public String getAnyofficeWebappExpiresOn()
    {
        return sStrings.get(213);
    }

    public String getAnyofficeWebappIssuedOn()
    {
        return sStrings.get(214);
    }

    /**
     * Key 215 is the label placed beside the validity period. The dates themselves come from keys
     * 213 and 214.
     */
    public String getAnyofficeWebappValidityPeriod()
    {
        return sStrings.get(215);
    }

    public String getAnyofficeWebappIssuedBy()
    {
        return sStrings.get(216);
    }

    public String getAnyofficeWebappOrgUnit()
    {
        return sStrings.get(217);
    }

    public String getAnyofficeWebappOrgName()
    {
        return sStrings.get(218);
    }

    public String getAnyofficeWebappCommonName()
    {
        return sStrings.get(219);
    }

    public String getAnyofficeWebappIssuedTo()
    {
        return sStrings.get(220);
    }

    public String getAnyofficeWebappSslGoBack()
    {
        return sStrings.get(221);
    }

    public String getAnyofficeWebappFileChooser()
    {
        return sStrings.get(222);
    }

    /**
     * Key 105, the progress text shown while a login is in progress.
     */
    public String getAmyofficeMsgLoging()
    {
        return sStrings.get(105);
    }

    /**
     * Key 20, the cancel label used by dialogs.
     */
    public String getAnyoffieDialogNomalCancel()
    {
        return sStrings.get(20);
    }

    public String getAnyofficeNoticeTitlePrompt()
    {
        return sStrings.get(2);
    }

    /**
     * Key 1, the message for a wrongly formatted internet or intranet address.
     */
    public String getAnyofficeSettingSysFormatError()
    {
        return sStrings.get(1);
    }

    /**
     * Returns key 100, which in every table is the prompt to configure login information in the
     * system settings.
     */
    public String getAnyofficeSettingFillEmailaddr()
    {
        return sStrings.get(100);
    }

    /**
     * Returns key 101, which in every table asks whether to save the modified settings.
     */
    public String getAnyofficeSettingQuit()
    {
        return sStrings.get(101);
    }

    /**
     * Key 102, the message shown when the user name or password is empty.
     */
    public String getAnyofficeLoginFaillogErrorproof()
    {
        return sStrings.get(102);
    }

    /**
     * The limit 63 appears only inside the text. Nothing in this class checks user name lengths.
     */
    public String getAnyofficeLoginFaillogAnyofficeUsernameMaxlength()
    {
        return sStrings.get(103);
    }

    /**
     * As above, the limit 64 is part of the text only.
     */
    public String getAnyofficeLoginFaillogAnyofficePasswordMaxlength()
    {
        return sStrings.get(104);
    }

    /**
     * Shares key 19 with getAnyofficeCommonConfirm, so both return the same text and cannot differ
     * in any table.
     */
    public String getAnyoffieDialogNomalOk()
    {
        return sStrings.get(19);
    }

    /**
     * Shares key 6 with getAnyofficeLoginLogin, so the login title and the login button text are
     * always the same string.
     */
    public String getAnyofficeLoginTitle()
    {
        return sStrings.get(6);
    }

    public String getAnyofficeLoginUsername()
    {
        return sStrings.get(3);
    }

    public String getAnyofficeLoginPassward()
    {
        return sStrings.get(4);
    }

    public String getAnyofficeLoginAutologin()
    {
        return sStrings.get(5);
    }

    public String getAnyofficeLoginLogin()
    {
        return sStrings.get(6);
    }

    public String getAnyofficeLoginSettingSystemSet()
    {
        return sStrings.get(7);
    }

    public String getAnyofficeLoginSettingSystemSave()
    {
        return sStrings.get(8);
    }

    public String getAnyofficeLoginSettingAddr()
    {
        return sStrings.get(9);
    }

    public String getAnyofficeLoginSettingInternetaddr()
    {
        return sStrings.get(10);
    }

    /**
     * Key 11, the hint text for the internet address field.
     */
    public String getAnyofficeLoginSettingInternetaddrHolder()
    {
        return sStrings.get(11);
    }

    public String getAnyofficeLoginSettingIntranetaddr()
    {
        return sStrings.get(12);
    }

    /**
     * Key 13, the hint text for the intranet address field. It currently holds the same text as
     * key 11 in every table.
     */
    public String getAnyofficeLoginSettingIntranetaddrHolder()
    {
        return sStrings.get(13);
    }

    public String getAnyofficeLoginSettingDiagnose()
    {
        return sStrings.get(14);
    }

    /**
     * Key 21, a sample file name that is the same in every table.
     */
    public String getAnyofficeWebviewHeadFilename()
    {
        return sStrings.get(21);
    }

    /**
     * Returns key 15, the label for opening the diagnosis log.
     */
    public String getAnyofficeLoginDiagnoseLoglevel()
    {
        return sStrings.get(15);
    }

    /**
     * Key 16, the label for submitting the diagnosis log.
     */
    public String getAnyofficeLoginDiagnoseSubmitlog()
    {
        return sStrings.get(16);
    }

    public String getAnyofficeCommonYes()
    {
        return sStrings.get(17);
    }

    public String getAnyofficeCommonNo()
    {
        return sStrings.get(18);
    }

    public String getAnyofficeCommonConfirm()
    {
        return sStrings.get(19);
    }

    /**
     * Returns key 109, the message that no app store is installed.
     */
    public String getAnyofficeMsgInstallerBindfailed()
    {
        return sStrings.get(109);
    }

    /**
     * Key 115 contains a %1$s placeholder, which the caller fills with the app name through
     * String.format.
     */
    public String getAnyofficeMsgNeedUpdateRecommendApp()
    {
        return sStrings.get(115);
    }

    public String getAnyofficeMsgUpdateNow()
    {
        return sStrings.get(116);
    }

    public String getAnyofficeMsgUpdateLater()
    {
        return sStrings.get(117);
    }

    /**
     * Returns key 110, the message that the matching software is not installed so the file cannot
     * be opened.
     */
    public String getAnyofficeMsgOpenfileFailed()
    {
        return sStrings.get(110);
    }

    /**
     * Key 113 tells the user that the internet and intranet addresses cannot both be left empty.
     */
    public String getAnyofficeLoginSettingEmptyAlert()
    {
        return sStrings.get(113);
    }

    /**
     * Key 114, shown when the limit on wrong login passwords has been reached.
     */
    public String getAnyofficeMsgOverstepLoginwrongtimes()
    {
        return sStrings.get(114);
    }

    /**
     * Key 300 asks whether to continue previewing a large attachment online.
     */
    public String getAnyofficeDocSizeInfo()
    {
        return sStrings.get(300);
    }

    public String getAnyofficeDocNullInfo()
    {
        return sStrings.get(301);
    }

    public String getAnyofficeDocSupplyInfo()
    {
        return sStrings.get(302);
    }

    public String getAnyofficeDocOpenFailed()
    {
        return sStrings.get(303);
    }

    /**
     * Key 304 holds the same English text in the Chinese tables as in the English one.
     */
    public String getAnyofficeDocLoadingText()
    {
        return sStrings.get(304);
    }

    public String getAnyofficeDocLoadingHint()
    {
        return sStrings.get(305);
    }

    /**
     * Keys 120 to 123 cover the stages of an app store upgrade: preparing, failed to start, in
     * progress, and failed.
     */
    public String getAnyofficeMsgAppStoreStartUpdate()
    {
        return sStrings.get(120);
    }

    public String getAnyofficeMsgAppStoreUpdateStartFailed()
    {
        return sStrings.get(121);
    }

    public String getAnyofficeMsgAppStoreUpdateRate()
    {
        return sStrings.get(122);
    }

    public String getAnyofficeMsgAppStoreUpdateFailed()
    {
        return sStrings.get(123);
    }

    /**
     * Key 106 contains %s in the English, simplified Chinese and Turkish tables, so callers pass
     * the app name to String.format.
     */
    public String getAnyofficeMsgDocOfficeType()
    {
        return sStrings.get(106);
    }

    public String getAnyofficeMsgInstallLater()
    {
        return sStrings.get(107);
    }

    public String getAnyofficeMsgInstallNow()
    {
        return sStrings.get(108);
    }

    /**
     * Key 314, the title of the gesture unlock screen.
     */
    public String getAnyofficeGesturePleaseInputUnlock()
    {
        return sStrings.get(314);
    }

    public String getAnyofficeGesturePleaseSetPassword()
    {
        return sStrings.get(315);
    }

    public String getAnyofficeGestureSetAgain()
    {
        return sStrings.get(310);
    }

    public String getAnyofficeGestureSetAgainError()
    {
        return sStrings.get(311);
    }

    public String getAnyofficeGestureSetPasswordSuccess()
    {
        return sStrings.get(313);
    }

    /**
     * Key 308, shown once no unlock attempts are left.
     */
    public String getAnyofficeGestureTryTimesLimit()
    {
        return sStrings.get(308);
    }

    /**
     * Key 309 needs the remaining attempt count as its first argument. For example,
     * String.format(text, 2) fills %1$s with 2.
     */
    public String getAnyofficeGestureInputError()
    {
        return sStrings.get(309);
    }

    /**
     * Key 340, the login password error message without an attempt count.
     */
    public String getAnyofficeGestureInputErrorWithoutTimecount()
    {
        return sStrings.get(340);
    }

    public String getAnyofficeGesturePleaseInputLoginpassword()
    {
        return sStrings.get(316);
    }

    public String getAnyofficeGestureForgetPassword()
    {
        return sStrings.get(317);
    }

    /**
     * Key 333, the label for resetting the gesture pattern.
     */
    public String getAnyofficeGestureResetPassword()
    {
        return sStrings.get(333);
    }

    public String getAnyofficeGestureWaitingForVerify()
    {
        return sStrings.get(318);
    }

    /**
     * 返回“触摸ID”的标签 。
     */
    public String anyofficeTouchTouchid()
    {
        // Key 347 contains %s inside quotes, which the caller fills with a name before displaying
        // the text.
        return sStrings.get(347);
    }

    /**
     * 返回“锁定,请使用手势密码解锁”的标签 。
     */
    public String anyofficeTouchTouchlocked()
    {
        // Key 346, shown when fingerprint unlock is locked and the gesture password must be used
        // instead.
        return sStrings.get(346);
    }

    /**
     * 返回“尝试次数过多,请使用手势密码解锁”的标签。
     */
    public String anyofficeTouchTrylimit()
    {
        // Key 345, shown when too many fingerprint attempts force unlocking with the gesture
        // password.
        return sStrings.get(345);
    }

    /**
     * 返回“再试一次”的标签。
     */
    public String anyofficeTouchTryonemore()
    {
        return sStrings.get(344);
    }

    /**
     * 返回“请使用指纹验证”的标签。
     */
    public String anyofficeTouchUsetouch()
    {
        return sStrings.get(343);
    }

    /**
     * 返回“打开”的标签。
     */
    public String getDownloadOpen()
    {
        // Keys 326 to 328 serve the file download dialog: title, open action and failure message.
        return sStrings.get(327);
    }

    /**
     * 返回“文件下载”的标签。
     */
    public String getDownloadFile()
    {
        return sStrings.get(326);
    }

    /**
     * 返回“下载失败！”的标签。
     */
    public String getDownloadFailed()
    {
        return sStrings.get(328);
    }

    public String getAnyofficeGestureAccountLock()
    {
        // Key 322, the account-locked message.
        return sStrings.get(322);
    }

    public String getAnyofficeGesturePaintLockPicture()
    {
        // Key 323 asks the user to draw an unlock pattern.
        return sStrings.get(323);
    }

    public String getAnyofficeGestureClickForgetToRelogin()
    {
        // Returns key 319, which says no attempts remain and the user will be logged out.
        return sStrings.get(319);
    }

    public String getAnyofficeGesturePasswordNotBeEmpty()
    {
        // Key 320, shown when the password is empty.
        return sStrings.get(320);
    }

    public String getAnyofficeGestureNetworkError()
    {
        // Key 321, the no-network message.
        return sStrings.get(321);
    }

    public String getAnyofficeGesturePleaseSelectLimitFourth()
    {
        // Key 325 asks the user to connect at least four points when drawing a pattern. This class
        // does not check the pattern itself.
        return sStrings.get(325);
    }

    /**
     * Keys 329 and 330 hold the logout failure and success messages.
     */
    public String getAnyofficeLogoutFailed()
    {
        return sStrings.get(329);
    }

    public String getAnyofficeLogoutSuccess()
    {
        return sStrings.get(330);
    }

    public String getNotSupportEncryptZip()
    {
        // Key 349, shown for a password-protected zip file that cannot be opened.
        return sStrings.get(349);
    }

    public String getAnyofficePasswordOverdue()
    {
        // Key 331 reports that the password has already expired; key 332, from the next getter,
        // warns that it will expire soon.
        return sStrings.get(331);
    }

    public String getAnyofficePasswordWillOverdue()
    {
        return sStrings.get(332);
    }

    /**
     * Returns key 334, the message that the file is too large to open on the device.
     */
    public String getAnyofficeSdkRaropen()
    {
        return sStrings.get(334);
    }

    /**
     * Keys 335 and 336 prompt for an archive password and for a correct one after a wrong entry.
     */
    public String getAnyofficeCompressPassword()
    {
        return sStrings.get(335);
    }

    public String getAnyofficeCompressPassworderror()
    {
        return sStrings.get(336);
    }

    /**
     * Key 337, a login label.
     */
    public String getAnyofficeSecedittextLogin()
    {
        return sStrings.get(337);
    }

    public String getAnyofficeSecedittextNotLogin()
    {
        // Returns key 338, which in every table is a completion label.
        return sStrings.get(338);
    }

    public String getAnyofficeSecedittextTitle()
    {
        // Key 339, the password settings title.
        return sStrings.get(339);
    }

    public String getAnyofficeSdkUncompressing()
    {
        // Key 350, the text shown while an archive is being uncompressed.
        return sStrings.get(350);
    }

    public String getAnyofficeRelogintextTitle()
    {
        // Key 348, the login page title.
        return sStrings.get(348);
    }

    public String anyofficeNotSupportHttpsDownload()
    {
        // Key 342, the message that HTTPS downloads are not supported.
        return sStrings.get(342);
    }

}

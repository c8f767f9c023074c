/*
 * Picks a system font file path for a locale by parsing the Android font configuration under
 * /system/etc. initialize() builds the single instance, and its constructor parses fonts.xml
 * (fallback_fonts.xml when useScriptLocales is false). Parsing produces fontPaths, the accepted
 * font files in document order, plus first-seen maps from language code and from script code to a
 * path. getFontPath() resolves the locale to a script and tries, in order: the default path for
 * Latin, the script match, the language match, then the default. If parsing throws, the error is
 * logged and fontPaths falls back to Roboto, while any map entries already added stay.
 */
package com.huawei.map;

import android.annotation.TargetApi;
import android.icu.lang.UScript;
import android.os.Build;
import android.util.Xml;

import com.huawei.hms.maps.MapLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SystemFontManager {
    private static final String TAG = "bac";
    /**
     * Set only by initialize(). getInstance() throws until that has run.
     */
    private static SystemFontManager instance;
    private static final File systemDir = new File(File.separator, "system");
    private static final File etcDir = new File(systemDir, "etc");
    private static final File fallbackFontsFile = new File(etcDir, "fallback_fonts.xml");
    private static final File fontsFile = new File(etcDir, "fonts.xml");

    /**
     * Both flags are true: locales are parsed with Locale.forLanguageTag, scriptOf may consult
     * UScript, and the constructor reads fonts.xml.
     */
    private static final boolean useScriptLocales = true;
    private static final boolean useUScript = true;
    private String[] fontPaths;

    /**
     * Keyed by language code such as "zh", while scriptFonts is keyed by script code such as
     * "Hans". In both maps the first font declared for a key wins.
     */
    private Map<String, String> languageFonts = new HashMap<>();
    private Map<String, String> scriptFonts = new HashMap<>();

    private SystemFontManager() {
        try {
            if (useScriptLocales) {
                loadFontsXml();
            } else {
                loadFallbackXml();
            }
        } catch (Exception e) {
            MapLogger.error(TAG, "Parse system fonts failed", e);
            // fontPaths is assigned only after a full pass over the family set, so it is usually
            // still null here. This keeps it non-null for getFontPaths() and getDefaultFontPath().
            if (fontPaths == null) {
                fontPaths = new String[]{"/system/fonts/Roboto-Regular.ttf"};
            }
        }
    }

    public static SystemFontManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Cannot use FontManager.getInstance()");
        }
        return instance;
    }

    /**
     * A null or empty locale string maps to the device's default locale.
     */
    private Locale toLocale(String locale) {
        if (locale == null || locale.isEmpty()) {
            return Locale.getDefault();
        }
        return parseLocale(locale);
    }

    private Locale parseLocale(String localeString) {
        if (useScriptLocales) {
            return parseLanguageTag(localeString);
        } else {
            // In this branch, a "Hant" segment or a TW/HK/MO segment gives Locale.TAIWAN, e.g.
            // "zh-HK". Otherwise only the first segment is kept, e.g. "ja-JP" becomes "ja".
            if (localeString.contains("-")) {
                String[] parts = localeString.split("-");
                for (int i = 1; i < parts.length; i++) {
                    if ("Hant".equals(parts[i]) || isChineseRegion(parts[i])) {
                        return Locale.TAIWAN;
                    }
                }
                return new Locale(parts[0]);
            } else {
                return new Locale(localeString);
            }
        }
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Locale parseLanguageTag(String tag) {
        return Locale.forLanguageTag(tag);
    }

    /**
     * Example: "zh-TW" parses to language zh, region TW and no script, so scriptOf gives "Hant".
     * The lookup is then scriptFonts "Hant", then languageFonts "zh", then the default path.
     */
    public String getFontPath(String locale) {
        Locale mBestLocale = toLocale(locale);
        String script = scriptOf(mBestLocale);
        String fontPath;

        // Latin-script locales always get the default path and skip both maps.
        if ("Latn".equals(script)) {
            return getDefaultFontPath();
        }

        if ((fontPath = scriptFonts.get(script)) != null) {
            return fontPath;
        }
        if ((fontPath = languageFonts.get(mBestLocale.getLanguage())) != null) {
            return fontPath;
        }

        return getDefaultFontPath();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String scriptOf(Locale locale) {
        // An explicit script in the tag wins, e.g. "sr-Latn" gives "Latn".
        if (useScriptLocales && locale.getScript() != null && !locale.getScript().isEmpty()) {
            return locale.getScript();
        } else if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            if (isChineseRegion(locale.getCountry())) {
                return "Hant";
            } else {
                return "Hans";
            }
        } else if (useUScript) {
            // Returns the short name of the first ICU script code for the locale, or "". An empty
            // script never matches scriptFonts, since only non-empty scripts are stored, so lookup
            // falls through to the language map.
            return getScriptName(locale);
        } else {
            return "";
        }
    }

    /**
     * The first accepted font in XML order is the default. The Roboto literal is used only when no
     * font was accepted.
     */
    private String getDefaultFontPath() {
        return fontPaths != null && fontPaths.length > 0 ? fontPaths[0] : "/system/fonts/Roboto-Regular.ttf";
    }

    /**
     * Reads the children of a family element up to its end tag: fileset elements are parsed and
     * anything else is skipped whole.
     */
    private void parseFileSet(XmlPullParser parser, ArrayList<String> result) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("fileset".equals(name)) {
                parseFiles(parser, result);
            } else {
                skipTag(parser);
            }
        }
    }

    private boolean isChineseRegion(String region) {
        return "TW".equals(region) || "HK".equals(region) || "MO".equals(region);
    }

    private void loadFontsXml() throws IOException, XmlPullParserException {
        try (InputStream stream = new FileInputStream(fontsFile)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "utf-8");
            readFamilySet(parser);
        }
    }

    private void loadFallbackXml() throws IOException, XmlPullParserException {
        ArrayList<String> fonts = new ArrayList<>();
        // Roboto is placed at index 0, so it stays the default font in this mode.
        fonts.add("/system/fonts/Roboto-Regular.ttf");
        try (InputStream stream = new FileInputStream(fallbackFontsFile)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            readFallbackFamilySet(parser, fonts);
        }
        fontPaths = new String[fonts.size()];
        fontPaths = fonts.toArray(fontPaths);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public String getScriptName(Locale locale) {
        int[] codes = UScript.getCode(locale);
        if (codes != null && codes.length > 0) {
            return UScript.getShortName(codes[0]);
        }
        return "";
    }

    /**
     * Synchronized and idempotent: repeat calls keep the first instance.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new SystemFontManager();
        }
    }

    /**
     * Must be called with the parser on a START_TAG. It consumes events up to the matching
     * END_TAG. For <a><b/></a>, depth goes 1 → 2 (b opens) → 1 (b closes) → 0 (a closes).
     */
    private void skipTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

    private void parseFiles(XmlPullParser parser, ArrayList<String> result) throws IOException, XmlPullParserException {
        // Only the first file element of a fileset is recorded; later file elements are skipped.
        boolean is = true;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("file".equals(name) && is) {
                parseFileEntry(parser, result);
                is = false;
            } else {
                skipTag(parser);
            }
        }
    }

    private void parseFileEntry(XmlPullParser parser, ArrayList<String> result)
            throws IOException, XmlPullParserException {
        // Only files with no variant or the "elegant" variant are kept.
        String var = parser.getAttributeValue(null, "variant");
        if (var != null && !"elegant".equals(var)) {
            skipTag(parser);
            return;
        }
        String lang = parser.getAttributeValue(null, "lang");
        StringBuilder sb = new StringBuilder();
        // Concatenates the text inside the element, skipping any nested elements; the result is
        // trimmed before use.
        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            if (eventType == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            } else if (eventType == XmlPullParser.START_TAG) {
                skipTag(parser);
            }
        }
        String fileName = sb.toString().trim();
        addFont(lang, null, fileName, result);
    }

    public String[] getFontPaths() {
        // Returns a copy, so callers cannot change the stored list. fontPaths is non-null once the
        // constructor has finished.
        return fontPaths.clone();
    }

    /**
     * Builds the path "/system/fonts/" + file name, with ":" and the trimmed index when given;
     * e.g. "Sample.ttc" with index "2" gives "/system/fonts/Sample.ttc:2". The path goes into
     * results even without a lang, so it can become the default.
     */
    private void addFont(String lang, String index, String fileName, ArrayList<String> results) {
        String filePath = "/system/fonts/" + fileName + (index == null ? "" : (":" + index.trim()));
        results.add(filePath);
        if (lang == null) {
            return;
        }

        // Splits on each single comma or whitespace character, so "zh-Hans, ja" yields an empty
        // token. That token parses to an empty language and script and is ignored.
        String[] languageTags = lang.split("[,\\s]");
        for (String languageTag : languageTags) {
            Locale locale = parseLocale(languageTag);
            String language = locale.getLanguage();
            // Only the first font per language is kept, following XML order.
            if (language != null && !language.isEmpty() && !languageFonts.containsKey(language)) {
                // 使用 language -> filePath 的映射
                languageFonts.put(language, filePath);
            }
            if (useScriptLocales) {
                mapScript(locale, filePath);
            }
        }
    }

    private void readFallbackFamilySet(XmlPullParser parser, ArrayList<String> result)
            throws IOException, XmlPullParserException {
        parser.nextTag();
        // Throws XmlPullParserException if the root element is not familyset; the constructor
        // catches it and uses the fallback.
        parser.require(XmlPullParser.START_TAG, null, "familyset");
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("family".equals(name)) {
                parseFileSet(parser, result);
            } else {
                skipTag(parser);
            }
        }
        fontPaths = new String[result.size()];
        fontPaths = result.toArray(fontPaths);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void mapScript(Locale locale, String fontPath) {
        String script = locale.getScript();
        // Only the first font per script is kept.
        if (script != null && !script.isEmpty() && !scriptFonts.containsKey(script)) {
            scriptFonts.put(script, fontPath);
        }
    }

    private void readFamilySet(XmlPullParser parser) throws IOException, XmlPullParserException {
        ArrayList<String> result = new ArrayList<>();
        // nextTag() moves past the prolog to the root start tag so that require() can check it.
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "familyset");
        // Scans to the end of the document. Family elements are read, and any other element is
        // skipped along with its whole subtree.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("family".equals(name)) {
                readFamily(parser, result);
            } else {
                skipTag(parser);
            }
        }
        fontPaths = new String[result.size()];
        fontPaths = result.toArray(fontPaths);
    }

    private void readFont(XmlPullParser parser, String lang, ArrayList<String> result)
            throws IOException, XmlPullParserException {
        // Exact string matches are used, so a font with a missing weight or style attribute is
        // rejected too.
        String weightStr = parser.getAttributeValue(null, "weight");
        String style = parser.getAttributeValue(null, "style");

        // 只关注正常字重和正常样式，过滤掉如粗体等样式的字体。
        if ("400".equals(weightStr) && "normal".equals(style)) {
        } else {
            skipTag(parser);
            return;
        }

        String font = parser.getAttributeValue(null, "fallbackFor");

        // 只保留未指定 fallbackFor 或 fallbackFor 为 sans-serif 的字体。
        if (font == null || "sans-serif".equals(font)) {
        } else {
            skipTag(parser);
            return;
        }

        // 部分字体在同一个文件中使用不同的 index 表示多个样式，index 会拼接在字体路径后。
        String index = parser.getAttributeValue(null, "index");

        StringBuilder sb = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            if (eventType == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            } else if (eventType == XmlPullParser.START_TAG) {
                skipTag(parser);
            }
        }
        String fileName = sb.toString().trim();
        addFont(lang, index, fileName, result);
    }

    private void readFamily(XmlPullParser parser, ArrayList<String> result)
            throws IOException, XmlPullParserException {
        String name = parser.getAttributeValue(null, "name");

        // 仅处理未命名或 sans-serif 字体族
        if (name != null && !"sans-serif".equals(name)) {
            skipTag(parser);
            return;
        }

        // As in parseFileEntry, only families with no variant or the "elegant" variant are kept.
        String var = parser.getAttributeValue(null, "variant");
        if (var != null && !"elegant".equals(var)) {
            skipTag(parser);
            return;
        }

        // The family's lang attribute applies to every font inside it; it may be null.
        String lang = parser.getAttributeValue(null, "lang");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if ("font".equals(tagName)) {
                readFont(parser, lang, result);
            } else {
                skipTag(parser);
            }
        }
    }
}

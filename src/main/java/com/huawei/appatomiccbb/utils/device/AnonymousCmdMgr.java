/*
 * Masks sensitive parts of device command strings using regular expressions chosen per vendor. The
 * expressions are loaded lazily from anonymousRulesCfg.xml into one shared map on the single
 * instance, and are read back on every masking call. Loading goes loadRulesFromXml, then parseRule
 * for each child of the root, and only happens while the map is empty. anonymousCmd looks up the
 * vendor's list, falls back to the "huawei" list, and rewrites the command match by match.
 * clearCmdMap empties the map, so the next masking call reads the XML again.
 */
package com.huawei.appatomiccbb.utils.device;

import android.content.Context;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.appatomiccbb.utils.xml.XmlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Class for anonymous cmd manager
 */
public class AnonymousCmdMgr {
    /**
     * Maps a vendor name, exactly as written in the XML vendor attribute, to its list of regex
     * strings in file order; several rules for the same vendor add to one list.
     */
    private final Map rulesByVendor = new HashMap<>();

    private AnonymousCmdMgr() {
    }

    /**
     * get Instance for AnonymousCmdMgr
     *
     * @return AnonymousCmdMgr
     */
    public static AnonymousCmdMgr getInstance() {
        // The holder class is initialised on its first use, so the single instance is built on the
        // first call here.
        return AnonymousCmdMgrHolder.instance;
    }

    /**
     * anonymous cmd, eg:add password
     *
     * @param cmd cmd
     * @param vendor vendor
     * @return anonymous cmd
     */
    public String anonymousCmd(String cmd, String vendor) {
        if (EmptyUtils.isEmpty(cmd)) {
            return cmd;
        }
        // A null or empty vendor means "huawei", and the key is lower-cased, so "HUAWEI" and
        // "Huawei" both look up "huawei"; keys stored by parseRule are not lower-cased.
        String key = StringUtils.toLowerCase(EmptyUtils.isEmpty(vendor) ? "huawei" : vendor);
        // 不同厂商需要脱敏的命令的正则表达式不同，所以需要从指定厂商的xml中获取
        if (rulesByVendor.isEmpty() || !rulesByVendor.containsKey(key)) {
            // initCmdRegex loads only while the map is empty, so once any vendor is loaded, a
            // missing key does not trigger a reload and the lookup below falls back to the huawei
            // list.
            initCmdRegex(BaseApplication.getInstance());
        }
        List<String> cmdRegexCopy = (List<String>) rulesByVendor.getOrDefault(key, null);
        // If neither the vendor nor "huawei" has rules, the list is empty, the loop does nothing
        // and cmd comes back unchanged.
        if (EmptyUtils.isEmpty(cmdRegexCopy)) {
            // 获取不到厂商的脱敏规则时，使用华为的规则
            cmdRegexCopy = (List<String>) rulesByVendor.getOrDefault("huawei", new ArrayList<>());
        }
        for (String regex : cmdRegexCopy) {
            try {
                // Patterns are compiled on every call and match case-insensitively.
                Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(cmd);
                while (matcher.find()) {
                    int groupCount = matcher.groupCount();
                    // Group 1 is the span to rewrite, and groups 2 and up are the pieces inside it
                    // to hide. For example, "(password (\S+))" on "set password abc" gives group 1
                    // "password abc" and group 2 "abc", which becomes "password **********".
                    String rawString = matcher.group(1);
                    String replacedString = matcher.group(1);
                    for (int i = 2; i <= groupCount; i++) {
                        String replace = matcher.group(i);
                        if (!EmptyUtils.isEmpty(replace)) {
                            replacedString = replacedString.replace(replace, "**********");
                        }
                    }
                    // The matcher keeps scanning the text it was created on, while this replace
                    // changes every occurrence of the raw span in the current cmd. The result of
                    // one regex is the input to the next.
                    cmd = cmd.replace(rawString, replacedString);
                }
            } catch (PatternSyntaxException patternException) {
                // A regex that fails to compile is logged and skipped, and the remaining regexes
                // are still applied.
                SysLogger.get().error("AnonymousCmdMgr anonymousCmd syntaxException");
            }
        }
        return cmd;
    }

    /**
     * anonymousCmd
     *
     * @param cmd cmd
     * @return cmd
     */
    public String anonymousCmdForHuawei(String cmd) {
        return anonymousCmd(cmd, "huawei");
    }

    /**
     * clearCmdMap
     */
    public void clearCmdMap() {
        if (EmptyUtils.isEmpty(rulesByVendor)) {
            return;
        }
        // After clearing, the next anonymousCmd call finds the map empty and reloads the XML.
        rulesByVendor.clear();
    }

    /**
     * parse AnonymousCmd XML
     *
     * @param context context
     */
    public void initCmdRegex(Context context) {
        // Guarding on emptiness keeps a second call from appending every regex to the existing
        // lists a second time.
        if (rulesByVendor.isEmpty()) {
            try {
                loadRulesFromXml(context);
            } catch (IOException ioException) {
                SysLogger.get().error("AnonymousCmdMgr read file error.");
            }
        }
    }

    /**
     * 加载XML配置
     */
    private void loadRulesFromXml(Context context) throws IOException {
        Document document = XmlUtil.readXml(context, "anonymousRulesCfg.xml");
        if (EmptyUtils.isEmpty(document)) {
            SysLogger.get().error("AnonymousCmdMgr parseAnonymousCmdXml document is empty!");
            return;
        }
        Element root = document.getRootElement();
        // A root with any other name leaves the map empty, so each later masking call tries to
        // load again.
        if (EmptyUtils.isEmpty(root) || !"AnonymousRules".equals(root.getName())) {
            return;
        }
        Iterator elementIterator = root.elementIterator();
        while (elementIterator.hasNext()) {
            parseRule((Element) elementIterator.next());
        }
    }

    /**
     * 解析规则
     */
    private void parseRule(Element ruleElement) {
        // 只处理AnonymousRule节点
        if (!"AnonymousRule".equals(ruleElement.getName())) {
            // Children other than AnonymousRule, such as comments or other tags, are ignored.
            return;
        }
        String vendorName = ruleElement.attributeValue("vendor");
        // Reusing an existing list lets a vendor that appears in several rules collect all of
        // their regexes.
        List commands = (List) rulesByVendor.getOrDefault(vendorName, new ArrayList());
        Element commandElement = ruleElement.element("Command");
        if (commandElement == null) {
            return;
        }
        Iterator iterator = commandElement.elementIterator("RegexItem");
        while (iterator.hasNext()) {
            Element regexElement = (Element) iterator.next();
            commands.add(regexElement.getText());
            // The put only runs when there is at least one RegexItem, so a rule without items
            // never adds its vendor key. Only the first Command child of a rule is read.
            rulesByVendor.put(vendorName, commands);
        }
    }

    /**
     * AnonymousCmdMgr Holder
     */
    public static class AnonymousCmdMgrHolder {
        /**
         * instance
         */
        static final AnonymousCmdMgr instance = new AnonymousCmdMgr();
    }
}

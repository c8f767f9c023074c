/*
 * Parses policy XML with the platform pull parser into a list of Item objects, one per item
 * element, filling key, value and type from the text of their child elements. The list is created
 * only at a map start tag, so input without one returns null, as null input does. Parse errors are
 * logged, and whatever was collected before them is returned.
 */
package com.huawei.anyoffice.sdk.policy;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlPullParserUtil {
    private static final String TAG = "XmlPullParserUtil";

    public static List<Item> pull2xml(String xml) {
        if (xml == null) {
            return null;
        }
        Log.i("dido", xml);
        
        InputStream in = null;
        List<Item> items = null;
        Item item = null;
        try {
            in = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "utf-8");
            int eventType = parser.getEventType();
            // For
            // "<map><item><key>monStatus</key><value>1</value><type>string</type></item></map>"
            // the loop yields one Item with key monStatus, value 1 and type string.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    switch (name) {
                    case "map":
                        // A second map element would start a new list and drop the items gathered
                        // so far.
                        items = new ArrayList<Item>();
                        break;
                    case "item":
                        item = new Item();
                        break;
                    case "key":
                        // nextText reads the text and moves to the matching end tag, so the key,
                        // value and type end tags never reach the END_TAG branch.
                        item.setKey(parser.nextText());
                        break;
                    case "value":
                        item.setValue(parser.nextText());
                        break;
                    case "type":
                        item.setType(parser.nextText());
                        break;
                    default:
                        Log.d("CHARACTERS", "key or value or type is null.");
                        break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // An item is added at its end tag, once all its child fields have been read.
                    if ("item".equals(parser.getName())) {
                        items.add(item);
                    }
                    break;
                default:
                    break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return items;
    }
}

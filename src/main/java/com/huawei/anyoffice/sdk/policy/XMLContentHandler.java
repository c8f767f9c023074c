/*
 * SAX handler that collects each item element, with its key, value and type children, into an Item
 * in a list, which getItems returns after the parse.
 */
package com.huawei.anyoffice.sdk.policy;

import com.huawei.anyoffice.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {
    /** save all the items */    
    private List<Item> items;
    private Item item;
    private String tempString;
    private StringBuilder textBuffer = new StringBuilder();
    private String KEYSTRING = "key";
    private String VALUESTRING = "value";
    private String TYPESTRING = "type";
    private String ITEMSTRING = "item";

    @Override
    public void startDocument() throws SAXException {
        // Each parse starts a fresh list, so a handler reused across documents holds only the last
        // document's items.
        items = new ArrayList<Item>();
    }

    // 遇到元素开始标签
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (ITEMSTRING.equals(qName)) {
            item = new Item();
        }
        tempString = qName;
        textBuffer.setLength(0);
    }

    @Override
    public void characters(char[] ch, int characterPosition, int length) throws SAXException {

        if (item != null) {
            // SAX may split one text node over several calls, so the text accumulates and the
            // field is reset each time. If "ab" arrives as "a" then "b", the field is set to "a"
            // and then to "ab".
            textBuffer.append(ch, characterPosition, length);
            String chars = textBuffer.toString();
            if (KEYSTRING.equals(tempString)) {
                item.setKey(chars);
            } else if (VALUESTRING.equals(tempString)) {
                item.setValue(chars);
            } else if (TYPESTRING.equals(tempString)) {
                item.setType(chars);
            } else {
                Log.i("CHARACTERS", "key or value or type is null.");
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (ITEMSTRING.equals(qName) && item != null) {
            items.add(item);
            item = null;
        }
        // Clearing the tag name means whitespace after a closing tag falls to the log branch and
        // cannot overwrite a field.
        tempString = null;
    }

    public List<Item> getItems() {
        return items;
    }
}

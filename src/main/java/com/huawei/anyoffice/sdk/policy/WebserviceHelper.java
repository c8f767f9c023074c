package com.huawei.anyoffice.sdk.policy;

import com.huawei.anyoffice.sdk.log.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Calls an operation of the policy web service over SOAP 1.1: the request items go in a
 * {@code <map>} inside the operation element, and the answer is the text of the response's
 * {@code return} element (a policy document).
 */
public class WebserviceHelper {
    private static final String TAG = "WebserviceHelper";

    private WebserviceHelper() {
    }

    /**
     * @param url     the service address
     * @param method  the operation name, also sent as SOAPAction
     * @param request the {@code <item>} elements of the request
     * @return the policy document, or "" when the call fails
     */
    public static String operation(String url, String method, String request) {
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body><" + method + "><map>" + request + "</map></" + method + ">"
                + "</soapenv:Body></soapenv:Envelope>";
        try {
            String response = new SendRequester(url, method)
                    .sendRequest(envelope.getBytes(StandardCharsets.UTF_8));
            return parseReturn(response);
        } catch (Exception e) {
            Log.e(TAG, "operation " + method + " failed: " + e.getMessage());
            return "";
        }
    }

    private static String parseReturn(String response) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(response));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("return".equals(name.substring(name.indexOf(':') + 1))) {
                    return parser.nextText().trim();
                }
            }
        }
        return "";
    }
}

/*
 * Posts a prepared SOAP body to the URL and action given at construction and returns the whole
 * reply text. sendRequest only calls sendHttpRequest, which sets the SOAP headers, writes the
 * bytes, reads the reply as UTF-8 lines joined without breaks, and releases the streams in its
 * finally block.
 */
package com.huawei.anyoffice.sdk.policy;

import com.huawei.anyoffice.sdk.utils.Pubutils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SendRequester {

    private String soapURL;

    private String soapAction;

    public SendRequester(String url, String action) {
        soapURL = url;
        soapAction = action;
    }

    public String sendHttpRequest(byte[] sb) throws IOException {
        HttpURLConnection connection = null;
        OutputStream os = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            
            URL url = new URL(soapURL);
            connection = (HttpURLConnection) url.openConnection();
            // The body is already encoded bytes, so its array length is the exact Content-Length
            // that gets written.
            connection.setRequestProperty("Content-Length", String.valueOf(sb.length));
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            os = connection.getOutputStream();
            os.write(sb);
            os.close();
            // For an HTTP error status getInputStream throws IOException. Error replies therefore
            // reach the caller as the wrapped exception below and not as text.
            isr = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
            br = new BufferedReader(isr);
            StringBuffer resp = new StringBuffer();
            String temp = null;
            while ((temp = br.readLine()) != null) {
                resp.append(temp);
            }
            isr.close();
            return resp.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // Each IOException, whether from connecting, writing or reading, is rethrown with a
            // fixed prefix added to its message.
            throw new IOException("try to send the SOAP request, but met exception, " + e.getMessage());
        } finally {
            Pubutils.closeFileStreamNotThrow(os);
            Pubutils.closeFileStreamNotThrow(isr);
            Pubutils.closeFileStreamNotThrow(br);
        }
    }

    public String sendRequest(byte[] sb) throws IOException {
        return sendHttpRequest(sb);
    }
}

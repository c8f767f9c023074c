/*
 * Sends one HTTP request and returns the response body as a single string. get and post only fix
 * the method and hand off to request, which copies the headers, writes a UTF-8 body for any method
 * but GET, reads the reply and turns any non-200 status into an empty string after logging the
 * reply.
 */
package com.huawei.anyoffice.sdk.net;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpHelper {

    private String request(String httpUrl, String method, java.util.Map<String, String> header,
            String message) throws java.io.IOException{
        
        URL url = new URL(httpUrl);
        URLConnection urlConnection = url.openConnection();
        // HTTPS connections keep the platform's default certificate and hostname checks
        HttpURLConnection httpsUrlConnection = (HttpURLConnection) urlConnection;
        for (Map.Entry<String, String> entry : header.entrySet()) {
            httpsUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        // Empties the caller's map once its entries are on the connection, so the same map cannot
        // be reused for a second call.
        header.clear();
        httpsUrlConnection.setRequestMethod(method);
        httpsUrlConnection.setDoOutput(!"GET".equals(method));
        httpsUrlConnection.setDoInput(true);
        httpsUrlConnection.setConnectTimeout(60000);
        httpsUrlConnection.setReadTimeout(60000);
        // A GET request writes no body, so its message argument is ignored.
        if (!"GET".equals(method)) {
            try (OutputStream outputStream = httpsUrlConnection.getOutputStream()) {
                outputStream.write(message.getBytes(Charset.forName("UTF-8")));
            }
        }
        // Status 200 reads the normal stream and any other status reads the error stream. The
        // error stream can be null when the server sent no body, and that case returns an empty
        // string.
        InputStream inputStream = httpsUrlConnection.getResponseCode() == 200 ? httpsUrlConnection.getInputStream() : httpsUrlConnection.getErrorStream();
        if (inputStream == null) {
            return "";
        }
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8); BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuffer buffer = new StringBuffer();
            String inputLine;
            // readLine drops line breaks, so a body with the lines "a" and "b" comes back as "ab".
            while ((inputLine = bufferedReader.readLine()) != null) {
                buffer.append(inputLine);
            }
            // A non-200 body is only logged, so callers get the same empty string as for an empty
            // 200 reply.
            if (httpsUrlConnection.getResponseCode() != 200) {
                Log.e("SecReader", buffer.toString());
                return "";
            } else {
                return buffer.toString();
            }
        }
    }

    public String get(String httpUrl, java.util.Map<String, String> header,
            String message) throws java.io.IOException {
        return request(httpUrl, "GET", header, message);
    }

    public String post(String httpUrl, java.util.Map<String, String> header,
            String message) throws java.io.IOException {
        return request(httpUrl, "POST", header, message);
    }
}

/*
 * Holds an algorithm, content type and certificate chain and serialises them as a header. toString
 * builds a JSON object and Base64-encodes it URL-safe without line breaks. It returns an empty
 * string if building the JSON, encoding or reading a certificate fails.
 */
package com.huawei.wisesecurity.ucs_credential;

import android.util.Base64;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;
import com.huawei.wisesecurity.ucs.common.utils.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CredentialJws {
    public String algorithm;
    public String contentType;
    public Certificate[] certificateChain;

    public CredentialJws(String algorithm, Certificate[] certificateChain, String contentType){
        this.algorithm = algorithm;
        this.contentType = contentType;
        this.certificateChain = certificateChain;
    }

    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            jsonObject.put("alg", algorithm);
            jsonObject.put("cty", contentType);
            // Only the first three certificates are included, so a chain of five gives three x5c
            // entries and a chain of two gives two.
            int cerChainSize = certificateChain.length > 3 ? 3 : certificateChain.length;
            for(int index = 0; index < cerChainSize; index++){
                // Each certificate's encoded bytes use the standard Base64 alphabet, unlike the
                // URL-safe encoding of kid and of the whole header.
                String cert = StringUtil.base64EncodeToString(certificateChain[index].getEncoded(), Base64.NO_WRAP);
                array.put(cert);
            }
            jsonObject.put("x5c", array);
            JSONObject lenObject = new JSONObject();
            lenObject.put("len", 32);
            // kid is the URL-safe Base64 of the fixed JSON {"len":32}, not a value taken from the
            // chain, so it is the same for every instance.
            jsonObject.put("kid", StringUtil.base64EncodeToString(lenObject.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
            return StringUtil.base64EncodeToString(jsonObject.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (JSONException | UcsException | CertificateEncodingException e) {
            LogUcs.e("CredentialJws", "generate TAHeader exception: {0}", e.getMessage());
            return "";
        }
    }
}

/*
 * Supplies the HMS RestClient with converters that turn request arguments into bodies and response
 * bodies into strings. A String argument is sent as UTF-8 plain text. Any other argument type is
 * serialised to JSON by Gson, using the declared parameter type, at the moment the converter runs.
 * Every response is decoded as a UTF-8 String by StringResponseBodyConverter, whatever type the
 * call declares, so parsing the result is left to whoever consumes that string.
 */
package com.huawei.cbg.phoenix.retrofit2;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;
import com.huawei.cbg.phoenix.https.parse.PxWebServiceException;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

import okio.Buffer;

@Keep
public class PxConvertFactroy extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
        Annotation[] methodAnnotations, RestClient retrofit) {
        // This is an exact class match, so only a declared type of String takes the plain-text
        // path. Generic and wrapper types go to Gson.
        if (String.class.equals(type)) {
            return new StringRequestBodyConverter();
        }
        return new GsonRequestBodyConverter(type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
        Annotation[] annotations, RestClient retrofit) {
        // The requested type and annotations are ignored, so every call gets the same string
        // converter.
        return new StringResponseBodyConverter();
    }

    public static class GsonRequestBodyConverter extends Converter<Object, RequestBody> {
        public Type type;

        public GsonRequestBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public RequestBody convert(Object value) throws IOException {
            // Serialisation happens in the JsonRequestBody constructor, so Gson errors come out of
            // convert and not later, when the body is written.
            return new JsonRequestBody<>(type, value);
        }
    }

    public static class StringRequestBodyConverter extends Converter<String, RequestBody> {

        public StringRequestBodyConverter() {
        }

        @Override
        public RequestBody convert(String value) throws IOException {
            return RequestBodyProviders.create("text/plain; charset=UTF-8",
                value.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static class JsonRequestBody<T> extends RequestBody {

        /**
         * Content Type
         */
        public static final MediaType CONTENT_TYPE = MediaType
            .parse("application/json; charset=UTF-8");

        public static final Charset CHARSET = StandardCharsets.UTF_8;

        /**
         * RequestBody
         */
        public byte[] body;

        @SuppressWarnings("unchecked")
        public JsonRequestBody(Type type, T value) throws IOException {
            // The okio Buffer collects the encoded bytes in memory. The writers wrap it so that
            // Gson's characters become UTF-8 bytes.
            Buffer buffer = new Buffer();
            try (OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
                JsonWriter jsonWriter = new Gson().newJsonWriter(writer)) {
                // Using the declared type rather than the runtime class of value keeps generic
                // element types, such as those of a List parameter, for Gson.
                new Gson().getAdapter((TypeToken<T>) TypeToken.get(type)).write(jsonWriter, value);
            }
            // The body is read only after the try block has closed the writers, which flushes
            // their buffered characters into the Buffer. Reading inside the block could return a
            // truncated body.
            body = buffer.readByteArray();
        }

        public byte[] getBody() {
            return body;
        }

        @Override
        public String contentType() {
            return CONTENT_TYPE.toString();
        }

        @Override
        public void writeTo(OutputStream bufferedSink) throws IOException {
            // The bytes were serialised in advance and are written as they are, so every write
            // sends the same content.
            bufferedSink.write(body);
        }
    }

    public static class StringResponseBodyConverter extends Converter<ResponseBody, Object> {

        public StringResponseBodyConverter() {
        }

        @Override
        public Object convert(ResponseBody responseBody) throws IOException {
            try {
                // Reads the whole body into memory before decoding it.
                return new String(responseBody.bytes(), StandardCharsets.UTF_8);
            } catch (PxWebServiceException pe) {
                // A PxWebServiceException passes through unchanged. Any other failure is wrapped
                // as a MalformedJsonException.
                throw pe;
            } catch (Exception ex) {
                throw new MalformedJsonException(ex);
            }
        }
    }
}

/*
 * Answers questions about file names by their extension and wraps two small jobs: Java
 * serialization of an object into a byte array, and existence and length checks that go through
 * FileSecurity. Every type test first reduces the name to its lowercased last suffix with
 * getSuffix, so only the text from the final dot counts. A path such as dir.v2/readme gives
 * ".v2/readme" and so matches no type.
 */
package com.huawei.anyoffice.sdk.doc.util;

import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 *  文件工具类
 *
 */

public class FileConvertUtil {

    /*
     * 获取后缀名
     */
    public static String getSuffix(String name) {
        // The suffix keeps its leading dot and is lowercased with Locale.ROOT, so the result does
        // not depend on the device language. "a.tar.gz" gives ".gz". A name without any dot gives
        // an empty suffix.
        int dot = name.lastIndexOf(".");
        // A null name never reaches this check; it throws NullPointerException at lastIndexOf.
        if (dot < 0) {
            return "";
        }
        return name.substring(dot).toLowerCase(Locale.ROOT);

    }

    /**
     * 判断是否是图片格式
     */
    public static boolean isImageType(String fullName) {
        // GIF and TIF names are not counted as images here, because only the JPG, PNG and BMP
        // tests are combined.
        return isJpgType(fullName) || isPngType(fullName) || isBmpType(fullName);
    }

    /**
     * 判断是否是Html格式
     */
    public static boolean isHtmlType(String fullName) {
        String lowerCase = getSuffix(fullName);
        // The test is a substring search on the suffix, so ".htm" alone already matches ".html"
        // and also longer suffixes such as ".htmx".
        return -1 != lowerCase.lastIndexOf(".html") || -1 != lowerCase.lastIndexOf(".htm");

    }

    /**
     * 判断是否是Gif格式
     */
    public static boolean isGifType(String fullName) {
        String lowerCase = getSuffix(fullName);
        return -1 != lowerCase.lastIndexOf(".gif");
    }

    /**
     * 判断是否是Bmp格式
     */
    public static boolean isBmpType(String fullName) {
        String lowerCase = getSuffix(fullName);
        return -1 != lowerCase.lastIndexOf(".bmp");
    }

    /**
     * 判断是否是Tif格式
     */
    public static boolean isTifType(String fullName) {
        String lowerCase = getSuffix(fullName);
        // Substring match again: both ".tif" and ".tiff" count.
        return -1 != lowerCase.lastIndexOf(".tif");
    }

    /**
     * 判断是否是Png格式
     */
    public static boolean isPngType(String fullName) {
        String lowerCase = getSuffix(fullName);
        // ".pnz" is accepted as PNG alongside ".png".
        return -1 != lowerCase.lastIndexOf(".png") || -1 != lowerCase.lastIndexOf(".pnz");
    }

    /**
     * Unlike the other tests, JPG uses exact matching against this list, so ".jpg" matches but
     * ".jpgx" does not.
     */
    private static final List<String> JPG_TYPES = Arrays.asList(".jpeg",".jpg",".jpz",".jpe");

    /**
     * 判断是否是Jpg格式
     */
    public static boolean isJpgType(String fullName) {
        String lowerCase = getSuffix(fullName);
        return JPG_TYPES.contains(lowerCase);
    }

    /**
     * 
     * Title: objTobytes        
     * Description: 将object转化为byte array         
     * @param serial
     * @return
     * @throws IOException        byte[]
     */
    public static byte[] objTobytes(Object serial) throws IOException {
        byte[] buf;
        ByteArrayOutputStream byteArrOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream outputStream = new ObjectOutputStream(byteArrOutputStream);
        outputStream.writeObject(serial);
        // Closing the ObjectOutputStream flushes its internal buffer into byteArrOutputStream;
        // reading the bytes before this close could return an incomplete stream. writeObject
        // throws NotSerializableException when serial, or any object it refers to, is not
        // Serializable.
        outputStream.close();
        buf = byteArrOutputStream.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, and buf is already a separate copy of its
        // contents.
        byteArrOutputStream.close();
        return buf;
    }

    /**
     * 检查文件是否存在
     *
     * @param fullName
     * @return
     */
    public static boolean isExist(String fullName) {
        // A new FileSecurity is made on every call; no instance is kept between calls.
        FileSecurity fileSecurity = new FileSecurity();
        return fileSecurity.isExist(fullName);
    }

    /**
     * 获取文件大小
     *
     * @param fullName
     * @return
     */
    public static long fsGetFileLength(String fullName) {
        FileSecurity fileSecurity = new FileSecurity();
        return fileSecurity.fsGetFileLength(fullName);
    }
}

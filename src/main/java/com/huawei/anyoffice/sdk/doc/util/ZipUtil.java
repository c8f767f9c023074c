/*
 * Reads zip archives for the compress interface through java.util.zip.ZipFile. Each call opens the
 * archive anew and closes it with try-with-resources, so no state is kept between calls. extrace
 * returns one entry's whole content, getSize its uncompressed size, and getFileList one
 * CompressObject per entry in the archive's order. I/O failures are logged and reported as null or
 * -1 rather than thrown.
 */
package com.huawei.anyoffice.sdk.doc.util;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads zip archives. Encrypted zip entries are not readable here: they come back null.
 */
public class ZipUtil implements CompressProcessor {
    private static final String TAG = "ZipUtil";

    @Override
    public byte[] extrace(String archive, String password, String fileName, int convertCoding) {
        try (ZipFile zip = new ZipFile(archive)) {
            ZipEntry entry = zip.getEntry(fileName);
            // A missing entry gives null, the same result as a read failure.
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1, so the array holds the entry's full
                // uncompressed content.
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            Log.e(TAG, "extrace " + fileName + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public int getSize(String archive, String password, String fileName, int convertCoding) {
        try (ZipFile zip = new ZipFile(archive)) {
            ZipEntry entry = zip.getEntry(fileName);
            // getSize is -1 when the header does not record a size, so a missing entry and an
            // unknown size both give -1.
            return entry == null ? -1 : (int) entry.getSize();
        } catch (IOException e) {
            Log.e(TAG, "getSize " + fileName + ": " + e.getMessage());
            return -1;
        }
    }

    @Override
    public ArrayList<CompressObject> getFileList(String fileName, String password, int convert) {
        ArrayList<CompressObject> list = new ArrayList<>();
        try (ZipFile zip = new ZipFile(fileName)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            // Indexes count from 0 in enumeration order.
            for (int index = 0; entries.hasMoreElements(); index++) {
                ZipEntry entry = entries.nextElement();
                CompressObject object = new CompressObject();
                object.setFileName(entry.getName());
                object.setIndex(index);
                // An unknown size (-1) is stored as 0.
                object.setSize(Math.max(0, entry.getSize()));
                // getTime is -1 when no time is stored; the date fields are then left unset.
                if (entry.getTime() >= 0) {
                    Calendar time = Calendar.getInstance();
                    time.setTimeInMillis(entry.getTime());
                    object.setYear(time.get(Calendar.YEAR));
                    // Calendar months count from 0, so January is stored as 1.
                    object.setMonth(time.get(Calendar.MONTH) + 1);
                    object.setDay(time.get(Calendar.DAY_OF_MONTH));
                }
                list.add(object);
            }
            return list;
        } catch (IOException e) {
            Log.e(TAG, "getFileList " + fileName + ": " + e.getMessage());
            // An unreadable archive gives null, while an archive with no entries gives an empty
            // list.
            return null;
        }
    }
}

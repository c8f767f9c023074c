package com.huawei.partner360phone.shell;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/**
 * The length of a medium the phone's media player is given, for the start command (Robolectric's
 * player knows no media): read from the file where it can be (an MP4's movie header, a WAV's
 * frames), else a few seconds.
 */
final class PhoneMedia {
    private static final int UNKNOWN_MS = 5000;

    private PhoneMedia() {
    }

    /** The medium's length in ms; the source is a path, a file, content or web URL. */
    static int duration(Context app, String source) {
        try (InputStream in = open(app, source)) {
            byte[] bytes = in.readAllBytes();
            int mp4 = mp4(ByteBuffer.wrap(bytes));
            if (mp4 > 0) {
                return mp4;
            }
            AudioFileFormat wav = AudioSystem.getAudioFileFormat(new ByteArrayInputStream(bytes));
            if (wav.getFrameLength() > 0 && wav.getFormat().getFrameRate() > 0) {
                return (int) (wav.getFrameLength() * 1000L / (long) wav.getFormat().getFrameRate());
            }
        } catch (Exception | LinkageError e) {
            return UNKNOWN_MS;
        }
        return UNKNOWN_MS;
    }

    private static InputStream open(Context app, String source) throws Exception {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        switch (scheme) {
            case "content": case "android.resource": return app.getContentResolver().openInputStream(uri);
            case "http": case "https": return new URL(source).openStream();
            case "file": return new FileInputStream(uri.getPath());
            default: return new FileInputStream(source);
        }
    }

    /** The duration in an MP4's movie header (moov/mvhd), or 0. */
    private static int mp4(ByteBuffer b) {
        while (b.remaining() >= 8) {
            int start = b.position();
            long size = b.getInt() & 0xffffffffL;
            String type = new String(new byte[] {b.get(), b.get(), b.get(), b.get()}, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (size == 1 && b.remaining() >= 8) {
                size = b.getLong();
            }
            if (size < 8 || start + size > b.limit()) {
                return 0;
            }
            if (type.equals("moov")) {
                return mp4(b.slice(b.position(), (int) (start + size - b.position())));
            }
            if (type.equals("mvhd")) {
                int version = b.get() & 0xff;
                b.position(b.position() + 3 + (version == 1 ? 16 : 8));
                long scale = b.getInt() & 0xffffffffL;
                long duration = version == 1 ? b.getLong() : b.getInt() & 0xffffffffL;
                return scale == 0 ? 0 : (int) (duration * 1000 / scale);
            }
            b.position((int) (start + size));
        }
        return 0;
    }
}

/*
 * Deep-copies a Serializable object by writing it to an in-memory byte stream and reading it back.
 * Every object reachable from it must be serializable; otherwise the IOException is logged and
 * null is returned. A null input also gives null.
 */
package com.huawei.appatomiccbb.utils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * CloneUtil
 */
public final class CloneUtil {

    /**
     * 深度克隆
     *
     * @param object 被克隆对象
     * @param <T>    T
     *
     * @return clone
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepClone(T object) {
        T clone = null;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            // Serialises the whole object graph into bos.
            oos.writeObject(object);
            try (ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    ObjectInputStream ois = new ObjectInputStream(bis)) {
                // Reading the bytes back builds new objects, so the copy shares no serialised
                // state with the original.
                clone = (T) ois.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            SysLogger.get().error("CloneUtil IOException");
        }
        // Null if either step failed.
        return clone;
    }
}

/*
 * Walks src/main/java for every R.java and loads each one as a class, skipping any absent from the
 * test classpath. For each static int field of the nested classes other than styleable, it asks
 * the runtime resources for the type and entry name of that id. Every mismatch is gathered into a
 * single failure message, so one run reports all wrong ids at once.
 */
package com.huawei.partner360phone;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * The committed R.java files keep their ids: each id of a committed R class that is built names,
 * in the aapt-made resources, the resource of the same type and name.
 */
@RunWith(RobolectricTestRunner.class)
public class CommittedRIdsTest {
    @Test
    public void committedIdsResolveToTheirOwnNames() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (String className : committedRClasses()) {
            Class<?> r;
            try {
                r = Class.forName(className);
            } catch (ClassNotFoundException e) {
                continue; // that part is not built yet
            }
            for (Class<?> type : r.getDeclaredClasses()) {
                // Fields of styleable are indexes into attribute arrays, not resource ids, so they
                // have nothing to resolve.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field f : type.getDeclaredFields()) {
                    // Only static int fields hold ids; int[] fields and any instance fields are
                    // passed over.
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                        continue;
                    }
                    int id = f.getInt(null);
                    String found;
                    try {
                        // getResourceTypeName and getResourceEntryName throw NotFoundException for
                        // an id the resources do not know, and such an id is recorded as
                        // "nothing".
                        found = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
                    } catch (Resources.NotFoundException e) {
                        found = "nothing";
                    }
                    // The expected name is the nested class's simple name and the field's name.
                    // For example, field title of R.string gives "string/title".
                    String expected = type.getSimpleName() + "/" + f.getName();
                    if (!found.equals(expected)) {
                        wrong.add(className + ": " + expected + " 0x" + Integer.toHexString(id) + " is " + found);
                    }
                }
            }
        }
        // The message lists each mismatch on its own line, with its class, expected name, hex id
        // and what the id actually names.
        assertEquals(String.join("\n", wrong), 0, wrong.size());
    }

    private static List<String> committedRClasses() throws IOException {
        // The relative path resolves against the working directory, so the module directory must
        // be the current one when the test runs.
        Path root = Paths.get("src/main/java");
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.getFileName().toString().equals("R.java")).forEach(p -> {
                String rel = root.relativize(p).toString();
                // The path relative to the root minus ".java", with slashes turned to dots, gives
                // the class name; for example com/example/R.java becomes com.example.R.
                names.add(rel.substring(0, rel.length() - ".java".length()).replace('/', '.'));
            });
        }
        return names;
    }
}

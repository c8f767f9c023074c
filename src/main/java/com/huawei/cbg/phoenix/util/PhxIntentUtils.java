/*
 * Wraps reads from a Bundle or an Intent's extras so that a null container or a ClassCastException
 * from the platform getter gives a fallback value. Each method does the same three steps: it
 * returns the fallback at once for a null container, makes one delegated getter call inside try,
 * and in the catch logs under TAG and returns that same fallback. The fallback is either the
 * caller's default or a fixed false, 0, null, zero-length int array or immutable empty list. The
 * class keeps no state, so calls need no order.
 */
package com.huawei.cbg.phoenix.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * This class provides function for fetching Intents, Bundles, etc. safely.
 * A ClassCastException while reading a value is logged and a fallback value is returned.
 * <p>
 * These items are static;
 */
public class PhxIntentUtils {
    private static final String TAG = "phx:core:PhxIntentUtils";

    /**
     * Throwing here makes even a reflective instantiation fail, so the class can only be used
     * through its static methods.
     */
    private PhxIntentUtils() {
        throw new IllegalStateException("Utility class");
    }

    // region Bundles
    public static boolean getBoolean(final Bundle bundle, final String key) {
        // A null bundle and a caught cast failure both give false, so the caller cannot tell them
        // apart from a stored false.
        if (bundle == null) {
            return false;
        }
        try {
            return bundle.getBoolean(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return false;
    }

    /**
     * A null bundle, a cast failure and an absent key all give null here, so callers must
     * null-check the result.
     */
    public static String getString(final Bundle bundle, final String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getString(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return null;
    }

    /**
     * Unlike the two-argument overload, every path returns the caller's defaultValue, including
     * the delegated getter when the key is absent.
     */
    public static boolean getBoolean(final Bundle bundle, final String key, final boolean defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return defaultValue;
    }

    public static String getString(final Bundle bundle, final String key, final String defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getString(key, defaultValue);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return defaultValue;
    }

    public static int getInt(final Bundle bundle, final String key) {
        if (bundle == null) {
            return 0;
        }
        try {
            return bundle.getInt(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return 0;
    }

    /**
     * The fallback is a fresh zero-length array, but the success path returns Bundle.getIntArray's
     * result unchanged, including null for an absent key.
     */
    public static int[] getIntArray(final Bundle bundle, final String key) {
        if (bundle == null) {
            return new int[0];
        }
        try {
            return bundle.getIntArray(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return new int[0];
    }

    /**
     * T is inferred from the caller's target type and erased here, so a stored Parcelable of
     * another class is cast at the call site, outside this try block.
     */
    public static <T extends Parcelable> T getParcelable(final Bundle bundle, final String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getParcelable(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return null;
    }

    public static Serializable getSerializable(final Bundle bundle, final String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getSerializable(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return null;
    }

    /**
     * Collections.emptyList() is immutable, so callers that add to the result must copy it; the
     * success path returns the bundle's list as is, which is null for an absent key.
     */
    public static List<String> getStringArrayList(final Bundle bundle, final String key) {
        if (bundle == null) {
            return Collections.emptyList();
        }
        try {
            return bundle.getStringArrayList(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return Collections.emptyList();
    }
    // endregion Bundles

    @Nullable
    public static Boolean getBooleanExtra(@Nullable final Intent intent, @NonNull final String key, Boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            // Intent.getBooleanExtra takes a primitive default, so passing a null Boolean would
            // throw NullPointerException on unboxing. This branch reads the raw extra instead and
            // returns it only if it is a Boolean. For example, an extra stored as the String
            // "true" gives null, and so do missing extras or a missing key.
            if (defaultValue == null) {
                Bundle extras = intent.getExtras();
                Object value = extras == null ? null : extras.get(key);
                return value instanceof Boolean ? (Boolean) value : null;
            }
            return intent.getBooleanExtra(key, defaultValue);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return defaultValue;
    }

    /**
     * The returned nested Bundle can then be read with the Bundle overloads above.
     */
    @Nullable
    public static Bundle getBundleExtra(@Nullable final Intent intent, @NonNull final String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getBundleExtra(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return null;
    }

    public static double getDoubleExtra(@Nullable final Intent intent, @NonNull final String key, final double defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getDoubleExtra(key, defaultValue);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return defaultValue;
    }

    public static int getIntExtra(@Nullable final Intent intent, @NonNull final String key, final int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return defaultValue;
    }

    /**
     * As with getParcelable above, the cast to the caller's T happens at the call site.
     */
    @Nullable
    public static <T extends Parcelable> T getParcelableExtra(final Intent intent, @NonNull final String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getParcelableExtra(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return null;
    }

    @NonNull
    public static <T extends Parcelable> List<T> getParcelableArrayListExtra(final Intent intent, @NonNull final String key) {
        if (intent == null) {
            return Collections.emptyList();
        }
        try {
            List<T> list = intent.getParcelableArrayListExtra(key);
            return list != null ? list : Collections.<T>emptyList();
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return Collections.emptyList();
    }

    @Nullable
    public static Serializable getSerializableExtra(@Nullable final Intent intent, @NonNull final String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getSerializableExtra(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return null;
    }

    @Nullable
    public static String getStringExtra(@Nullable final Intent intent, @NonNull final String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return null;
    }

    /**
     * An immutable empty list is returned for a null intent or a cast failure, but otherwise the
     * platform's result is returned unchanged, which can be null when the key is absent.
     */
    @Nullable
    public static List<String> getStringArrayListExtra(@Nullable final Intent intent, @NonNull final String key) {
        if (intent == null) {
            return Collections.emptyList();
        }
        try {
            return intent.getStringArrayListExtra(key);
        } catch (ClassCastException e) {
            PhX.log().e(TAG, "", e);
        }
        return Collections.emptyList();
    }
}

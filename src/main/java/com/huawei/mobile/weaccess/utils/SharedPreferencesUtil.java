package com.huawei.mobile.weaccess.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <功能详细描述>: SharedReferences util
 */
public class SharedPreferencesUtil {
    /**
     * One Preference per file name, reused for the life of the process.
     */
    private static HashMap<String, Preference> sPreferences = new HashMap<String, Preference>();

    /**
     * 获取sharedPreferences util 类
     * @param context context
     * @param sharedPreferencesName shared preferences name
     * @return Preference
     */
    @SuppressLint("CommitPrefEdits")
    public static Preference getInstance(Context context, String sharedPreferencesName) {
        // The first call for a name opens the file in MODE_PRIVATE and creates the single Editor
        // that every later write through this instance shares. On later calls the context is not
        // used.
        Preference mPreference;
        if (sPreferences.get(sharedPreferencesName) != null) {
            return sPreferences.get(sharedPreferencesName);
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            mPreference = new Preference(sharedPreferences, edit);
            sPreferences.put(sharedPreferencesName, mPreference);
            return sPreferences.get(sharedPreferencesName);
        }
    }

    /**
     * <功能详细描述>: SharedPreferences类
     */
    public static class Preference {

        /**
         * Wraps one shared Editor. Each write commits at once and returns the commit result.
         */
        private android.content.SharedPreferences.Editor mEditor = null;

        private SharedPreferences mPreference = null;

        private List<Object> mObjectlist = null;

        public Preference(SharedPreferences preference, android.content.SharedPreferences.Editor editor) {
            this.mPreference = preference;
            this.mEditor = editor;
            this.mObjectlist = new ArrayList<Object>();
        }

        /**
         * 提交boolean型数据
         * @param key key
         * @param value value
         * @return boolean
         */
        public boolean commitBoolean(String key, boolean value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putBoolean(key, value);
            // commit writes synchronously and reports success. With a null editor nothing is
            // written and false is returned.
            return mEditor.commit();
        }

        /**
         * 提交float型数据
         * @param key key
         * @param value value
         * @return boolean 是否提交成功
         */
        public boolean commitFloat(String key, Float value) {
            // value is unboxed, so it must not be null.
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putFloat(key, value);
            return mEditor.commit();
        }

        /**
         * 提交图片
         * @param key key
         * @param bitmap bitmap
         * @return boolean
         */
        public boolean commitImage(String key, Bitmap bitmap) {
            // 创建字节输出流对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 压缩位图
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // 创建字节数组
            byte[] bytes = baos.toByteArray();
            // 返回Base64编码过的字节数组字符串
            String picture = Base64.encodeToString(bytes, Base64.DEFAULT);
            // Stored as a Base64 string of PNG bytes, so getImage must decode with the same Base64
            // flag.
            mEditor.putString(key, picture);
            return mEditor.commit();
        }

        /**
         * 提交int型数据
         * @param key key
         * @param value value
         * @return boolean
         */
        public boolean commitInt(String key, int value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putInt(key, value);
            return mEditor.commit();
        }

        /**
         * 提交long型数据
         * @param key key
         * @param value value
         * @return boolean
         */
        public boolean commitLong(String key, Long value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putLong(key, value);
            return mEditor.commit();
        }

        /**
         * 提交String型数据
         * @param key key
         * @param value value
         * @return boolean
         */
        public boolean commitString(String key, String value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putString(key, value);
            return mEditor.commit();
        }

        /**
         * 获取boolean型数据
         * @param key key
         * @param defValue defValue
         * @return boolean
         */
        public boolean getBoolean(String key, boolean defValue) {
            if (this.mPreference == null) {
                return defValue;
            } else {
                return mPreference.getBoolean(key, defValue);
            }
        }

        /**
         * 获取float型数据
         * @param key key
         * @param defValue defValue
         * @return float
         */
        public float getFloat(String key, Float defValue) {
            // defValue is unboxed before the lookup, so it must not be null even when the key
            // exists.
            if (this.mPreference == null) {
                return defValue;
            } else {
                return mPreference.getFloat(key, defValue);
            }
        }

        /**
         * 获取图片
         * @param key key
         * @return Bitmap Bitmap
         */
        public Bitmap getImage(String key) {
            // A missing key gives "", which decodes to zero bytes, and decodeByteArray then
            // returns null. Malformed Base64 is caught and also yields null.
            String picture = mPreference.getString(key, "");
            Bitmap bitmap = null;
            if (picture == null) {
                return null;
            }
            try {
                // 解码String至Base64的字节码等于原来的图片字节码
                byte[] bytes = Base64.decode(picture, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * 获取int型数据
         * @param key key
         * @param defValue defValue
         * @return int
         */
        public int getInt(String key, int defValue) {
            if (this.mPreference == null) {
                return defValue;
            } else {
                return mPreference.getInt(key, defValue);
            }
        }

        /**
         * 获取Long数据
         * @param key key
         * @param defValue defValue
         * @return long
         */
        public long getLong(String key, Long defValue) {
            // defValue is unboxed before the lookup, so it must not be null even when the key
            // exists.
            if (this.mPreference == null) {
                return defValue;
            } else {
                return mPreference.getLong(key, defValue);
            }
        }

        /**
         * 获取SharedPreferences
         * @return SharedPreferences
         */
        public SharedPreferences getSharedPreferences() {
            // Gives access to the underlying preferences for reads these helpers do not cover.
            return mPreference;
        }

        /**
         * 获取String类型数据
         * @param key key
         * @param defValue defValue
         * @return String
         */
        public String getString(String key, String defValue) {
            if (this.mPreference == null) {
                return defValue;
            } else {
                return mPreference.getString(key, defValue);
            }
        }

        /**
         * 删除key
         * @param key key
         */
        public void remove(String key) {
            if (this.mEditor == null) {
                return;
            }
            // Commits right away. The commit result is discarded.
            this.mEditor.remove(key);
            this.mEditor.commit();
        }
    }
}

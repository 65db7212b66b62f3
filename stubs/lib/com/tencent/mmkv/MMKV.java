/*
 * Stand-in for MMKV (com.tencent:mmkv), whose store is native code that loads on no JVM.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * A key-value store kept in a properties file, "mmkv.default" under the root directory given to
 * initialize. Each write saves the file. Only the members the app calls.
 */
public class MMKV {

    private static String rootDir;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Only records rootDir and ignores context, while MMKV loads its native library here.
     */
    public static String initialize(Context context, String rootDir) {
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // Each call builds a new instance that reads the file once, so an instance taken earlier
        // misses writes made through a later one; MMKV shares one store per ID.
        return new MMKV(new File(rootDir, "mmkv.default"));
    }

    public int getInt(String key, int defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Integer.parseInt(value);
    }

    public MMKV putInt(String key, int value) {
        return save(key, String.valueOf(value));
    }

    public long getLong(String key, long defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Long.parseLong(value);
    }

    public MMKV putLong(String key, long value) {
        return save(key, String.valueOf(value));
    }

    public float getFloat(String key, float defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Float.parseFloat(value);
    }

    public MMKV putFloat(String key, float value) {
        return save(key, String.valueOf(value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public MMKV putBoolean(String key, boolean value) {
        return save(key, String.valueOf(value));
    }

    public String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean encode(String key, String value) {
        save(key, value);
        return true;
    }

    private MMKV save(String key, String value) {
        values.setProperty(key, value);
        save();
        return this;
    }

    private synchronized void save() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

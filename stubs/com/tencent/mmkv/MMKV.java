// Stand-in for Tencent MMKV (its native library can't load on this host): one key-value store per id, kept in memory and in a properties file under the root dir.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final Map<String, MMKV> stores = new HashMap<>();
    private static String rootDir;

    private final Properties values = new Properties();
    private final String id;
    private File file;

    private MMKV(String id) {
        this.id = id;
        load();
    }

    /** (Re)reads the store from its file under the current root dir. */
    private synchronized void load() {
        values.clear();
        file = rootDir == null ? null : new File(rootDir, id + ".properties");
        if (file != null && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A new root dir starts from the stores saved there (a test's fresh dir starts empty); the
     * instances already handed out follow it, as holders keep them (the HTTP client's interceptor).
     */
    public static synchronized String initialize(String root) {
        if (!root.equals(rootDir)) {
            new File(root).mkdirs();
            rootDir = root;
            for (MMKV store : stores.values()) store.load();
        }
        return root;
    }

    public static synchronized MMKV mmkvWithID(String id, int mode) {
        MMKV store = stores.get(id);
        if (store == null) {
            store = new MMKV(id);
            stores.put(id, store);
        }
        return store;
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        if (file == null) return true;
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, String value) {
        return put(key, value == null ? "" : value);
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        try {
            String value = values.getProperty(key);
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}

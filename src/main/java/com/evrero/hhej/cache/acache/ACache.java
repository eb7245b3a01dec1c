/*
 * Stores values on disk in the ACache folder under the app cache directory, one file per key, and
 * reads them back by type. Strings and JSON are saved as UTF-8 text, and other Serializable
 * objects as Java-serialized bytes. Every put and get goes through the synchronized write and
 * read, which map the key to a URL-encoded file name. Putting null deletes the key's file.
 * Failures print a stack trace and give null instead of throwing.
 */
package com.evrero.hhej.cache.acache;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk key/value cache in the app's cache directory: one file per key, text for strings and JSON,
 * Java serialization for objects.
 */
public class ACache {

    /**
     * Keyed by folder path, so every caller in the same app gets one instance and so shares the
     * lock that write and read take.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        String path = dir.getAbsolutePath();
        ACache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        write(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, JSONObject value) {
        put(key, value == null ? null : value.toString());
    }

    public void put(String key, JSONArray value) {
        put(key, value == null ? null : value.toString());
    }

    /**
     * The object is serialized fully in memory before any file is touched, so an object that fails
     * to serialize leaves the earlier value for the key on disk.
     */
    public void put(String key, Serializable value) {
        if (value == null) {
            write(key, null);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray());
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Text that is not a JSON object, such as a value stored with put(key, JSONArray), gives null
     * here instead of an exception.
     */
    public JSONObject getAsJSONObject(String key) {
        String text = getAsString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only bytes written by put(key, Serializable) read back. A key stored as text fails the
     * stream header check, which is an IOException, and gives null.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        try {
            // URL-encoding stops slashes and other path characters in a key from reaching outside
            // dir; for example, "a/b" becomes the file "a%2Fb".
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void write(String key, byte[] data) {
        File file = file(key);
        if (data == null) {
            file.delete();
            return;
        }
        // The folder is made lazily, on the first non-null write. read treats a missing folder the
        // same as a missing key.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

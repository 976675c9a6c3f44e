/*
 * get resolves the folder from the application context, returns one shared instance per absolute
 * folder path from INSTANCES, and records it in sLast for getKeyList. Strings are written as UTF-8
 * bytes and read back whole by getAsString, which getAsJSON builds on; other values go through
 * Java serialization with put(String, Object) and getAsObject. Reads return null on a missing
 * entry or a read failure instead of throwing.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small file cache: each key is one file under the app's cache folder "ACache", holding a
 * string or a serialized object.
 */
public class ACache {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    /**
     * Set by every get call, so getKeyList lists whichever folder was opened most recently and
     * returns an empty list before the first get.
     */
    private static ACache sLast;

    private final File mCacheDir;

    private ACache(File cacheDir) {
        this.mCacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static synchronized ACache get(Context ctx) {
        // Using the application context makes every Context of the app resolve to the same folder
        // and so to the same instance.
        File dir = new File(ctx.getApplicationContext().getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        sLast = cache;
        return cache;
    }

    /**
     * The keys stored in the cache last opened with {@link #get(Context)}.
     */
    public static synchronized List<String> getKeyList() {
        List<String> keys = new ArrayList<>();
        if (sLast != null) {
            String[] names = sLast.mCacheDir.list();
            if (names != null) {
                for (String name : names) {
                    keys.add(name);
                }
            }
        }
        return keys;
    }

    /**
     * The key is used directly as a file name, so a key containing a path separator points into a
     * subfolder.
     */
    private File file(String key) {
        return new File(mCacheDir, key);
    }

    public void put(String key, String value) {
        // A null value throws NullPointerException from getBytes, which the IOException handler
        // does not catch.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a Serializable object (a list must be a serializable list, such as ArrayList).
     */
    public void put(String key, Object value) {
        // The overload is chosen at compile time, so a String held in an Object variable is
        // serialized here, and getAsString then returns serialized bytes rather than the text.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // The stream header is written before writeObject runs, so a failure such as
            // NotSerializableException leaves a file behind; deleting it keeps the broken entry
            // out of getKeyList and later reads.
            remove(key);
        }
    }

    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // Sized from the file length; the loop stops at end of stream, so a 10-byte file read
            // as 6 then 4 bytes yields all 10, and an empty file yields an empty string.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Reads a JSON string entry as the given class; null when it is missing or not that JSON.
     */
    public <T> T getAsJSON(String key, Class<T> clazz) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            com.google.gson.JsonElement tree = new com.google.gson.JsonParser().parse(json);
            if (!tree.isJsonObject()) {
                return null;
            }
            // An entry written from another class (e.g. the region map) is not that JSON.
            for (String name : tree.getAsJsonObject().keySet()) {
                try {
                    // getDeclaredField sees only fields declared on clazz itself, so a key naming
                    // an inherited field, such as code on a BaseResponse subclass, makes the whole
                    // read return null.
                    clazz.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    return null;
                }
            }
            return new Gson().fromJson(tree, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Returns false when the file is absent or cannot be deleted.
     */
    public boolean remove(String key) {
        return file(key).delete();
    }
}

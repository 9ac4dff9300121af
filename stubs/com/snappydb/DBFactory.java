// Stand-in for SnappyDB's com.snappydb.DBFactory. The real store is a native (LevelDB) library that cannot load in a
// JVM; this one is a small key-value store in plain Java: each key is one file in the app's files folder
// "snappydb", holding the value as JSON (Gson), read back into the class the caller asks for.
package com.snappydb;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeSet;

public class DBFactory {
    private static final String DEFAULT_DBNAME = "snappydb";
    private static final Object LOCK = new Object();
    private static final String SUFFIX = ".json";

    public static DB open(Context context) throws SnappydbException {
        File dir = new File(context.getFilesDir(), DEFAULT_DBNAME);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Could not create the database folder " + dir);
        }
        return new FileDB(dir);
    }

    private static class FileDB implements DB {
        private final File dir;
        private final Gson gson = new Gson();
        private boolean open = true;

        FileDB(File dir) {
            this.dir = dir;
        }

        private File file(String key) throws SnappydbException {
            if (!open) {
                throw new SnappydbException("Database is closed");
            }
            if (key == null || key.isEmpty()) {
                throw new SnappydbException("Key must not be empty");
            }
            try {
                return new File(dir, URLEncoder.encode(key, "UTF-8") + SUFFIX);
            } catch (UnsupportedEncodingException e) {
                throw new SnappydbException("Bad key " + key, e);
            }
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void put(String key, Object value) throws SnappydbException {
            if (value == null) {
                throw new SnappydbException("Value must not be null");
            }
            File file = file(key);
            synchronized (LOCK) {
                File tmp = new File(file.getPath() + ".tmp");
                try {
                    Writer out = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8");
                    try {
                        gson.toJson(value, out);
                    } finally {
                        out.close();
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("Could not replace " + file);
                    }
                } catch (IOException | RuntimeException e) {
                    tmp.delete();
                    throw new SnappydbException("Failed to put " + key, e);
                }
            }
        }

        @Override
        public void putInt(String key, int value) throws SnappydbException {
            put(key, (Object) value);
        }

        @Override
        public void putLong(String key, long value) throws SnappydbException {
            put(key, (Object) value);
        }

        @Override
        public String get(String key) throws SnappydbException {
            return read(key, String.class);
        }

        @Override
        public int getInt(String key) throws SnappydbException {
            return read(key, Integer.class);
        }

        @Override
        public long getLong(String key) throws SnappydbException {
            return read(key, Long.class);
        }

        @Override
        public <T> T get(String key, Class<T> className) throws SnappydbException {
            return read(key, className);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
            return (T[]) read(key, Array.newInstance(className, 0).getClass());
        }

        private <T> T read(String key, Class<T> type) throws SnappydbException {
            File file = file(key);
            synchronized (LOCK) {
                if (!file.isFile()) {
                    throw new SnappydbException("Failed to get " + key + ": NotFound");
                }
                try {
                    Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
                    try {
                        return gson.fromJson(in, type);
                    } finally {
                        in.close();
                    }
                } catch (IOException | JsonParseException e) {
                    throw new SnappydbException("Failed to get " + key, e);
                }
            }
        }

        @Override
        public boolean exists(String key) throws SnappydbException {
            File file = file(key);
            synchronized (LOCK) {
                return file.isFile();
            }
        }

        @Override
        public void del(String key) throws SnappydbException {
            File file = file(key);
            synchronized (LOCK) {
                if (file.exists() && !file.delete()) {
                    throw new SnappydbException("Failed to delete " + key);
                }
            }
        }

        @Override
        public String[] findKeys(String prefix) throws SnappydbException {
            if (!open) {
                throw new SnappydbException("Database is closed");
            }
            TreeSet<String> keys = new TreeSet<>();
            synchronized (LOCK) {
                String[] names = dir.list();
                if (names != null) {
                    for (String name : names) {
                        if (name.endsWith(SUFFIX)) {
                            try {
                                String key = URLDecoder.decode(name.substring(0, name.length() - SUFFIX.length()), "UTF-8");
                                if (key.startsWith(prefix)) {
                                    keys.add(key);
                                }
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                // not a key file
                            }
                        }
                    }
                }
            }
            return keys.toArray(new String[0]);
        }
    }
}

// Stand-in for Realm (io.realm), which ships native code only and is not served: the members the stock part calls.
// Each configuration keeps its objects in JSON files (one a model class) under the app's files folder, written on
// every change, so what the code stores is there again on the next start.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static RealmConfiguration defaultConfiguration;
    private static final Map<File, Realm> OPEN = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final File dir;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private boolean closed;
    private Map<Class<?>, List<RealmObject>> snapshot;

    private Realm(File dir) {
        this.dir = dir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        Realm realm = OPEN.get(defaultConfiguration.dir);
        if (realm == null || realm.closed) {
            realm = new Realm(defaultConfiguration.dir);
            OPEN.put(defaultConfiguration.dir, realm);
        }
        return realm;
    }

    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        OPEN.remove(configuration.dir);
        File[] files = configuration.dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        return configuration.dir.delete();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        object.realm = this;
        save(object.getClass());
        return object;
    }

    public synchronized <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealm(object));
        }
        return stored;
    }

    public synchronized void delete(Class<? extends RealmObject> clazz) {
        table(clazz).clear();
        save(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /** Runs the transaction at once: the stored rows are there when the call returns. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public synchronized void beginTransaction() {
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            snapshot.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
    }

    public synchronized void commitTransaction() {
        snapshot = null;
        for (Class<?> clazz : tables.keySet()) {
            save(clazz);
        }
    }

    public synchronized boolean isInTransaction() {
        return snapshot != null;
    }

    /** Puts back the rows the tables held when the transaction began. */
    public synchronized void cancelTransaction() {
        Map<Class<?>, List<RealmObject>> before = snapshot;
        snapshot = null;
        for (Map.Entry<Class<?>, List<RealmObject>> table : before.entrySet()) {
            tables.put(table.getKey(), table.getValue());
            save(table.getKey());
        }
    }

    synchronized void remove(RealmObject object) {
        table(object.getClass()).remove(object);
        save(object.getClass());
    }

    synchronized <E> List<E> rows(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : table(clazz)) {
            rows.add(clazz.cast(row));
        }
        return rows;
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            File file = new File(dir, clazz.getName() + ".json");
            if (file.isFile()) {
                try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    List<RealmObject> stored = GSON.fromJson(in, TypeToken.getParameterized(List.class, clazz).getType());
                    for (RealmObject row : stored) {
                        row.realm = this;
                        rows.add(row);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            tables.put(clazz, rows);
            if (snapshot != null) {
                snapshot.put(clazz, new ArrayList<>(rows));
            }
        }
        return rows;
    }

    private void save(Class<?> clazz) {
        dir.mkdirs();
        try (OutputStreamWriter out = new OutputStreamWriter(
                new FileOutputStream(new File(dir, clazz.getName() + ".json")), StandardCharsets.UTF_8)) {
            GSON.toJson(table(clazz), out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

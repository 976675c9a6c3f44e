// Stand-in for io.realm.Realm (realm-android needs native code and Realm's bytecode transformer).
// One in-memory store per process: objects are kept by class, a class's @PrimaryKey field keys
// copyToRealmOrUpdate, and queries read fields by name. Objects handed back are the stored ones, so
// changing them inside a transaction changes the store. Each instance can be closed, after which it
// refuses use, as a closed Realm does.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {
    private static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The store lives in memory, so there is no file to open. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (store) {
            transaction.execute(this);
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (store) {
            List<Object> objects = objectsOf(object.getClass());
            Field key = primaryKey(object.getClass());
            if (key == null) {
                throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
            }
            Object id = RealmQuery.read(key, object);
            for (int i = 0; i < objects.size(); i++) {
                Object stored = objects.get(i);
                if (id == null ? RealmQuery.read(key, stored) == null : id.equals(RealmQuery.read(key, stored))) {
                    objects.set(i, object);
                    return object;
                }
            }
            objects.add(object);
            return object;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            return new RealmQuery<>(clazz, new ArrayList<>(objectsOf(clazz)));
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private static List<Object> objectsOf(Class<?> clazz) {
        List<Object> objects = store.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            store.put(clazz, objects);
        }
        return objects;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }
}

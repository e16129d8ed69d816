// Stands in for Realm (io.realm): one in-memory store shared by every instance and thread. Changes
// made inside a transaction are applied when it is committed, and dropped when it is cancelled. A
// closed instance can't be used any more.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();

    private List<Runnable> mPendingChanges;
    private boolean mClosed;

    public static Realm getDefaultInstance() {
        // A new instance on every call, unlike Realm, which reuses a counted instance per thread.
        return new Realm();
    }

    /**
     * Committed changes are in the shared store at once, so there is nothing to catch up on.
     */
    public void refresh() {
    }

    public void beginTransaction() {
        checkOpen();
        // An open transaction's changes are silently dropped here; Realm throws on a nested
        // beginTransaction.
        mPendingChanges = new ArrayList<>();
    }

    public boolean isInTransaction() {
        return mPendingChanges != null;
    }

    public void cancelTransaction() {
        pendingChanges();
        mPendingChanges = null;
    }

    public void close() {
        mClosed = true;
    }

    public void commitTransaction() {
        synchronized (STORE) {
            for (Runnable change : pendingChanges()) {
                change.run();
            }
        }
        mPendingChanges = null;
    }

    public void clear(final Class<? extends RealmObject> clazz) {
        pendingChanges().add(() -> STORE.remove(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        final E object = newInstance(clazz);
        // The object joins the store only at commit, so queries in the same transaction miss it,
        // unlike Realm.
        pendingChanges().add(() -> STORE.computeIfAbsent(clazz, key -> new ArrayList<>()).add(object));
        return object;
    }

    /**
     * Returns a detached copy of the object; objects in its fields are copied as well.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        E copy = newInstance((Class<E>) object.getClass());
        try {
            for (Field field : object.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(object);
                field.set(copy, value instanceof RealmObject ? copyFromRealm((RealmObject) value) : value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> findObjects(Class<E> clazz) {
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<E>() : new ArrayList<>((List<E>) objects);
        }
    }

    private List<Runnable> pendingChanges() {
        if (mPendingChanges == null) {
            throw new IllegalStateException("Realm data can only be changed inside a transaction");
        }
        return mPendingChanges;
    }

    private void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

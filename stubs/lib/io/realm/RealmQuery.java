// Stands in for Realm's RealmQuery (io.realm): filters the objects of one class in the in-memory
// Realm store by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> mClass;
    private final Map<String, String> mEqualTo = new HashMap<>();

    RealmQuery(Class<E> clazz) {
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        mEqualTo.put(fieldName, value);
        return this;
    }

    public long count() {
        return findAll().size();
    }

    /**
     * Returns null when no object matches.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E object : Realm.findObjects(mClass)) {
            if (matches(object)) {
                results.add(object);
            }
        }
        return results;
    }

    private boolean matches(E object) {
        try {
            for (Map.Entry<String, String> condition : mEqualTo.entrySet()) {
                // An unknown field fails only when objects are matched, so never on an empty
                // store; Realm throws in equalTo.
                Field field = mClass.getDeclaredField(condition.getKey());
                field.setAccessible(true);
                if (!Objects.equals(field.get(object), condition.getValue())) {
                    return false;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return true;
    }
}

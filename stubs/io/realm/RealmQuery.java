// Stand-in for io.realm.RealmQuery: filters the stored objects of one class by field value.
package io.realm;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Object> objects;

    RealmQuery(Class<E> clazz, List<Object> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // The results are a fixed copy of the objects matched when where() ran, so later changes
        // to the store do not show in them, unlike Realm's RealmResults, which stay live.
        return new RealmResults<>((List<E>) (List<?>) objects);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return objects.isEmpty() ? null : (E) objects.get(0);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        Field field = field(clazz, fieldName);
        for (Iterator<Object> it = objects.iterator(); it.hasNext(); ) {
            Object stored = read(field, it.next());
            if (value == null ? stored != null : !value.equals(stored)) {
                it.remove();
            }
        }
        return this;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for Realm's RealmQuery (see Realm.java): filters a model's stored rows by the value of a field.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = field(fieldName);
        List<E> rows = find();
        Collections.sort(rows, new Comparator<E>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) read(field, a);
                Comparable<Object> y = (Comparable<Object>) read(field, b);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        return new RealmResults<>(rows);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size(); i++) {
                Object value = read(fields.get(i), row);
                match &= value == null ? values.get(i) == null : value.equals(values.get(i));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    private Field field(String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
        }
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

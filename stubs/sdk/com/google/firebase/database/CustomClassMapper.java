// Part of the Firebase Realtime Database stand-in (firebase-database is not served): turns app
// objects into tree values (maps, strings, longs, doubles, booleans, lists) and back, as the real
// client does: bean getters/setters and fields, named by @PropertyName where present.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class CustomClassMapper {
    private CustomClassMapper() {
    }

    private static final class Property {
        String name;
        Method getter;
        Method setter;
        Field field;
    }

    static Object serialize(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Character || o instanceof Enum) return o.toString();
        TreeMap<String, Object> map = new TreeMap<>();
        // Any Collection becomes a list here; the real client accepts only Lists and throws for
        // other collections.
        if (o instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) o) list.add(serialize(item));
            return list;
        }
        if (o instanceof Map) {
            // Non-String keys are turned into text here; the real client throws a
            // DatabaseException for them.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(map, e.getKey().toString(), serialize(e.getValue()));
            return map.isEmpty() ? null : map;
        }
        try {
            for (Property p : properties(o.getClass()).values()) {
                if (p.getter != null && Modifier.isPublic(p.getter.getModifiers())) put(map, p.name, serialize(p.getter.invoke(o)));
                else if (p.field != null && Modifier.isPublic(p.field.getModifiers())) put(map, p.name, serialize(p.field.get(o)));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to serialize " + o.getClass().getName() + ": " + e);
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) map.put(key, value);
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        if (type == Object.class || type.isInstance(value)) return (T) value;
        if (type == String.class) return (T) String.valueOf(value);
        // A non-Number value fails here with ClassCastException, where the real client throws a
        // DatabaseException.
        if (type == Integer.class || type == int.class) return (T) Integer.valueOf(((Number) value).intValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(((Number) value).longValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(((Number) value).doubleValue());
        if (type == Float.class || type == float.class) return (T) Float.valueOf(((Number) value).floatValue());
        if (type == Boolean.class || type == boolean.class) return (T) value;
        // An unknown constant throws IllegalArgumentException from Enum.valueOf here, where the
        // real client throws DatabaseException.
        if (type.isEnum()) return (T) Enum.valueOf((Class<Enum>) type, value.toString());
        if (!(value instanceof Map)) throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + type.getName());
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T bean = ctor.newInstance();
            Map<?, ?> map = (Map<?, ?>) value;
            for (Property p : properties(type).values()) {
                if (!map.containsKey(p.name)) continue;
                if (p.setter != null) {
                    p.setter.setAccessible(true);
                    p.setter.invoke(bean, convert(map.get(p.name), p.setter.getParameterTypes()[0]));
                } else if (p.field != null) {
                    p.field.setAccessible(true);
                    p.field.set(bean, convert(map.get(p.name), p.field.getType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " can't be deserialized: " + e);
        }
    }

    private static Map<String, Property> properties(Class<?> type) {
        Map<String, Property> byBase = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.isSynthetic()) continue;
                String n = m.getName();
                if (m.getParameterCount() == 0 && m.getReturnType() != void.class && n.startsWith("get") && n.length() > 3) {
                    // A second getter for the same name silently replaces the first; the real
                    // client throws on conflicting getters.
                    prop(byBase, n.substring(3), m).getter = m;
                } else if (m.getParameterCount() == 0 && m.getReturnType() == boolean.class && n.startsWith("is") && n.length() > 2) {
                    prop(byBase, n.substring(2), m).getter = m;
                } else if (m.getParameterCount() == 1 && n.startsWith("set") && n.length() > 3) {
                    Property p = prop(byBase, n.substring(3), m);
                    if (p.setter == null) p.setter = m;
                }
            }
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                String base = f.getName();
                if (!byBase.containsKey(decapitalize(base)) && f.getType() == boolean.class && base.startsWith("is") && base.length() > 2) {
                    base = base.substring(2);
                }
                Property p = prop(byBase, base, f);
                if (p.field == null) p.field = f;
            }
        }
        Map<String, Property> byName = new LinkedHashMap<>();
        for (Property p : byBase.values()) byName.put(p.name, p);
        return byName;
    }

    private static Property prop(Map<String, Property> byBase, String base, java.lang.reflect.AnnotatedElement from) {
        Property p = byBase.computeIfAbsent(decapitalize(base), k -> new Property());
        PropertyName annotated = from.getAnnotation(PropertyName.class);
        if (annotated != null) p.name = annotated.value();
        else if (p.name == null) p.name = decapitalize(base);
        return p;
    }

    private static String decapitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toLowerCase(Locale.US) + s.substring(1);
    }
}

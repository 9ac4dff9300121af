/*
 * Describes one property of a Java class that is backed by a reflected field, a reflected method,
 * or both, and works out its concrete type. The constructors fill the public final fields. The
 * longer constructor takes the property's class from a setter's parameter, a getter's return type
 * or the field's type, then tries to replace type variables through the two static resolve methods
 * using the supplied class and type. nameChars holds the name already formatted as a quoted key
 * with a colon. Instances sort by ordinal and then by name, and get and set read or write a target
 * object reflectively.
 */
package com.alibaba.fastjson.d;

import com.alibaba.fastjson.a.b_2;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class FieldInfo implements Comparable {
    /**
     * Primary sort key for compare, checked before name.
     */
    private int ordinal;
    public final boolean isEnum;
    /**
     * getSerializer returns this in preference to fallbackSerializer; both are null when the
     * shorter constructor is used.
     */
    private final b_2 annotatedSerializer;
    private final b_2 fallbackSerializer;
    public final String name;
    public final Class<?> declaringClass;
    public final Class<?> fieldClass;
    public final Type fieldType;
    public final Field field;
    public final Method method;

    public final boolean useField;
    public final boolean isGetter;

    public final boolean isTransient;
    /**
     * The name wrapped in double quotes and followed by a colon, so for the name id it holds the
     * five characters "id": and its length is always the name length plus three.
     */
    public final char[] nameChars;

    /**
     * Builds an entry from a field alone; method stays null, so getSerializer returns null and
     * isGetter is false.
     */
    public FieldInfo(String name, Class<?> declaringClass, Class<?> fieldClass,
                     Type fieldType, Field field, int ordinal, int index) {
        super();

        this.ordinal = 0;
        this.name = name;
        this.declaringClass = declaringClass;
        this.fieldClass = fieldClass;
        this.fieldType = fieldType;

        this.method = null;
        this.field = field;

        this.ordinal = ordinal;
        this.isEnum = fieldClass.isEnum();
        this.annotatedSerializer = null;
        this.fallbackSerializer = null;

        if (field != null) {
            int modifiers = field.getModifiers();
            // Because method was set to null just above, this is true whenever field is non-null.
            this.useField = (modifiers & Modifier.PUBLIC) != 0 || method == null;
            this.isTransient = Modifier.isTransient(modifiers);
        } else {
            this.useField = false;
            this.isTransient = false;
        }

        this.isGetter = false;

        // The name fills indexes 1 to nameLen, and index 0 and the last two slots are then
        // overwritten with the quotes and colon.
        int nameLen = name.length();
        this.nameChars = new char[nameLen + 3];
        name.getChars(0, name.length(), this.nameChars, 1);
        this.nameChars[0] = '\"';
        this.nameChars[this.nameChars.length - 2] = '\"';
        this.nameChars[this.nameChars.length - 1] = ':';
    }

    /**
     * At least one of method and field must be non-null, because the field branch calls
     * field.getType(); when method is given, it decides the property type and the declaring class,
     * and a null field leaves useField and isTransient false.
     */
    public FieldInfo(String name, Method method, Field field, Class<?> clazz, Type fieldType,
                     int ordinal, int features, b_2 fallbackSerializer,
                     b_2 fieldSerializer, boolean genericSupport) {
        super();

        this.name = name;
        this.method = method;
        this.field = field;
        this.ordinal = ordinal;
        this.fallbackSerializer = fallbackSerializer;
        this.annotatedSerializer = fieldSerializer;

        if (field != null) {
            int modifiers = field.getModifiers();
            this.useField = (method == null) || ((modifiers & Modifier.PUBLIC) != 0);
            this.isTransient = (modifiers & 0x80) != 0;
        } else {
            this.useField = false;
            this.isTransient = false;
        }

        int nameLen = this.name.length();
        this.nameChars = new char[nameLen + 3];
        this.name.getChars(0, this.name.length(), this.nameChars, 1);
        this.nameChars[0] = '\"';
        this.nameChars[this.nameChars.length - 2] = '\"';
        this.nameChars[this.nameChars.length - 1] = ':';

        Class<?> fieldClass;
        Type fieldType0;
        if (method != null) {
            Class<?>[] types = method.getParameterTypes();
            // A method with exactly one parameter is treated as a setter and uses its parameter
            // type, while any other parameter count is treated as a getter and uses its return
            // type; the setter path skips the generic lookup for Class, String and primitives, and
            // the getter path skips it only for Class.
            if(types.length == 1) {
                fieldClass = types[0];
                fieldType0 = fieldClass;

                if (fieldClass != Class.class && fieldClass != String.class && !fieldClass.isPrimitive()) {
                    if (genericSupport) {
                        fieldType0 = method.getGenericParameterTypes()[0];
                    }
                }

                this.isGetter = false;
            } else {
                fieldClass = method.getReturnType();
                fieldType0 = fieldClass;

                if (fieldType0 != Class.class) {
                    if (genericSupport) {
                        fieldType0 = method.getGenericReturnType();
                    }
                }

                this.isGetter = true;
            }

            this.declaringClass = method.getDeclaringClass();
        } else {
            // Field-only path: the generic type is read only when genericSupport is set and the
            // class is not a primitive, String or an enum.
            fieldClass = field.getType();
            fieldType0 = fieldClass;

            if (!fieldClass.isPrimitive() && fieldClass != String.class && (!fieldClass.isEnum())) {
                if (genericSupport) {
                    fieldType0 = field.getGenericType();
                }
            }

            this.declaringClass = field.getDeclaringClass();
            // On this path isGetter reflects only whether the field is final.
            this.isGetter = Modifier.isFinal(field.getModifiers());
        }

        // An unbounded type variable erases to Object, so a field declared as T in a generic
        // superclass arrives here as Object; resolving it against clazz's superclasses gives the
        // bound argument, and on success the constructor returns early and skips the later resolve
        // step.
        if (clazz != null && fieldClass == Object.class && fieldType0 instanceof TypeVariable) {
            Type fieldType1 = resolve(clazz, (TypeVariable) fieldType0);
            if (fieldType1 != null) {
                this.fieldClass = d.c(fieldType1);
                this.fieldType = fieldType1;
                this.isEnum = this.fieldClass.isEnum();
                return;
            }
        }

        // Any remaining non-class type is passed to the three-argument resolve together with the
        // caller's fieldType; fieldClass changes only when the result is parameterized or a Class,
        // and any other changed result updates just the type.
        if (!(fieldType0 instanceof Class)) {
            Type fieldType2 = resolve(clazz, fieldType, fieldType0);
            if (fieldType2 != fieldType0) {
                if (fieldType2 instanceof ParameterizedType) {
                    fieldClass = d.c(fieldType2);
                    fieldType0 = fieldType2;
                } else if (fieldType2 instanceof Class) {
                    fieldClass = d.c(fieldType2);
                    fieldType0 = fieldType2;
                } else {
                    fieldType0 = fieldType2;
                }
            }
        }
        this.fieldType = fieldType0;
        this.fieldClass = fieldClass;
        this.isEnum = !fieldClass.isArray() && fieldClass.isEnum();
    }

    /**
     * Substitutes type variables in type using the arguments carried by fieldType, which describes
     * clazz with its actual arguments; type comes back unchanged when clazz or fieldType is null
     * or nothing was substituted. Example: clazz declares Box<T>, fieldType is Box<String> and
     * type is List<T>; T matches clazz's parameter at index 0, types[0] becomes String, and a new
     * c_2 is built from the updated arguments with List's owner and raw type.
     */
    public static Type resolve(Class<?> clazz, Type fieldType, Type type) {
        if (clazz != null && fieldType != null) {
            Type fieldType1;
            // An array of a generic component is resolved through its component; when that
            // changes, a zero-length array is created only to obtain its array class, and
            // otherwise the original type is returned at the end.
            if (type instanceof GenericArrayType) {
                fieldType1 = ((GenericArrayType) type).getGenericComponentType();
                Type componentType = resolve(clazz, fieldType, fieldType1);
                if (fieldType1 != componentType) {
                    return Array.newInstance(d.c(componentType), 0).getClass();
                }
            } else if (d.a(fieldType)) {
                // A bare variable is matched by name against the type parameters of the class
                // obtained from fieldType and replaced by the argument at the same index; when no
                // name matches, control falls through and type is returned.
                if (type instanceof TypeVariable) {
                    ParameterizedType paramType = (ParameterizedType) d.b(fieldType);
                    Class<?> format = d.c(paramType);
                    TypeVariable typeVariable = (TypeVariable) type;

                    for (int i = 0, size = format.getTypeParameters().length; i < size; ++i) {
                        if (format.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
                            return paramType.getActualTypeArguments()[i];
                        }
                    }
                }

                if (type instanceof ParameterizedType) {
                    ParameterizedType paramType = (ParameterizedType) type;
                    Type[] types = paramType.getActualTypeArguments();
                    boolean changed = false;
                    int i = 0;
                    for (int size = types.length; i < size; ++i) {
                        Type param = types[i];
                        if (param instanceof TypeVariable) {
                            TypeVariable variable = (TypeVariable) param;
                            if (fieldType instanceof ParameterizedType) {
                                ParameterizedType ownerParamType = (ParameterizedType) fieldType;
                                // Matching here is by variable name against clazz's own type
                                // parameters, and the inner loop does not stop at the first match.
                                for (int j = 0; j < clazz.getTypeParameters().length; ++j) {
                                    if (clazz.getTypeParameters()[j].getName().equals(variable.getName())) {
                                        types[i] = ownerParamType.getActualTypeArguments()[j];
                                        changed = true;
                                    }
                                }
                            }
                        }
                    }

                    if (changed) {
                        return new c_2(types, paramType.getOwnerType(), paramType.getRawType());
                    }
                }
            }
        }
        return type;
    }

    // Walks up the superclass chain until the declaring generic superclass binds the variable
    public static Type resolve(Class<?> clazz, TypeVariable<?> typeVariable) {
        // The variable's declaring type is compared by identity with each raw superclass. For
        // class Sub extends Base<String>, where Base declares T, clazz Sub gives superType
        // Base<String>; the raw type matches, so String is returned. Reaching a class with no
        // generic superclass, such as Object, or a matching superclass that does not list the
        // variable, yields null.
        GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
        Type superType;
        do {
            superType = clazz.getGenericSuperclass();
            if (superType == null) {
                return null;
            }

            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterizedSuperType = (ParameterizedType) superType;
                if (parameterizedSuperType.getRawType() == genericDeclaration) {
                    TypeVariable[] typeVariables = genericDeclaration.getTypeParameters();
                    Type[] actualTypes = parameterizedSuperType.getActualTypeArguments();
                    for (int i = 0; i < typeVariables.length; ++i) {
                        if (typeVariables[i] == typeVariable) {
                            return actualTypes[i];
                        }
                    }
                    return null;
                }
            }
            // Moves up one level; superclasses that are not parameterized, or that bind a
            // different declaration, are passed over.
            clazz = d.c(superType);
        } while (superType != null);
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * The argument is cast without a check, so a non-FieldInfo argument raises ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return this.compare((FieldInfo)o);
    }

    /**
     * Ordinals 1 and 2 give -1; with equal ordinals the names decide, so a and b give a negative
     * value from String.compareTo.
     */
    public int compare(FieldInfo o) {
        return ordinal < o.ordinal ? -1 : (ordinal > o.ordinal ? 1 : (name.compareTo(o.name)));
    }

    /**
     * True for the same instance or for any entry with equal ordinal and name, even if its field
     * or method differs.
     */
    public boolean sameAs(FieldInfo o) {
        return o == this || this.compare(o) == 0;
    }

    /**
     * Prefers annotatedSerializer and falls back to fallbackSerializer; the result is null when
     * both are unset.
     */
    public b_2 getSerializer() {
        return this.annotatedSerializer != null ? this.annotatedSerializer : this.fallbackSerializer;
    }

    /**
     * Reads through the field when useField is set; otherwise it calls method with no arguments,
     * so a getter is expected then.
     */
    public Object get(Object target) throws IllegalAccessException, InvocationTargetException {
        return this.useField ? this.field.get(target) : this.method.invoke(target);
    }

    /**
     * Unlike get, this prefers the method whenever one is present and passes value as its only
     * argument; the field is used only when method is null.
     */
    public void set(Object target, Object value) throws IllegalAccessException, InvocationTargetException {
        if (this.method != null) {
            this.method.invoke(target, value);
        } else {
            this.field.set(target, value);
        }
    }
}

// Stand-in for the Cobub UMS SDK's com.wbtech.ums.common.TUtil: makes an instance of the i-th type argument that the
// object's class (or the nearest superclass that has them) gives its generic superclass, e.g. the presenter and model
// of an MVP view; null if it cannot.
package com.wbtech.ums.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtil {
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                try {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[i];
                    if (argument instanceof ParameterizedType) {
                        argument = ((ParameterizedType) argument).getRawType();
                    }
                    return ((Class<T>) argument).newInstance();
                } catch (InstantiationException | IllegalAccessException | ClassCastException | ArrayIndexOutOfBoundsException e) {
                    return null;
                }
            }
        }
        return null;
    }
}

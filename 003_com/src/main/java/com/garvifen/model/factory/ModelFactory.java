package com.garvifen.model.factory;

import android.content.Context;

import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.QueryMap;

/**
 * Makes the model interfaces (I*Model): each call goes to the method of the same name of the Retrofit API that the
 * interface's (or the method's) TypeRef names. Arguments labelled with FieldLabel become the entries of the API
 * method's query or field map; otherwise they are handed on as they are.
 */
public class ModelFactory {

    public static void init(Context context) {
        ApiFactory.init(context);
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(final Class<T> model) {
        return (T) Proxy.newProxyInstance(model.getClassLoader(), new Class<?>[]{model}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                TypeRef ref = method.getAnnotation(TypeRef.class);
                Class<?> apiType = (ref != null ? ref : model.getAnnotation(TypeRef.class)).type();
                Object api = ApiFactory.create(apiType);
                Method target = apiMethod(apiType, method);
                return target.invoke(api, arguments(method, target, args == null ? new Object[0] : args));
            }
        });
    }

    private static Method apiMethod(Class<?> apiType, Method method) throws NoSuchMethodException {
        for (Method candidate : apiType.getMethods()) {
            if (candidate.getName().equals(method.getName())) {
                return candidate;
            }
        }
        throw new NoSuchMethodException(apiType.getName() + "." + method.getName());
    }

    private static Object[] arguments(Method method, Method target, Object[] args) {
        Annotation[][] targetAnnotations = target.getParameterAnnotations();
        if (targetAnnotations.length == 1 && isMap(targetAnnotations[0])) {
            Map<String, String> map = new LinkedHashMap<>();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < args.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof FieldLabel && args[i] != null) {
                        map.put(((FieldLabel) annotation).value(), String.valueOf(args[i]));
                    }
                }
            }
            return new Object[]{map};
        }
        return args;
    }

    private static boolean isMap(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof QueryMap || annotation instanceof FieldMap) {
                return true;
            }
        }
        return false;
    }
}

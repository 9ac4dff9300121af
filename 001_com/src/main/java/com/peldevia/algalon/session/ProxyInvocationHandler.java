package com.peldevia.algalon.session;

import com.peldevia.algalon.ViewRefresher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards every call to the target unchanged. For addToDisplay it triggers a refresh first,
 * before the real call runs.
 */
public class ProxyInvocationHandler implements InvocationHandler {
    private Object target;

    public ProxyInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "addToDisplay":
                ViewRefresher.getInstance().refresh();
                break;
        }
        return method.invoke(target, args);
    }
}

// Stand-in for the core of the Safe Java-JS WebView Bridge (cn.pedant.SafeWebViewBridge.JsCallJava), written from
// how the app's compat classes use it. It exposes the public static methods of a Java class to the page's JS as the
// object window[injectedName], without addJavascriptInterface: getPreloadInterfaceJS gives the JS that defines the
// object, and each JS call goes through prompt() with a JSON message that the chrome client hands to call(). Every
// exposed method takes the calling WebView first; the others are the JS arguments (string, number, boolean,
// object). The answer is the JSON {"code":200,"result":...}, or code 500 with the error.
package cn.pedant.SafeWebViewBridge;

import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JsCallJava {
    private static final String TAG = "JsCallJava";
    private final String injectedName;
    private final Class injectedCls;
    private final List<Method> methods = new ArrayList<>();
    private final String preloadInterfaceJS;

    public JsCallJava(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        this.injectedCls = injectedCls;
        Set<String> names = new LinkedHashSet<>();
        for (Method method : injectedCls.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && params.length > 0 && params[0] == WebView.class) {
                methods.add(method);
                names.add(method.getName());
            }
        }
        StringBuilder js = new StringBuilder("javascript:(function(w){if(w.").append(injectedName)
                .append(")return;var o={},ms=").append(new JSONArray(names).toString())
                .append(";ms.forEach(function(m){o[m]=function(){var t=[],a=[];")
                .append("for(var i=0;i<arguments.length;i++){var v=arguments[i],k=typeof v;")
                .append("t.push(v===null||v===undefined?'null':(k=='string'||k=='number'||k=='boolean')?k:'object');a.push(v===undefined?null:v);}")
                .append("var r=JSON.parse(prompt(JSON.stringify({obj:'").append(injectedName)
                .append("',method:m,types:t,args:a})));if(r.code!=200)throw new Error(r.result);return r.result;};});")
                .append("w.").append(injectedName).append("=o;})(window);");
        preloadInterfaceJS = js.toString();
    }

    public String getPreloadInterfaceJS() {
        return preloadInterfaceJS;
    }

    /** Runs the call that the prompt message asks for; null when the message is not for this object. */
    public String call(WebView webView, String message) {
        JSONObject call;
        try {
            call = new JSONObject(message);
            if (!injectedName.equals(call.optString("obj"))) {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
        String name = call.optString("method");
        JSONArray types = call.optJSONArray("types");
        JSONArray args = call.optJSONArray("args");
        int count = args == null ? 0 : args.length();
        try {
            for (Method method : methods) {
                Class<?>[] params = method.getParameterTypes();
                if (!method.getName().equals(name) || params.length != count + 1) {
                    continue;
                }
                Object[] values = new Object[count + 1];
                values[0] = webView;
                boolean matches = true;
                for (int i = 0; i < count && matches; i++) {
                    values[i + 1] = convert(params[i + 1], types.optString(i), args, i);
                    matches = values[i + 1] != NO_MATCH;
                }
                if (matches) {
                    Object result = method.invoke(null, values);
                    return answer(200, result == null ? JSONObject.NULL : result);
                }
            }
            return answer(500, "method " + name + " with " + types + " not found in " + injectedName);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "call " + name, e.getCause());
            return answer(500, "method " + name + " failed: " + e.getCause());
        } catch (IllegalAccessException | JSONException e) {
            return answer(500, "method " + name + " failed: " + e);
        }
    }

    private static final Object NO_MATCH = new Object();

    private static Object convert(Class<?> param, String type, JSONArray args, int i) throws JSONException {
        switch (type) {
            case "string":
                return param == String.class ? args.getString(i) : NO_MATCH;
            case "number":
                if (param == int.class || param == Integer.class) {
                    return args.getInt(i);
                } else if (param == long.class || param == Long.class) {
                    return args.getLong(i);
                } else if (param == double.class || param == Double.class) {
                    return args.getDouble(i);
                } else if (param == float.class || param == Float.class) {
                    return (float) args.getDouble(i);
                }
                return NO_MATCH;
            case "boolean":
                return param == boolean.class || param == Boolean.class ? args.getBoolean(i) : NO_MATCH;
            case "object":
                if (param == JSONObject.class) {
                    return args.getJSONObject(i);
                } else if (param == String.class) {
                    return args.get(i).toString();
                }
                return NO_MATCH;
            default:
                return param.isPrimitive() ? NO_MATCH : null;
        }
    }

    private static String answer(int code, Object result) {
        try {
            return new JSONObject().put("code", code).put("result", result).toString();
        } catch (JSONException e) {
            return "{\"code\":500,\"result\":\"" + e.getMessage() + "\"}";
        }
    }

    /** Two bridges are the same when they expose the same class under the same name. */
    @Override
    public boolean equals(Object o) {
        return o instanceof JsCallJava && injectedName.equals(((JsCallJava) o).injectedName)
                && injectedCls.equals(((JsCallJava) o).injectedCls);
    }

    @Override
    public int hashCode() {
        return injectedName.hashCode() * 31 + injectedCls.hashCode();
    }
}

/*
 * Shares request headers, API hosts, visitor info and A/B plan settings with React Native JS.
 * getConstants supplies the starting values. After that, login, logout and onAppear each emit
 * onSetStates with fresh headers and user info, so JS picks up changes without reloading. The
 * module registers as a login listener in initialize and removes itself in onHostDestroy. The A/B
 * plan is stored as a JSON string and turned into bridge maps by convertAb and convertArray, which
 * call each other for nested values.
 */
package com.garvifen.nativemodule;

import javax.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.network.ForwardingCookieHandler;
import com.garvifen.mobile.App;
import com.garvifen.mobile.p2p.loanlist.PlanPrefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共享状态模块，提供默认请求头，接口HOST，用户信息的同步功能
 */
public class RnShareStateModule extends BaseModule implements App.AppLoginStateListener {


    public RnShareStateModule(ReactApplicationContext reactContext, boolean isCoexist, String moduleName) {
        super(reactContext, isCoexist, moduleName);
    }

    @Override
    public String getName() {
        return "RNSharedState";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("defaultHeaders", GarvifenModuleProvider.provideHeader());
        constants.put("apiBaseUrls", GarvifenModuleProvider.provideHost());
        constants.put("userInfo", GarvifenModuleProvider.provideVisitor());
        constants.put("abTest", convertAb(PlanPrefs.getPlanContent(getReactApplicationContext())));
        return constants;
    }

    @Override
    public void initialize() {
        super.initialize();
        // This pairs with the removal in onHostDestroy; without it the login and logout callbacks
        // below never fire.
        App.getInstance().addOnAppLoginStateListener(this);
    }

    @Override
    protected void onAppear() {
        onStateChanged();
    }

    @Override
    public void onHostDestroy() {
        App.getInstance().removeOnAppLoginStateListener(this);
    }

    @Override
    public void onAppLogout() {
        // Cookies are cleared with an empty completion callback, and the state is emitted on the
        // next line without waiting for that callback.
        new ForwardingCookieHandler(getReactApplicationContext()).clearCookies(new Callback() {
            @Override
            public void invoke(Object... args) {

            }
        });
        onStateChanged();
    }

    @Override
    public void onAppLogin() {
        onStateChanged();
    }

    private void onStateChanged() {
        // abTest and apiBaseUrls are not resent here; only the headers and user info are refreshed
        // on these events.
        WritableNativeMap userInfo = new WritableNativeMap();
        userInfo.putMap("defaultHeaders", GarvifenModuleProvider.provideHeader());
        userInfo.putMap("userInfo", GarvifenModuleProvider.provideVisitor());
        emit("onSetStates", userInfo);
    }

    /**
     * Keeps only nested objects, strings and arrays, dropping numbers, booleans and nulls.
     * Example: {"a":"x","b":1,"c":{"d":"y"}} becomes {a:x, c:{d:y}}. Any parse error, including
     * invalid content, is logged and the entries read so far are returned.
     */
    private WritableNativeMap convertAb(String content) {
        WritableNativeMap abMap = new WritableNativeMap();
        try {
            JSONObject obj = new JSONObject(content);
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object v = obj.get(key);
                if (v instanceof JSONObject) {
                    // Nested objects are serialised again and parsed by this same method.
                    WritableNativeMap valueMap = convertAb(v.toString());
                    abMap.putMap(key, valueMap);
                } else if (v instanceof String) {
                    abMap.putString(key, (String) v);
                } else if (v instanceof JSONArray) {
                    WritableNativeArray value = convertArray((JSONArray) v);
                    abMap.putArray(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return abMap;
    }

    /**
     * Array elements follow the same rule and keep only objects and strings, so ["a",2] yields
     * ["a"]. A JSONException here propagates to the catch in convertAb.
     */
    private WritableNativeArray convertArray(JSONArray arr) throws JSONException {
        WritableNativeArray abMapArray = new WritableNativeArray();
        for (int i = 0; i < arr.length(); i++) {
            Object object = arr.get(i);
            if (object instanceof JSONObject) {
                abMapArray.pushMap(convertAb(object.toString()));
            } else if (object instanceof String) {
                abMapArray.pushString((String) object);
            }
        }
        return abMapArray;
    }
}

package com.peldevia.algalon;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.json.JSONObject;

import com.peldevia.algalon.model.Event2;
import com.peldevia.algalon.model.EventType;
import com.peldevia.algalon.persistent.EventStore;
import com.peldevia.algalon.session.ProxyInvocationHandler;
import com.peldevia.algalon.window.ActivityTracker;
import com.peldevia.algalon.window.EventRecorder;

class AlgalonCore {
    private static boolean started;
    private static final String logTag = "AlgalonAgent";

    public static void install() {
        // Does nothing until AppContext holds the Application. The first call that gets past here
        // sets started, and every later call returns early.
        if (!AppContext.isReady() || started) {
            return;
        }
        started = true;
        Application app = AppContext.getApplication();
        // The store and device info are set up before lifecycle callbacks are registered, because
        // the first onActivityStarted already records and saves events.
        EventStore.init(app);
        AlgalonSdk.init(app);
        app.registerActivityLifecycleCallbacks(new ActivityTracker());

        try {
            {
                // 用代理替换全局的 WindowSession
                Class<?> windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
                Method ws = windowManagerGlobal.getDeclaredMethod("getWindowSession");
                ws.setAccessible(true);
                // The live session object that the proxy will wrap and forward calls to.
                Object sw = ws.invoke(null);
                Field f = windowManagerGlobal.getDeclaredField("sWindowSession");
                f.setAccessible(true);
                // The proxy implements every interface of the real session, so framework callers
                // keep working while ProxyInvocationHandler sees each call. Reflection failures
                // are only printed, and install still counts as done.
                f.set(null, Proxy.newProxyInstance(
                        windowManagerGlobal.getClassLoader(),
                        sw.getClass().getInterfaces(),
                        new ProxyInvocationHandler(sw)));

            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    public static void sendCustomEvent(String secondLabel, Map<String, String> data) {
        Event2 event2 = new Event2();
        event2.type = EventType.CUSTOM.getCode();
        event2.name = secondLabel;
        // EventRecorder.record replaces this timestamp with its own current time.
        event2.timestamp = System.currentTimeMillis();
        if (data != null) {
            // A null map leaves data null, so toJson omits "data".
            event2.data = new JSONObject(data);
        }
        EventRecorder.getInstance().record(event2);
    }
}

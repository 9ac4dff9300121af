/*
 * Wraps another Instrumentation and intercepts execStartActivity. It logs before and after, and
 * forwards the call to the wrapped instance. getDeclaredMethod with setAccessible reaches a method
 * the public SDK does not expose.
 */
package com.peldevia.algalon;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReplaceInstrumentation extends Instrumentation {

    /**
     * The wrapped instance that receives every forwarded call; the Activity parameter of the same
     * name shadows it, hence this.target.
     */
    Instrumentation target;//源插装(Instrumentation)对象
    public ReplaceInstrumentation(Instrumentation target) {
        this.target = target;
    }

    public ActivityResult execStartActivity(Context who,
                                            IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode, Bundle options) {
        Log.d("algalon", "test hook start");
        Log.d("algalon", "start startActivity");
        ActivityResult result = null;
        try {
            //得到原有Instrumentation(即方法源)执行结果
            Method method = Instrumentation.class.getDeclaredMethod("execStartActivity", new Class[] { Context.class, IBinder.class,
                    IBinder.class, Activity.class, Intent.class, int.class, Bundle.class });
            method.setAccessible(true);
            result = (ActivityResult)method.invoke(this.target, new Object[] { who, contextThread, token, target, intent, requestCode, options });
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("fuxxxxxk", e.getCause());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("fuxxxxxk", e);
        }
        Log.d("algalon", "test hook end");
        Log.d("algalon", "end startActivity");
        return result;
    }

}

package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import com.garvifen.mobile.receiver.RouterReceiver;

import server.StubServer;

/**
 * The README's start command (not part of the test suite): runs the Application and the launcher activity that the
 * manifest names, with the app's hosts pointed at the stand-in backend through its own host setting, follows where
 * the launcher leads (then, given -Droute=<app URL>, where the program routes that URL), prints the screen shown
 * and its visible texts, and writes a PNG of it (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Start.pointHostsAt(server.baseUrl());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            Intent next = launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            Activity shown = open(next, null);
            String route = System.getProperty("route", "");
            if (!route.isEmpty()) {
                // the app URL goes to the program's route dispatcher (receiver/RouterReceiver -> util/PageRouter)
                System.out.println("routes " + route);
                shown.sendBroadcast(new Intent(shown, RouterReceiver.class).putExtra("url", route));
                shown = open(Start.follow(shown, 10), shown);
            }
            Start.idle(3);
            View root = shown.getWindow().getDecorView();
            System.out.println("screen: " + shown.getClass().getName());
            printTexts(root);
            File png = new File("target/start.png");
            write(root, png);
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Opens each screen that the one before it starts, from the given intent on; answers the last one shown. */
    private static Activity open(Intent next, Activity shown) throws ClassNotFoundException {
        while (next != null) {
            if (next.getComponent() == null) {
                System.out.println("asks for " + next + " (no screen of this app)");
                break;
            }
            System.out.println("opens " + next.getComponent().getClassName());
            Start.topScreen(activityClass(next)); // as a device reports it (a refused call's sign-out reads it)
            shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
            next = Start.follow(shown, 10);
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void write(View root, File png) throws Exception {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

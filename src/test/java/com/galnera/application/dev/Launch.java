package com.galnera.application.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.galnera.tken.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.BackendServer;

/**
 * The start command: runs the backend stand-in on 127.0.0.1, points the app at it (server.url) and
 * starts the manifest's launcher under Robolectric. Started activities are brought up as the system
 * would, the agreement is accepted when shown; then the screen reached is printed and drawn to
 * target/launch.png.
 */
public class Launch {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer server = BackendServer.start(0);
        System.setProperty("server.url", server.url());
        System.out.println("backend stand-in: " + server.url());
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Utils.init(app); // what utilcode's manifest provider does at process start
            Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            for (int quiet = 0; quiet < 40; quiet++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
                Dialog dialog = ShadowDialog.getLatestDialog();
                View agree = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.btn_right) : null;
                Intent next = shadowOf(app).getNextStartedActivity();
                if (agree instanceof TextView && "同意".contentEquals(((TextView) agree).getText())) {
                    System.out.println("agreement shown: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()) + "-> 同意");
                    agree.performClick();
                } else if (next != null) {
                    activity = start(next);
                } else {
                    continue;
                }
                quiet = 0;
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            System.out.println("texts: " + texts(root, new StringBuilder()));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/launch.png");
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            System.out.println("start " + intent.getComponent().getClassName());
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        }

        private static StringBuilder texts(View view, StringBuilder out) {
            if (!view.isShown()) return out;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append('[').append(((TextView) view).getText()).append("] ");
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
            }
            return out;
        }
    }
}

package com.weltavel.towncashierdesk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric (its host) from the launcher activity that the manifest names, against the
 * shop server stand-in, follows each activity that the app starts, and writes a PNG of each screen it reaches,
 * with any dialog over it, to target/screens/. Run: mvn test -Dtest=Launcher (not part of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class Launcher {
    static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.fromSeed().start(0);
        System.setProperty("shop.baseUrl", server.baseUrl());
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 1; next != null && step <= 20; step++) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            settle();
            File png = new File(dir, String.format("%02d-%s.png", step, screen.getSimpleName()));
            shoot(activity, png);
            System.out.println("screen " + step + ": " + screen.getName() + " -> " + png);
            next = shadowOf(app).getNextStartedActivity();
            if (next == null && pressDialogConfirm(app)) {
                // a dialog asked first (the rule dialog on a first run): its confirm leads on
                settle();
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        server.stop();
    }

    /** Clicks the confirm view (agree / confirm) of the dialog on top, if one shows; true when it did. */
    static boolean pressDialogConfirm(Application app) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        for (String name : new String[]{"agreeButton", "tvConfirm", "confirm"}) {
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            View view = id == 0 ? null : dialog.findViewById(id);
            if (view != null) {
                System.out.println("dialog: pressing " + name);
                view.performClick();
                return true;
            }
        }
        return false;
    }

    /** Lets the main looper run what the server's answers post to it. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void shoot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getOwnerActivity() != null && dialog.getOwnerActivity() != activity) continue;
            View view = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(96, 0, 0, 0));
            canvas.save();
            canvas.translate((w - view.getWidth()) / 2f, (h - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

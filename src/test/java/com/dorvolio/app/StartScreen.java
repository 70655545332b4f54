/*
 * Launches the app's launcher activity in Robolectric, on a 360 by 640 dp xhdpi screen with native
 * graphics, and saves a rendering of its screen as a PNG. It first starts a local ApiServer and
 * stores its base URL under the app's base-URL key, so any request the first screen makes gets an
 * answer. The launcher activity is found through the package manager instead of being named, and
 * the file path comes from the shot system property.
 */
package com.dorvolio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorvolio.app.api.ApiRequests;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.ApiServer;

/** The start command's run: starts the API stand-in, launches the manifest's launcher activity and writes a PNG of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void launch() throws Exception {
        ApiServer server = new ApiServer();
        server.start(0);
        // Stored before the activity is built, so requests made during its creation already use
        // this address.
        ToastUtils.putString(ApiRequests.KEY_BASE_URL, server.baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the activity that handles MAIN and LAUNCHER in this package from the manifest;
        // the intent is then given its class name so the built activity receives the same intent a
        // launcher would send.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Runs whatever the activity posted during setup before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from the configured screen after layout; a zero size would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The shot system property overrides the output path, which is relative to the working
        // directory.
        File file = new File(System.getProperty("shot", "target/start.png"));
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG; the assertion fails if encoding did not succeed.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("StartApp: " + launcher.activityInfo.name + " drawn to " + file.getAbsolutePath());
    }
}

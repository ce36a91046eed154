/*
 * Starts the app at its launcher, waits until the start-up config and the tab config have arrived,
 * then renders the decor view into an ARGB_8888 bitmap and saves it as a PNG. The server lives for
 * the whole class, so it is already running and pointed at when the Application starts.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.garrilix.common.model.AppConfigModel;
import com.garrilix.server.WalkServer;
import com.garrilix.walk.home.activity.HomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the server replacement, points the app at it (before the Application starts), starts
 * the app at its launcher and, once the start-up config and the tab config arrived, writes
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenshot {
    private static WalkServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both replies arrive asynchronously, so the main looper is run until both hold or 30 s
        // pass.
        TestServer.idleUntil(30000, () -> AppConfigModel.mAppConfigBean.isNewConfig() && !HomeActivity.getTabConfig().isEmpty());
        // A last idle lets views built from those replies settle before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out under the w360dp-h640dp-xhdpi qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the default output folder.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
        // mkdirs creates any missing folders; it returns false when the folder already exists, so
        // its result is not checked.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        assertTrue(out.length() > 0);
    }
}

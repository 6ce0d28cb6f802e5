/*
 * Robolectric test that starts the app like a launch does. It starts StandInServer, sets the base
 * URL property and Constants' page addresses to it, and builds IndexActivity. It then runs the
 * main looper for a while, saves a screenshot of the window to target/start.png and prints every
 * visible text. pointPagesAt is public and static so other tests can point pages at a server too.
 */
package com.prisania.tutorunion.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the host does it: the stand-in server on this machine, then TutorUnionApplication and the launcher
 * IndexActivity. Saves a screenshot to target/start.png and prints the texts on the screen.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port, and apiUrl gives the address that was chosen.
        StandInServer server = new StandInServer().start(0);
        System.setProperty("tutorunion.baseUrl", server.apiUrl());
        // This must run before the activity is built so its pages are loaded from the server.
        pointPagesAt(server.root());
        System.out.println("stand-in server at " + server.apiUrl());

        // setup takes the activity through create, start, resume and becoming visible.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // 100 rounds of idling with 20 ms sleeps, at least 2 s, let network replies arrive and be
        // delivered on the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        // With the configured 360×640 dp screen at hdpi, density 1.5, the window draws about
        // 540×960 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // mkdirs creates target if it is missing, so the stream can open.
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        printTexts(decor);
        server.stop();
    }

    /** Constants' page addresses are built from Constants.URL when the class loads: move them all to the server. */
    public static void pointPagesAt(String root) throws Exception {
        // The old prefix is read once before the loop, so rewriting Constants.URL itself does not
        // change the prefix used for the other fields.
        String old = Constants.URL;
        for (Field field : Constants.class.getFields()) {
            // getFields returns only public fields; only static String fields are rewritten, and
            // they must be writable for set to succeed.
            if (field.getType() == String.class && Modifier.isStatic(field.getModifiers())) {
                String value = (String) field.get(null);
                if (value != null && value.startsWith(old)) {
                    // Only the prefix is replaced: a value of URL + "/page" becomes root +
                    // "/page".
                    field.set(null, root + value.substring(old.length()));
                }
            }
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in index order, so texts print in the order of the
            // view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Runs the app end to end under Robolectric. It starts the category server process, points the
 * server_url setting at it, builds the main screen with a real PlayService, waits for the category
 * sections to load and prints the title and each section. It then draws the window into a bitmap,
 * which needs the native graphics mode and the fixed 360x640 dp screen set above, and saves it as
 * a PNG. The finally block stops the server even when a step fails.
 */
package guangdiangtong.mshouyji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import app.browse.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric against the category server stand-in (not a test: run it with
 * mvn test -Dtest=StartApp). Prints what the main screen shows and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The address is saved before the activity is built, so it is already in place when the
        // screen starts.
        PrefsHelper.save("server_url", TestSupport.startServer());
        try {
            TestSupport.bindRealPlayService();
            FirstImplementionsActivity activity = Robolectric.buildActivity(FirstImplementionsActivity.class).setup().get();
            // Loading is asynchronous, so the looper is pumped until at least one section appears.
            // The result of waitFor is not checked, so after ten seconds the run goes on and
            // prints whatever is there.
            TestSupport.waitFor(() -> !TestSupport.sections(activity).isEmpty());
            System.out.println("title: " + ((TextView) activity.findViewById(R.id.title)).getText());
            for (Map.Entry<String, List<String>> section : TestSupport.sections(activity).entrySet()) {
                System.out.println("section " + section.getKey() + ": " + String.join(" ", section.getValue()));
            }
            View root = activity.getWindow().getDecorView();
            // The decor view takes its size from the configured qualifiers after setup(). A zero
            // width or height would make createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getAbsolutePath());
        } finally {
            TestSupport.stopServer();
        }
    }
}

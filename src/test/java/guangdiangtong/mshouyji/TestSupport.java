/*
 * Shared helpers for the tests and StartApp. They run the category server as a separate java
 * process, pump the main looper until a condition holds, bind activities to a real PlayService,
 * and read the main screen's category sections from its views. The server process is held in one
 * static field, so startServer must run before stopServer. A second startServer replaces the
 * handle to the first process.
 */
package guangdiangtong.mshouyji;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import guangdiangtong.mshouyji.services.PlayService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers for the tests and StartApp: the category server stand-in, waiting, reading the main screen. */
public class TestSupport {
    public static Process server;

    /** Starts stubs/CategoryServer.java on a free port and gives its address for the server_url setting. */
    public static String startServer() throws Exception {
        // This launches the JDK's own java on the single source file. Port 0 lets the system pick
        // a free port. Stderr is merged into stdout, so one reader sees all output.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/CategoryServer.java", "0").redirectErrorStream(true).start();
        // This blocks until the server prints its first line, which it does once it is listening.
        // Removing the prefix leaves only the port number.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // For example, a first line naming port 54321 gives the loopback address with port 54321
        // and a trailing slash.
        return "http://127.0.0.1:" + line.replace("listening on ", "") + "/";
    }

    public static void stopServer() {
        server.destroy();
    }

    /** Runs the main looper until done holds, ten seconds at most. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of an idle and a 50 ms sleep make up the ten seconds. The sleep lets
        // background threads progress between idles, and the last check reports whether done held
        // in time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** Binds activities to a real PlayService created by Robolectric. */
    public static PlayService bindRealPlayService() {
        // setupService creates the service and runs its start lifecycle. Registering its binder
        // with the shadow application makes every bindService for this component receive that
        // binder, so all activities share the returned instance.
        PlayService service = Robolectric.setupService(PlayService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), service.onBind(null));
        return service;
    }

    /** The category sections on the main screen: title to second-level names. */
    public static Map<String, List<String>> sections(FirstImplementionsActivity activity) {
        // LinkedHashMap keeps the sections in the order they appear on screen.
        Map<String, List<String>> sections = new LinkedHashMap<>();
        LinearLayout box = activity.findViewById(R.id.box);
        for (int i = 0; i < box.getChildCount(); i++) {
            View section = box.getChildAt(i);
            // Only children with the section id count; all other children of the box are skipped.
            if (section.getId() != R.id.mzuhefenleigridview) {
                continue;
            }
            ListAdapter grid = ((MyGridView) section.findViewById(R.id.fenleishare_grroup)).getAdapter();
            List<String> names = new ArrayList<>();
            for (int j = 0; j < grid.getCount(); j++) {
                // Grid items are expected to be HashMap rows; any other item type would fail this
                // cast.
                names.add((String) ((HashMap) grid.getItem(j)).get("fenlei"));
            }
            // The keys are the section title texts, so two sections with the same title leave only
            // the later one.
            sections.put(((TextView) section.findViewById(R.id.mtextView)).getText().toString(), names);
        }
        return sections;
    }
}

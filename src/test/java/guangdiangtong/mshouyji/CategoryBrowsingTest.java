/*
 * Robolectric tests of the main screen's category page against a local server started by
 * TestSupport. Before each test, the "server_url" preference is pointed at that server, a real
 * PlayService is bound and FirstImplementionsActivity is opened. The assertions cover section
 * order and contents, opening the second-level screen, the offline toast, a failing server and an
 * empty section.
 */
package guangdiangtong.mshouyji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.browse.model.CategoryItem;
import app.browse.ui.CategoryFragment;
import app.browse.util.PrefsHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryBrowsingTest {
    static String serverUrl;
    FirstImplementionsActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        serverUrl = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Before
    public void openMainScreen() throws Exception {
        // Saved before the activity starts, so CategoryLoader's preference lookup picks the test
        // server over the resource address.
        PrefsHelper.save("server_url", serverUrl);
        TestSupport.bindRealPlayService();
        activity = Robolectric.buildActivity(FirstImplementionsActivity.class).setup().get();
        // Loading is asynchronous, so setup waits until three sections have been built.
        assertTrue(TestSupport.waitFor(() -> TestSupport.sections(activity).size() == 3));
    }

    @Test
    public void mainScreenShowsTheSectionsFromTheServer() {
        Map<String, List<String>> sections = TestSupport.sections(activity);
        assertEquals(Arrays.asList("亲子", "知识", "教育"), Arrays.asList(sections.keySet().toArray()));
        assertEquals(Arrays.asList("历史", "科普", "地理", "天文"), sections.get("知识"));
        assertEquals(Arrays.asList("英语", "数学"), sections.get("教育"));
        // The loading spinner must be hidden once the sections are in place.
        assertEquals(View.GONE, ((ProgressBar) activity.findViewById(R.id.loading)).getVisibility());
    }

    @Test
    public void tappingANameOpensTheSecondLevelScreen() {
        MyGridView grid = knowledgeGrid();
        // Position 2 in the 知识 grid is "地理". The started intent therefore carries position 2 and
        // all four names, and the SecFlActivity built from it takes "地理" as its title.
        grid.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecFlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));
        assertArrayEquals(new String[] {"历史", "科普", "地理", "天文"}, intent.getStringArrayExtra("data"));

        SecFlActivity screen = Robolectric.buildActivity(SecFlActivity.class, intent).setup().get();
        assertEquals("地理", screen.getTitle().toString());
        assertEquals(4, ((MyGridView) screen.findViewById(R.id.fenleishare_grroup)).getAdapter().getCount());
    }

    @Test
    public void offlineTapShowsTheToastAndOpensNothing() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkChecker.isNetworkAvailable return false, so the tap
        // may only show the toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        knowledgeGrid().performItemClick(null, 0, 0);
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverDownLeavesTheScreenUpWithoutSections() throws Exception {
        // Points the loader at a different address so that the request fails and CategoryLoader
        // reports onError.
        PrefsHelper.save("server_url", "http://127.0.0.1:9/");
        boolean[] answered = {false};
        // The finished listener fires on success and on failure alike, so the wait ends either
        // way.
        ApplicationController.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered[0] = true);
        FirstImplementionsActivity offline = Robolectric.buildActivity(FirstImplementionsActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> answered[0]));
        // After the error the spinner is hidden, no sections exist, and the activity stays open.
        assertEquals(View.GONE, offline.loading.getVisibility());
        assertTrue(TestSupport.sections(offline).isEmpty());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void aNameWithoutItemsGetsAnEmptySection() {
        CategoryFragment fragment = (CategoryFragment) activity.pages[0];
        assertTrue(fragment.filterByFirstCategory(fragment.categoryItems, "音乐").isEmpty());
        LinearLayout box = activity.findViewById(R.id.box);
        int before = box.getChildCount();
        // Like any section, an empty one adds two child views to box, and its grid has no entries.
        fragment.addSectionView(Collections.<CategoryItem>emptyList(), "音乐", "");
        assertEquals(before + 2, box.getChildCount());
        assertEquals(0, TestSupport.sections(activity).get("音乐").size());
    }

    MyGridView knowledgeGrid() {
        LinearLayout box = activity.findViewById(R.id.box);
        // Each section adds two children to box, so child 2 is the first view of the second
        // section, 知识, and it holds that section's grid.
        return (MyGridView) box.getChildAt(2).findViewById(R.id.fenleishare_grroup);
    }
}

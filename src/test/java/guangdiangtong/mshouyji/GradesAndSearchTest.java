/*
 * Robolectric tests of the grade tabs, the search box, the essay list and content screens, and
 * NewsDao. Three essays are saved before each test, two for 二年级 and one for 三年级, and every
 * expected list is traced from that data. The tests also show how screens pass state through
 * preferences: the main screen sets "cur_nianji" and "cur_search", and Autolistactivity reads
 * them.
 */
package guangdiangtong.mshouyji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.browse.ui.GradeListFragment;
import app.browse.ui.PositionTabsFragment;
import app.browse.util.PrefsHelper;
import app.core.NewsDao;
import app.core.news.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GradesAndSearchTest {
    FirstImplementionsActivity activity;

    @Before
    public void saveEssays() {
        NewsDao dao = new NewsDao(RuntimeEnvironment.getApplication());
        // Insertion order matters: the list and paging checks expect 春天来了, 我的妈妈 and 春游 in that
        // order.
        dao.insertNews(essay("春天来了", "二年级"));
        dao.insertNews(essay("我的妈妈", "二年级"));
        dao.insertNews(essay("春游", "三年级"));
        TestSupport.bindRealPlayService();
    }

    @Test
    public void gradeTapListsThatGradesEssays() {
        openMainScreen();
        PositionTabsFragment tabs = (PositionTabsFragment) activity.pages[1];
        GradeListFragment grades = (GradeListFragment) tabs.fragments.get(0);
        // Row 1 of the first grade list is expected to be 二年级. The tap saves it, sets "cur_search"
        // to "0", and the list that opens holds only that grade's two essays.
        grades.listView.performItemClick(null, 1, 1);
        assertEquals("二年级", PrefsHelper.get("cur_nianji", null));
        assertEquals("0", PrefsHelper.get("cur_search", null));
        assertEquals(List.of("春天来了", "我的妈妈"), titles(openList(shadowOf(activity).getNextStartedActivity())));
    }

    @Test
    public void gradeListsComeBackWhenTheScreenIsRecreated() {
        ActivityController<FirstImplementionsActivity> controller =
                Robolectric.buildActivity(FirstImplementionsActivity.class).setup();
        // recreate builds a new activity whose pages array holds new fragments, so the restored
        // fragments are read from the fragment managers instead.
        activity = controller.recreate().get();
        // Idling the main looper lets posted fragment work run before the lists are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PositionTabsFragment tabs = (PositionTabsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        GradeListFragment grades = (GradeListFragment) tabs.getChildFragmentManager().getFragments().get(0);
        assertEquals(2, grades.listView.getAdapter().getCount());
    }

    @Test
    public void fourthTabShowsOnlyAtLevelOneAndTabsMoveThePager() {
        openMainScreen();
        PositionTabsFragment tabs = (PositionTabsFragment) activity.pages[1];
        // At the default user level "0" the fourth tab is hidden, even though all four pages
        // exist.
        assertEquals(View.GONE, tabs.fourthTab.getVisibility());
        assertEquals(4, tabs.fragments.size());

        // Level "1" is saved before the screen is reopened so that the new screen reads it; the
        // fourth tab then shows and the first one hides.
        PrefsHelper.save("user_level", "1");
        openMainScreen();
        tabs = (PositionTabsFragment) activity.pages[1];
        assertEquals(View.VISIBLE, tabs.fourthTab.getVisibility());
        assertEquals(View.GONE, tabs.firstTab.getVisibility());
        tabs.fourthTab.performClick();
        // Tapping a tab moves the pager to that tab's index and gives the tab the highlight color,
        // while the other tabs keep the normal color.
        assertEquals(3, tabs.viewPager.getCurrentItem());
        assertEquals(Color.rgb(87, 153, 8), tabs.fourthTab.getCurrentTextColor());
        assertEquals(Color.rgb(56, 56, 56), tabs.thirdTab.getCurrentTextColor());
    }

    @Test
    public void searchListsMatchingEssaysAndATapShowsOne() {
        openMainScreen();
        View icon = activity.findViewById(R.id.search);
        EditText box = activity.findViewById(R.id.edit_search);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        icon.performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        box.setText("春");
        // Enter sends the typed term as "neirong" and sets "cur_search" to "1", so the list
        // filters by title: "春" matches 春天来了 and 春游.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("春", search.getStringExtra("neirong"));
        assertEquals("1", PrefsHelper.get("cur_search", null));
        Autolistactivity list = openList(search);
        assertEquals(List.of("春天来了", "春游"), titles(list));

        ListView listView = list.findViewById(R.id.ListView1);
        // Row 1 is 春游, whose content screen shows the body built by essay().
        listView.performItemClick(null, 1, 1);
        Zwcontentactivity essay = Robolectric.buildActivity(Zwcontentactivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("春游", essay.getTitle().toString());
        assertEquals("春游的正文。", ((TextView) essay.findViewById(R.id.zw_content)).getText().toString());

        // The search IME action starts the same search as the enter key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("春", shadowOf(activity).getNextStartedActivity().getStringExtra("neirong"));

        // A second icon tap closes the box and hides the keyboard.
        icon.performClick();
        assertEquals(View.GONE, box.getVisibility());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void searchWithoutMatchesGivesAnEmptyList() {
        // Set directly because no main screen runs here; "秋" appears in no title, so the list is
        // empty.
        PrefsHelper.save("cur_search", "1");
        assertTrue(titles(openList(new Intent().putExtra("neirong", "秋"))).isEmpty());
    }

    @Test
    public void newsDaoInsertsFindsDeletesAndPages() {
        NewsDao dao = new NewsDao(RuntimeEnvironment.getApplication());
        assertTrue(dao.isNewsExist("春游"));
        // getNewsList(1, 5) returns the second and third essays and getNewsList(0, 1) only the
        // first, which matches reading the arguments as an offset followed by a count.
        assertEquals(List.of("我的妈妈", "春游"), titlesOf(dao.getNewsList(1, 5)));
        assertEquals(List.of("春天来了"), titlesOf(dao.getNewsList(0, 1)));
        dao.deleteNews("春游");
        assertFalse(dao.isNewsExist("春游"));
        // After 春游 is deleted, two essays remain.
        assertEquals(2, dao.getNewsList(0, 10).size());
    }

    void openMainScreen() {
        activity = Robolectric.buildActivity(FirstImplementionsActivity.class).setup().get();
        // Runs posted main-thread work so the fragments and lists are in place before the
        // assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    Autolistactivity openList(Intent intent) {
        return Robolectric.buildActivity(Autolistactivity.class, intent).setup().get();
    }

    static List<String> titles(Autolistactivity list) {
        return titlesOf(list.items);
    }

    static List<String> titlesOf(List<NewsItem> items) {
        List<String> titles = new ArrayList<>();
        for (NewsItem item : items) {
            titles.add(item.getBiaoti());
        }
        return titles;
    }

    static NewsItem essay(String title, String grade) {
        NewsItem news = new NewsItem();
        news.setBiaoti(title);
        news.setFenlei("记事");
        news.setZishu("300");
        // The body is the title plus "的正文。", which the content screen check relies on.
        news.setZuowen(title + "的正文。");
        news.setNianji(grade);
        return news;
    }
}

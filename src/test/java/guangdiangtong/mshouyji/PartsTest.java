/*
 * Robolectric tests for separate app parts that need no network: the history store, the crash
 * dialog, the activity stack, the list and grid adapters and the page transformer. Every test
 * builds its objects on the Robolectric application held in the context field. text() inflates row
 * 0 of any adapter and reads one TextView from it. programme() builds the CategoryItem rows that
 * are fed to the history store.
 */
package guangdiangtong.mshouyji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.browse.ui.CategoryAdapter;
import app.browse.ui.CategoryAdapter2;
import app.browse.ui.CoverGridAdapter;
import app.browse.ui.GroupAdapter;
import app.browse.ui.ListItemAdapter;
import app.browse.ui.RecommendGridAdapter;
import app.core.ActivityStack;
import app.core.IntentHelper;
import app.core.NewsHistoryDao;
import app.core.ScalePageTransformer;
import app.core.category.CategoryItem;
import app.core.news.NewsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historyDaoStoresLooksUpPagesAndClearsOnlyNews() {
        NewsHistoryDao dao = new NewsHistoryDao(context);
        // The test stores two history rows and one news row. The news row repeats the first
        // history row, so the test can show that clearNews leaves history alone.
        dao.insertHistory(programme("故事", "小马过河"));
        dao.insertHistory(programme("儿歌", "小星星"));
        dao.insertNews(programme("故事", "小马过河"));
        assertTrue(dao.isInHistory("儿歌", "小星星"));
        // A lookup must match both category and content. Content that is stored under a different
        // category is not found.
        assertFalse(dao.isInHistory("故事", "小星星"));
        // With two rows stored, (1, 5) is expected to give one row. The first argument skips one
        // row, and the row that remains is the one inserted second.
        List<CategoryItem> page = dao.getHistoryList(1, 5);
        assertEquals(1, page.size());
        assertEquals("小星星", page.get(0).getContent());
        assertEquals("http://localhost/小星星.mp3", page.get(0).getYinpin());
        // Both history rows are still there after clearNews, so news and history are kept apart.
        dao.clearNews();
        assertEquals(2, dao.getHistoryList(0, 5).size());
    }

    @Test
    public void crashDialogShowsItsMessageAndButton() {
        // showCrashDialog needs a real activity. SecFlActivity is built with a one-element String
        // array in its data extra.
        IntentHelper.showCrashDialog(Robolectric.buildActivity(SecFlActivity.class, new android.content.Intent()
                .putExtra("data", new String[] {"历史"})).setup().get());
        // ShadowAlertDialog records the last dialog shown, so the test needs no handle back from
        // showCrashDialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("程序发生异常", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void topActivityIsTheNewestScreen() {
        // The other tests also bind a real PlayService before they build
        // FirstImplementionsActivity.
        TestSupport.bindRealPlayService();
        Robolectric.buildActivity(FirstImplementionsActivity.class).setup();
        Zwcontentactivity second = Robolectric.buildActivity(Zwcontentactivity.class, new android.content.Intent()
                .putExtra("zuowen", new NewsItem())).setup().get();
        // assertSame checks identity, so the stack must hold the very instance that Robolectric
        // built last.
        assertSame(second, ActivityStack.getInstance().getTopActivity());
    }

    @Test
    public void adaptersBindTheirKeys() {
        // One row carries every key the adapters read. Each adapter is expected to show a
        // different key in a different view id, so this one row serves all of them.
        HashMap<String, Object> row = new HashMap<>();
        row.put("images", "");
        row.put("fenlei", "科普");
        row.put("miaoshu", "十万个为什么");
        row.put("fenleizu", "天文");
        row.put("titles", "三年级");
        ArrayList<HashMap> rows = new ArrayList<>();
        rows.add(row);
        NewsItem news = new NewsItem();
        news.setBiaoti("春游");
        ArrayList<NewsItem> essays = new ArrayList<>();
        essays.add(news);

        assertEquals("科普", text(new CoverGridAdapter(context, rows), R.id.mtext));
        assertEquals("十万个为什么", text(new RecommendGridAdapter(context, rows), R.id.mmiaosu));
        assertEquals("科普", text(new CategoryAdapter(context, rows), R.id.mtext));
        assertEquals("天文", text(new GroupAdapter(context, rows), R.id.mitemNameGrid));
        assertEquals("三年级", text(new CategoryAdapter2(context, rows, 1), R.id.mtext));
        assertEquals("春游", text(new ListItemAdapter(context, essays, 0), R.id.itemNameList));
    }

    @Test
    public void transformerScalesSidePages() {
        View page = new View(context);
        // A page half a step off centre is expected at scale 0.9, and a page three steps off at
        // 0.8. The same View is reused, so the second call overwrites the scale set by the first.
        new ScalePageTransformer().transformPage(page, 0.5f);
        assertEquals(0.9f, page.getScaleX(), 0.001f);
        new ScalePageTransformer().transformPage(page, 3f);
        assertEquals(0.8f, page.getScaleY(), 0.001f);
    }

    /**
     * A null convertView makes the adapter inflate a fresh row, and the FrameLayout serves as the
     * parent for that inflation. Only position 0 is ever read.
     */
    String text(BaseAdapter adapter, int id) {
        return ((TextView) adapter.getView(0, null, new FrameLayout(context)).findViewById(id)).getText().toString();
    }

    /**
     * The audio address is built from the content, so the history test can predict what the store
     * gives back.
     */
    static CategoryItem programme(String category, String content) {
        CategoryItem item = new CategoryItem();
        item.setThreefenlei(category);
        item.setContent(content);
        item.setYinpin("http://localhost/" + content + ".mp3");
        return item;
    }
}

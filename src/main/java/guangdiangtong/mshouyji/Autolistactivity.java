/*
 * Lists saved essays from NewsDao, filtered in memory either by a title search term or by the
 * saved grade, and opens the essay that is tapped. The mode comes from the "cur_search"
 * preference, which is set by the screen that starts this one, not from the intent.
 */
package guangdiangtong.mshouyji;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.browse.ui.ListItemAdapter;
import app.browse.util.PrefsHelper;
import app.core.IntentHelper;
import app.core.NewsDao;
import app.core.news.NewsItem;

import java.util.ArrayList;

/**
 * 作文列表：cur_search为"1"时列出标题含"neirong"的作文，否则列出年级为cur_nianji的作文。
 */
public class Autolistactivity extends BaseActivity {
    public ArrayList<NewsItem> items = new ArrayList<NewsItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subfragment);
        boolean search = "1".equals(PrefsHelper.get("cur_search", "0"));
        String neirong = getIntent().getStringExtra("neirong");
        String nianji = PrefsHelper.get("cur_nianji", "");
        // Every stored essay is fetched and filtered here. contains is a plain substring match, so
        // "春" matches "春天来了" and "春游" but not "我的妈妈".
        for (NewsItem news : new NewsDao(this).getNewsList(0, Integer.MAX_VALUE)) {
            if (search ? news.getBiaoti().contains(neirong) : nianji.equals(news.getNianji())) {
                items.add(news);
            }
        }
        ListView listView = findViewById(R.id.ListView1);
        listView.setAdapter(new ListItemAdapter(this, items, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // items is the same list handed to the adapter, so position picks the essay shown
                // in that row.
                IntentHelper.openArticle(Autolistactivity.this, items.get(position));
            }
        });
    }
}

/*
 * Shows one essay passed as the Serializable "zuowen" extra, which is required: its title becomes
 * the screen title and its body goes into zw_content.
 */
package guangdiangtong.mshouyji;

import android.os.Bundle;
import android.widget.TextView;

import app.core.news.NewsItem;

/**
 * 作文正文：标题为作文标题。
 */
public class Zwcontentactivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwcontent);
        NewsItem zuowen = (NewsItem) getIntent().getSerializableExtra("zuowen");
        setTitle(zuowen.getBiaoti());
        ((TextView) findViewById(R.id.zw_content)).setText(zuowen.getZuowen());
    }
}

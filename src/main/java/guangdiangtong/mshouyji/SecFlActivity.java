/*
 * Second-level category screen: it takes names[position] as its title and shows every name in a
 * grid, each wrapped in a map under "fenleizu" for GroupAdapter.
 */
package guangdiangtong.mshouyji;

import android.os.Bundle;

import app.browse.ui.GroupAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 二级分类：网格列出传来的分类名（"data"），标题为第"position"个。
 */
public class SecFlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenleigridview_2x3);
        String[] names = getIntent().getStringArrayExtra("data");
        // Requires the "data" extra. With ["历史","科普","地理","天文"] and position 2, the title is "地理".
        setTitle(names[getIntent().getIntExtra("position", 0)]);
        ArrayList<HashMap> items = new ArrayList<HashMap>();
        for (String name : names) {
            HashMap map = new HashMap();
            map.put("fenleizu", name);
            items.add(map);
        }
        MyGridView grid = findViewById(R.id.fenleishare_grroup);
        grid.setAdapter(new GroupAdapter(this, items));
    }
}

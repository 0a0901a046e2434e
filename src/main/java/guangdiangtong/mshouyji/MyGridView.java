/*
 * GridView with only the XML-inflation constructor, so layouts can declare it directly.
 */
package guangdiangtong.mshouyji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 分类网格，高度由CategoryFragment.adjustGridHeight按行计算。
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

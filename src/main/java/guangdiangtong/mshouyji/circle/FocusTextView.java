/*
 * A TextView that always reports being focused, because TextView marquee scrolling runs only while
 * the view is focused or selected.
 */
package guangdiangtong.mshouyji.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终报告自己有焦点，让跑马灯一直滚动。
 */
public class FocusTextView extends TextView {
    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}

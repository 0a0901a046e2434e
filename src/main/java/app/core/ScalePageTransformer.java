/*
 * Shrinks ViewPager pages as they move off center, from full size at position 0 down to 0.8 at one
 * page away, with a small horizontal nudge toward the center.
 */
package app.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        if(Math.abs(position)<=1){
            // Linear in distance: position 0.5 gives 0.8 + 0.5 * 0.2 = 0.9; pages further than one
            // page away stay at 0.8.
            float scaleFactor=MIN_SCALE+(1-Math.abs(position))*(MAX_SCALE-MIN_SCALE);
            page.setScaleX(scaleFactor);
            if(position>0){
                page.setTranslationX(-scaleFactor*2);
            }else if(position<0){
                page.setTranslationX(scaleFactor*2);
            }
            page.setScaleY(scaleFactor);
        }else{
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }

}

/*
 * Main screen: a title bar whose search icon toggles a search box, a ViewPager with the category
 * page and the grade tabs page, a loading spinner, and a player bar fragment at the bottom. The
 * pager adapter serves the two fragments created along with the activity. The player bar refreshes
 * when the play service connects.
 */
package guangdiangtong.mshouyji;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.browse.ui.CategoryFragment;
import app.browse.ui.PlayerControlFragment;
import app.browse.ui.PositionTabsFragment;
import app.core.ScalePageTransformer;
import app.core.SearchToggleListener;

/**
 * 主界面：标题栏（搜索），分类和年级两页，底部播放栏。
 */
public class FirstImplementionsActivity extends BaseActivity {
    public ProgressBar loading;
    public ViewPager viewPager;
    /**
     * Fixed order: index 0 is the category page and index 1 is the grade tabs, and other code
     * reads them by these indexes.
     */
    public Fragment[] pages = {new CategoryFragment(), new PositionTabsFragment()};
    public PlayerControlFragment playerBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        loading = findViewById(R.id.loading);

        ImageView search = findViewById(R.id.search);
        EditText editSearch = findViewById(R.id.edit_search);
        // One listener handles both icon clicks and the keyboard's editor action, so opening the
        // box and submitting a search go through the same object.
        SearchToggleListener searchListener = new SearchToggleListener(this, search,
                editSearch, findViewById(R.id.title), getString(R.string.app_name));
        search.setOnClickListener(searchListener);
        editSearch.setOnEditorActionListener(searchListener);

        viewPager = findViewById(R.id.main_pager);
        viewPager.setPageTransformer(false, new ScalePageTransformer());
        // After recreation, FragmentPagerAdapter reuses fragments restored by the fragment manager
        // instead of calling getItem, so pages may not hold the fragments on screen.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });

        playerBar = PlayerControlFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.player_bar, playerBar)
                .commit();
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayServiceConnected() {
        // playerBar is assigned in onCreate, before any service connection can arrive.
        playerBar.updateControls();
    }
}

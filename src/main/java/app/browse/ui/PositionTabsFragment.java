/*
 * Hosts four GradeListFragment pages in a ViewPager, one per grade file name, with a text tab per
 * page. Tab clicks and page swipes both reset every tab to grey and then mark the current one
 * green, so highlighting follows the page either way. initViews must run before the pager adapter
 * is built, since it fills fragments and finds viewPager. The user level read from PrefsHelper
 * decides which tabs are visible.
 */
package app.browse.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.browse.util.PrefsHelper;

import guangdiangtong.mshouyji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 四个按钮分类Fragment
 */
public class PositionTabsFragment extends Fragment implements View.OnClickListener {

    public List<Fragment> fragments = new ArrayList<Fragment>();
    public String userLevel;
    public FragmentPagerAdapter pagerAdapter;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    public TextView fourthTab;
    public ViewPager viewPager;
    List<HashMap> mreportlist = new ArrayList<HashMap>();
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_baobaokan_main, container,
                false);
        // The level is read before initViews, which parses it to decide tab visibility.
        userLevel = PrefsHelper.getUserLevel();
        initViews();
        // The adapter reads the fragments list live, so it reports four pages once initViews has
        // run. Pages go through getChildFragmentManager because they are nested inside this
        // fragment.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);

        // 监听viewpager的滑动
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every tab is reset to grey (56, 56, 56) before the selected one turns green (87,
                // 153, 8). Any position outside 0 to 3 highlights the first tab.
                resetTabColors();
                switch (position) {
                    case 0:
                        firstTab.setTextColor(Color.rgb(87, 153, 8));

                        break;
                    case 1:
                        secondTab.setTextColor(Color.rgb(87, 153, 8));

                        break;
                    case 2:
                        thirdTab.setTextColor(Color.rgb(87, 153, 8));
                        break;
                    case 3:
                        fourthTab.setTextColor(Color.rgb(87, 153, 8));

                        break;
                    default:
                        firstTab.setTextColor(Color.rgb(87, 153, 8));

                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        return rootView;
    }
    public void initViews() {
        // 初始化TAB

        firstTab = rootView
                .findViewById(R.id.tv_youngfootable);
        secondTab = rootView
                .findViewById(R.id.tv_midfield);
        thirdTab = rootView
                .findViewById(R.id.tv_forward);
        fourthTab = rootView.findViewById(R.id.tv_guard);
        viewPager = rootView.findViewById(R.id.mview_pager);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        fourthTab.setOnClickListener(this);
        // rootView and the tabs are recreated on each onCreateView, so clearing first keeps
        // exactly four pages instead of adding four more each time.
        fragments.clear();
        fragments.add(new GradeListFragment("grade1.txt"));
        fragments.add(new GradeListFragment("grade2.txt"));
        fragments.add(new GradeListFragment("grade3.txt"));
        fragments.add(new GradeListFragment("grade4.txt"));

        // The first three tabs are always hidden, and the fourth stays visible only when the level
        // parses to 1. A null or non-numeric level makes parseInt throw NumberFormatException. All
        // four pages stay in the adapter, so they can still be reached by swiping.
        firstTab.setVisibility(View.GONE);
        secondTab.setVisibility(View.GONE);
        thirdTab.setVisibility(View.GONE);
        if(Integer.parseInt(userLevel)!=1){
            fourthTab.setVisibility(View.GONE);
        }
    }
    /**
     * 重置所有文本的选中状态
     */
    public void resetTabColors() {
        firstTab.setTextColor(Color.rgb(56, 56, 56));
        secondTab.setTextColor(Color.rgb(56, 56, 56));
        thirdTab.setTextColor(Color.rgb(56, 56, 56));
        fourthTab.setTextColor(Color.rgb(56, 56, 56));
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself and moves the pager to its page. When the page actually
        // changes, onPageSelected applies the same highlight again.
        switch (v.getId()) {
            case R.id.tv_youngfootable:
                resetTabColors();
                firstTab.setTextColor(Color.rgb(87, 153, 8));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_midfield:
                resetTabColors();
                secondTab.setTextColor(Color.rgb(87, 153, 8));
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_forward:
                resetTabColors();
                thirdTab.setTextColor(Color.rgb(87, 153, 8));
                viewPager.setCurrentItem(2);

                break;
            case R.id.tv_guard:
                resetTabColors();
                fourthTab.setTextColor(Color.rgb(87, 153, 8));
                viewPager.setCurrentItem(3);
                break;
        }
    }

}

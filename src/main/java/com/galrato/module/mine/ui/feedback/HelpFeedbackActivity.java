/*
 * Hosts a three-tab help screen whose tab strip and pager are set by the view binding, with tab
 * titles and fragments kept in two parallel lists that must stay the same length and order.
 * initData fills both lists, installs TabPagerAdapter and links the tabs to the pager, so each tab
 * label comes from getPageTitle. The adapter writes back into fragments whatever instance the
 * FragmentManager actually attaches, which lets showHistoryTab reach the live history fragment by
 * index.
 */
package com.galrato.module.mine.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galrato.basemodule.base.BaseFragmentActivity;
import com.galrato.module.mine.R;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpFeedbackActivity extends BaseFragmentActivity {

    /**
     * Both views are assigned by HelpFeedbackActivity_ViewBinding, and initData needs them set
     * before it runs.
     */
    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    public List<String> titles;
    public List<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_feedback_title));
        // findViewById returns null if the layout has no line_title view, and this call would then
        // throw.
        findViewById(R.id.line_title).setVisibility(View.GONE);

        //标题
        titles = new ArrayList<>(3);
        titles.add(getString(R.string.mine_feedback_problem));
        titles.add(getString(R.string.mine_feedback_action));
        titles.add(getString(R.string.mine_feedback_history));

        //内容
        fragments = new ArrayList<>(3);
        fragments.add(new CommonProblemFragment());
        fragments.add(new FeedbackFragment());
        fragments.add(new FeedbackHistoryFragment());

        // Setting the adapter before setupWithViewPager lets the tab layout build its tabs from
        // the adapter's titles right away.
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Index 2 is the history page because it was added third in initData; the page is switched
     * first, then autoRefresh goes to the instance stored in fragments, which is the attached one.
     */
    public void showHistoryTab() {
        mViewPager.setCurrentItem(2);
        ((FeedbackHistoryFragment)fragments.get(2)).autoRefresh();
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds for this
            // position instead of calling getItem, as after the activity is recreated; storing
            // that instance keeps fragments pointing at the one on screen.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }
}

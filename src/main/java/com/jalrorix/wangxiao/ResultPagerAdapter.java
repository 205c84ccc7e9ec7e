/*
 * Supplies the result screen's tab fragments for a pager: score, lesson and discussion. The last
 * tab is dropped when showAllTabs is false. instantiateItem records each fragment the pager
 * actually uses, so callers can reach it by position.
 */
package com.jalrorix.wangxiao;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ResultPagerAdapter extends FragmentPagerAdapter {
    private static String[] TITLES = {"比分", "课程", "讨论区"};
    /**
     * Sized to all three titles; a slot stays null until the pager instantiates that position.
     */
    private BaseFragment2[] fragments = new BaseFragment2[TITLES.length];
    private boolean showAllTabs;

    public ResultPagerAdapter(FragmentManager fm, boolean showAllTabs) {
        super(fm);
        this.showAllTabs = showAllTabs;
    }

    public BaseFragment2 getFragment(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // With showAllTabs false only 2 pages exist, so the discussion fragment is never created.
        return showAllTabs ? TITLES.length : TITLES.length - 1;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TabPointFragment.newInstance();
            case 1:
                return LiveLessonFragment.newInstance();
            case 2:
                return ChatInputFragment.newInstance();
            default:
                throw new IllegalArgumentException("invalid position: " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // On restore, super returns the fragment the FragmentManager already holds rather than a
        // new getItem one, so that instance is the one recorded.
        fragments[position] = (BaseFragment2) super.instantiateItem(container, position);
        return fragments[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public ChatInputFragment getDiscussionFragment() {
        // Returns null while the discussion tab hasn't been instantiated, which includes whenever
        // it is hidden.
        return getFragment(TITLES.length - 1) == null ? null : (ChatInputFragment) getFragment(TITLES.length - 1);
    }
}

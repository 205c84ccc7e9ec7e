/*
 * Two-tab pager adapter. The titles array sets both the tab count and the labels, getItem creates
 * the answer record and classmates fragments, and instantiateItem stores whichever fragment the
 * FragmentManager actually returns, new or restored, by position.
 */
package com.jalrorix.wangxiao;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private static String[] titles = {"答题记录", "班级成员"};
    /**
     * Sized from titles; an entry stays null until its page has been instantiated.
     */
    private BaseFragment2[] fragments = new BaseFragment2[titles.length];

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return AnswerRecordFragment.newInstance();
            case 1:
                return ClassmatesFragment.newInstance();
            default:
                // Only positions 0 and 1 exist; any other position throws.
                throw new IllegalArgumentException("invalid position: " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment that already exists instead of calling getItem, so the
        // stored entry is the live one.
        fragments[position] = (BaseFragment2) super.instantiateItem(container, position);
        return fragments[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}

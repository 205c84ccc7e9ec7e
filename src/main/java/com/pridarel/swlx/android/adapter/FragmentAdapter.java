/*
 * Pager adapter over parallel lists of fragments and titles, where page i shows fragment i under
 * title i.
 */
package com.pridarel.swlx.android.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter{

    private List<Fragment> list_fragment;
    private List<String> list_title;
    public FragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment=list_fragment;
        this.list_title=list_title;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the title list, so the fragment list needs at least as many
        // entries or getItem would go out of range.
        return list_title.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // For positions below getCount the modulo changes nothing. A larger position wraps around,
        // so position 4 with 3 titles gives title 1.
        return list_title.get(position % list_title.size());
    }
}

/*
 * Serves a caller-supplied list of prebuilt page views to a ViewPager, adding them to and removing
 * them from the container directly. setmViews must be called before the pager queries the adapter,
 * because getCount reads the list's size.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class StudentHBDetailsPageAdapter extends PagerAdapter {
    private Context mContext;


    private  List<View> mViews;

    public StudentHBDetailsPageAdapter() {
    }

    public StudentHBDetailsPageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<View> getmViews() {
        return mViews;
    }

    public void setmViews(List<View> mViews) {
        this.mViews = mViews;
    }



    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    //解决ViewPage更新数据时，ViewPageAdapter数据没有更新的问题
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager destroy and re-instantiate all
        // pages on notifyDataSetChanged, so a swapped view list is shown. With an empty list it
        // falls back to the default behaviour.
        if(mViews.size()>0){
            return POSITION_NONE;
        }
        return  super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View  v = mViews.get(position);
        container.addView(v,0);
        return mViews.get(position);

    }
}

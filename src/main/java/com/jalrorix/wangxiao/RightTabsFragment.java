/*
 * Hosts a locked two-tab pager for the right-hand panel and wires the tab titles for key and focus
 * navigation. The second tab's title shows two classmate counts from the room, refreshed when
 * users join or leave and on stage changes. Focusing a tab title selects its page and shows the
 * indicator, and losing focus hides it. Selecting a page posts ClassmatesVPEvent, resets
 * ClassmatesFragment.focusIndex and moves focus to the matching title, so focus and page stay in
 * step.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.event.ClassmatesVPEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.event.TabFocusEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.view.CustomSlidingTabLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.commonlib.view.HackyViewPager;
import support.namibox.util.DisplayUtils;

public class RightTabsFragment extends BaseFragment2{
    private CustomSlidingTabLayout tabLayout;
    private HackyViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    private TextView firstTabView;
    private TextView secondTabView;
    /**
     * Example: getStudents(true) with 3 users and getStudents(false) with 5 give the format
     * arguments 3 and 5 for wx_classmates. A null list counts as 0, and nothing is written unless
     * title view 1 exists.
     */
    private void updateClassmatesTitle() {
        if (activity != null && activity.getRoom()!= null){
            Room room = activity.getRoom();
            List<Room.User> students = room.getStudents(true);
            List<Room.User> students2 = room.getStudents(false);
            int size = students!=null?students.size():0;
            int size1 = students2!=null?students2.size():0;
            String tabClassmates = getString(R.string.wx_classmates, size,size1);
            SlidingTabLayout titleTabs = tabLayout;
            // getTabCount only has to exceed 0, so the null check on title view 1 is what guards
            // the index.
            if (titleTabs != null && titleTabs.getTabCount() > 0 && tabLayout.getTitleView(1) != null) {
                tabLayout.getTitleView(1).setText(tabClassmates);
            }
        }
    }

    public static RightTabsFragment newInstance() {
        RightTabsFragment fragment = new RightTabsFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_wx_main_right_tabs, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the disposable was never set.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        // The title is refreshed only when a stage is set and the current second-tab text contains
        // no backslash.
        if (activity.stage != null) {
            SlidingTabLayout titleTabs = tabLayout;
            if (titleTabs != null && titleTabs.getTabCount() > 0 && tabLayout.getTitleView(1)!=null && tabLayout.getTitleView(1).getText()!=null && !tabLayout.getTitleView(1).getText().toString().contains("\\")) {
                updateClassmatesTitle();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabFocusEvent(TabFocusEvent event) {
        if (event != null) {
            // Index 0 or 1 focuses the matching title; other indexes are ignored, as are titles
            // not yet bound or missing when there are fewer than two tabs.
            switch (event.index) {
                case 0:
                    if (firstTabView != null){
                        firstTabView.requestFocus();
                    }
                    break;
                case 1:
                    if (secondTabView != null){
                        secondTabView.requestFocus();
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJoin(NewEnterEvent event) {
        updateClassmatesTitle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeave(UserLeaveEvent event) {
        updateClassmatesTitle();
    }

    private Disposable disposable;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabs_right);
        viewPager = view.findViewById(R.id.tab_vp_right);
        // Up to two pages on each side of the current one are kept alive by the pager.
        viewPager.setLocked(true);
        viewPager.setOffscreenPageLimit(2);

        // The size is read in pixels from a dimension resource and converted to sp before it is
        // passed to setTextsize.
        int pxSize = activity.getResources().getDimensionPixelSize(R.dimen.school_interrupt_pk_textsize_15sp);
        tabLayout.setTextsize(DisplayUtils.px2sp(activity,pxSize));

        // This runs before the tab layout is bound to the pager, so its guard may skip. The join,
        // leave and stage events update the title later.
        updateClassmatesTitle();
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // All focus wiring below needs at least two tab titles, since it uses title views 0 and 1.
        if (tabLayout.getTabCount() > 1) {
            firstTabView = tabLayout.getTitleView(0);
            secondTabView = tabLayout.getTitleView(1);
            firstTabView.setFocusable(true);
            firstTabView.setFocusableInTouchMode(true);
            secondTabView.setFocusable(true);
            secondTabView.setFocusableInTouchMode(true);
            // Down from the first title goes to the answer-order view, and right from the second
            // points to itself, so the right key cannot leave it.
            firstTabView.setNextFocusDownId(R.id.ll_order_answer_order);
            secondTabView.setNextFocusRightId(secondTabView.getId());


            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every page change resets focusIndex to 0 before moving focus, so the first
                    // title's focus listener then switches page and indicator as usual.
                    EventBus.getDefault().post(new ClassmatesVPEvent());
                    ClassmatesFragment.focusIndex = 0;
                    if (position == 1) {
                        secondTabView.requestFocus();
                    } else {
                        firstTabView.requestFocus();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                // Item 0 is cast to AnswerRecordFragment. Left from the first title goes to the
                // close-exercise button when its exercise fragment is visible, and to the
                // fullscreen button otherwise. This is decided once, at view creation.
                AnswerRecordFragment tabFragment = (AnswerRecordFragment) pagerAdapter.getItem(0);
                if (tabFragment.getExerciseFragment() != null && tabFragment.getExerciseFragment().isVisible()){
                    firstTabView.setNextFocusLeftId(R.id.btn_close_exercise);
                }else {
                    firstTabView.setNextFocusLeftId(R.id.live_action_fullscreen);
                }
            }
            // The activity's focus anchor is linked down to the first title only when
            // LessonHelper.isDebug is set.
            if (getWxActivity()!= null && getWxActivity().getFocusAnchorView()!= null && LessonHelper.isDebug) {
                getWxActivity().getFocusAnchorView().setNextFocusDownId(firstTabView.getId());
            }
            firstTabView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                    // Example: with focusIndex 2, gaining focus changes neither the page nor the
                    // indicator; losing focus always sets the indicator height to 0.
                    if (ClassmatesFragment.focusIndex == 0) {
                        viewPager.setCurrentItem(0);
                        tabLayout.setIndicatorHeight(3);
                    }

                } else {
                   tabLayout.setIndicatorHeight(0);
                }

            });
            secondTabView.setOnFocusChangeListener((v, hasFocus) -> {
                // The second title needs an adapter with more than one page before it switches to
                // page 1 and shows the 3-pixel indicator.
                if (hasFocus && viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                    viewPager.setCurrentItem(1);
                    tabLayout.setIndicatorHeight(3);
                } else {
                    tabLayout.setIndicatorHeight(0);
                }
            });
        }

    }
}

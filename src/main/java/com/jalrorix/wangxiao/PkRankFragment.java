/*
 * Shows the after-class PK ranking: two groups, each with a head image, a name and a ranked member
 * list. The current user's group takes the first slot. loadPkInfo fetches the result once per
 * fragment instance, works out which group is the user's, and hands off to showPkRank, which binds
 * the views and creates each list's adapter only the first time. Praise events update the shared
 * room users, show praise for the current user in the danmu view and on the user's own counter,
 * and refresh both lists.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrorix.wangxiao.adapter.RankAdapter;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.api.WangxiaoApiService;
import com.jalrorix.wangxiao.bean.PkInfo;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.event.FavorEvent;
import com.jalrorix.wangxiao.view.DanmuView;
import com.jalrorix.wangxiao.view.FocusFixedLinearLayoutManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.interact.view.LabelView;
import support.namibox.util.AppLogger;

public class PkRankFragment extends BaseFragment2 {

    /**
     * The pending PK info request, disposed in onDestroy.
     */
    private Disposable disposable;
    private WangxiaoApiService pkService;
    private ViewGroup rootView;
    /**
     * Set together with otherGroup in loadPkInfo; showPkRank reads both and does nothing while
     * pkInfo is null.
     */
    private PkResult myGroup;
    private PkResult otherGroup;
    private PkInfo pkInfo;
    private RankAdapter leftAdapter;
    private RankAdapter rightAdapter;
    /**
     * Found in showPkRank and null before then; the event handler checks it before use.
     */
    private DanmuView danmuView;
    /**
     * Assigned only when the user's own rank row is shown. Otherwise it stays null, and praise for
     * the user updates no counter here.
     */
    private LabelView rankFavorCount;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pkService = WangxiaoApiFactory.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_wx_ke_hou_tab2, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight, so its reply does not reach a destroyed fragment.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Runs on the main thread, so the room users and the views are changed on the same thread that
     * the list adapters use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFavorEvent(FavorEvent event) {
        if (activity == null) {
            AppLogger.logError("onGetFavorEvent中activity为空");
            return;
        }
        Room room = activity.getRoom();
        if (room == null) {
            AppLogger.logError("onGetFavorEvent中roomData为空");
            return;
        }
        Room.User target = room.getUser(event.target_user_id);
        Room.User fromUser = room.getUser(event.from_user_id);
        // The target id is added to the praiser's list at most once, so repeated praise of the
        // same user is not listed twice; the target's count still rises on every event.
        if (fromUser != null && fromUser.praise_list != null && !fromUser.praise_list.contains(event.target_user_id)) {
            fromUser.praise_list.add(event.target_user_id);
        }
        if (target != null) {
            target.praise_count++;
        }
        // Only praise aimed at the current user is echoed: the praiser is added to the danmu view
        // and the user's counter shows the new total, for example 3 becoming 4.
        if (event.target_user_id == activity.welcome.id) {
            if (danmuView != null) {
                if (fromUser != null) {
                    danmuView.addUser(fromUser);
                }
            }
            if (rankFavorCount != null) {
                if (target != null) {
                    rankFavorCount.setText(String.valueOf(target.praise_count));
                }
            }
        }
        // Both adapters are created in the same first showPkRank pass, so checking one covers
        // both.
        if (leftAdapter != null) {
            leftAdapter.refreshUser(event.target_user_id);
            rightAdapter.refreshUser(event.target_user_id);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = (ViewGroup) view;
        rootView.setBackgroundResource(R.drawable.wx_ke_hou_bg3);
        // Runs on every view creation, so a recreated view reuses the cached pkInfo instead of
        // fetching it again.
        loadPkInfo();
    }

    private void loadPkInfo() {
        // Requests only while pkInfo is still null; otherwise the loaded result is shown again.
        if (pkInfo != null) {
            showPkRank();
            return;
        }
        pkService.getPkInfo(activity.getUrlParams().get("pk_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PkInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(PkInfo pkInfo) {
                        // An empty result is ignored and pkInfo stays null, so the next loadPkInfo
                        // asks again.
                        if (pkInfo.groups_results.isEmpty()) {
                            return;
                        }
                        PkRankFragment.this.pkInfo = pkInfo;
                        // The split reads entries 0 and 1, so the reply is expected to hold two
                        // groups. If the user is in entry 1, that entry becomes myGroup; otherwise
                        // entry 0 does, even when the user is in neither.
                        if (containsUser(activity.welcome.id, PkRankFragment.this.pkInfo.groups_results.get(1))) {
                            myGroup = PkRankFragment.this.pkInfo.groups_results.get(1);
                            otherGroup = PkRankFragment.this.pkInfo.groups_results.get(0);
                        } else {
                            myGroup = PkRankFragment.this.pkInfo.groups_results.get(0);
                            otherGroup = PkRankFragment.this.pkInfo.groups_results.get(1);
                        }
                        showPkRank();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logException(e, "getPkInfo onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static PkRankFragment newInstance() {
        return new PkRankFragment();
    }

    /**
     * On a recreated view, head images and names are bound again each time, but each list gets an
     * adapter and a layout manager only when it has none yet.
     */
    private void showPkRank() {
        if (pkInfo == null || pkInfo.groups_results == null || pkInfo.groups_results.isEmpty()) {
            return;
        }
        ImageView group1Head = rootView.findViewById(R.id.group1_head);
        TextView group1Title = rootView.findViewById(R.id.group1_title);
        RecyclerView group1List = rootView.findViewById(R.id.wx_ke_hou_pk_list1);
        danmuView = rootView.findViewById(R.id.danmuView);

        ImageView group2Head = rootView.findViewById(R.id.group2_head);
        TextView group2Title = rootView.findViewById(R.id.group2_title);
        RecyclerView group2List = rootView.findViewById(R.id.wx_ke_hou_pk_list2);
        ConstraintLayout rankTitleLayout = rootView.findViewById(R.id.pk_rank_title);
        // Neither list can take focus, whether by key or by touch.
        group1List.setFocusable(false);
        group1List.setFocusableInTouchMode(false);
        group2List.setFocusable(false);
        group2List.setFocusableInTouchMode(false);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wx_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .circleCrop()
                .dontAnimate();
        Glide.with(activity)
                .load(myGroup.img)
                .apply(options)
                .into(group1Head);
        Glide.with(activity)
                .load(otherGroup.img)
                .apply(options)
                .into(group2Head);
        group1Title.setText(myGroup.name);
        group2Title.setText(otherGroup.name);
        if (group1List.getAdapter() == null) {
            // The user's own row appears above the lists only when the config enables it and the
            // user is in myGroup's ranking. Its praise count comes from the room user, not from
            // the rank entry.
            if (activity.config.isShowMyPkRank()) {
                PkResult.Rank me = findRank(myGroup.rank, activity.welcome.id);
                Room.User meUser = activity.getRoom() == null ? null : activity.getRoom().getUser(activity.welcome.id);
                if (me != null) {
                    rankTitleLayout.setVisibility(View.VISIBLE);
                    ImageView headImg = rootView.findViewById(R.id.wx_ke_hou_rank_item_header);
                    LabelView nameView = rootView.findViewById(R.id.wx_ke_hou_rank_item_name);
                    LabelView scoreView = rootView.findViewById(R.id.wx_ke_hou_rank_item_socre);
                    View item = rootView.findViewById(R.id.wx_rank_item_frame);
                    ImageView headerBg = rootView.findViewById(R.id.wx_ke_hou_rank_item_header_bg);
                    ImageView favorIcon = rootView.findViewById(R.id.wx_ke_hou_item_favor);
                    rankFavorCount = rootView.findViewById(R.id.wx_ke_hou_rank_favor_count);
                    if (meUser != null) {
                        rankFavorCount.setText(String.valueOf(meUser.praise_count));
                    }
                    item.setBackgroundResource(R.drawable.wx_rank_bg);
                    nameView.setTextColor(0xffffffff);
                    scoreView.setTextColor(0xffffffff);
                    headerBg.setBackgroundResource(R.drawable.wx_pk_rank_header_me);
                    nameView.setText("我");
                    favorIcon.setVisibility(View.GONE);
                    RequestOptions options1 = new RequestOptions()
                            .placeholder(R.drawable.wx_default_icon)
                            .error(R.drawable.wx_default_icon)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .dontAnimate();
                    Glide.with(activity)
                            .load(me.head_img)
                            .apply(options1)
                            .into(headImg);
                    // Example: a score of 85 reads 85分.
                    scoreView.setText(me.score + "分");
                }
            }
            leftAdapter = new RankAdapter(activity, myGroup.rank, true);
            group1List.setAdapter(leftAdapter);
        }
        if (group1List.getLayoutManager() == null) {
            group1List.setLayoutManager(new FocusFixedLinearLayoutManager(activity));
        }
        if (group2List.getAdapter() == null) {
            rightAdapter = new RankAdapter(activity, otherGroup.rank, false);
            group2List.setAdapter(rightAdapter);
        }
        if (group2List.getLayoutManager() == null) {
            group2List.setLayoutManager(new FocusFixedLinearLayoutManager(activity));
        }
    }

    /**
     * Linear scan by user id: returns true on the first match, and false for an empty rank list.
     */
    private boolean containsUser(long userId, PkResult group) {
        for (PkResult.Rank rank : group.rank) {
            if (rank.user_id == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry with the given user id, or null when there is none.
     */
    private PkResult.Rank findRank(List<PkResult.Rank> rank, long userId) {
        for (PkResult.Rank item : rank) {
            if (item.user_id == userId) {
                return item;
            }
        }
        return null;
    }
}

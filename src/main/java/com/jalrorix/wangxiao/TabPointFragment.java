/*
 * Shows the current user's points tab in a live class room: personal info with per-question
 * scores, a grid of joined students during the stages named 课前预习 and 课程准备中, and a two-group PK
 * comparison in later stages. All data is read from the host activity's Room, and greenrobot
 * EventBus subscriptions (on the main thread) trigger the refreshes as room, group, stage and
 * join/leave events arrive. The view must be built first: onViewCreated binds every view in
 * findView and then calls refreshView. The first RoomEvent with a nonzero student count sizes the
 * head grids once and allocates the image-target arrays that the refresh methods reuse. The stage
 * name decides whether rightLayout (ungrouped grid) or pkLayout (group PK) is visible.
 */
package com.jalrorix.wangxiao;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valletix.wangxiao_base.HeadGridView;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.event.AsignGroupEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.RoomEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;
import com.jalrorix.wangxiao.view.HeadGridTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;
import support.jalrorix.tools.EventLogger;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.commonlib.view.CircleImageView;

/**
 * 总积分模块
 */

public class TabPointFragment extends BaseFragment2 {
    /**
     * Set once the first RoomEvent with a nonzero student count has sized the grids; later
     * RoomEvents skip sizing and only refresh.
     */
    private boolean initialized;
    private ImageView headImage;
    private TextView userName;
    private TextView userGroup;
    private TextView userScore;
    private TextView scoreTitle;
    private TextView scoreDetail;
    private ScrollView scrollView;
    private View divider1, divider2, divider3;
    /**
     * The current user's per-question scores, read by AnswerAdapter; a value of -2 ends the
     * answered entries and -1 is shown as 0.
     */
    private List<Long> answerResults;
    private GridView answerList;
    private AnswerAdapter answerAdapter;

    private LinearLayout rightLayout;
    private TextView joinNum;
    private HeadGridView groupGrid;
    /**
     * One image-load target per cell of groupGrid, created lazily per index and reused so later
     * refreshes load into the same cell.
     */
    private HeadGridTarget[] groupHeadTargets;

    /**
     * Shown instead of rightLayout once the stage is past 课前预习 and 课程准备中; refreshView and
     * onStageChanged toggle the two.
     */
    private ConstraintLayout pkLayout;
    private CircleImageView bottomGroupHeader1;
    private ImageView pkResult1; //左侧pk结果
    private TextView bottomGroupName1;
    private TextView bottomGroupSlogan1;
    private TextView bottomGroupScore1;
    private CircleImageView bottomGroupHeader2;
    private ImageView pkResult2; //右侧pk结果
    private TextView bottomGroupName2;
    private TextView bottomGroupSlogan2;
    private TextView bottomGroupScore2;
    private ImageView finishIcon1;//左侧完成图标
    private ImageView finishIcon2;//右侧完成图标

    /**
     * groupContainer1 holds the group placed first by refreshGroupPk, which is the current user's
     * own group when the user is in the second one.
     */
    private HeadGridView groupContainer1;
    private HeadGridView groupContainer2;
    /**
     * Sized to half the clamped student count in handleEvent and passed to fillHeadGrid for the
     * matching container.
     */
    private HeadGridTarget[] headTargets1;
    private HeadGridTarget[] headTargets2;

    /**
     * Students whose group is 0 are skipped, so only a grouped student changes the PK panel.
     */
    private void onStudentJoined(Room.User user) {
        if (user.isStudent() && user.group != 0) {
            refreshGroupPk();
        }
    }

    /**
     * Runs all three refreshes; the panel switch below only moves toward the PK layout, while
     * onStageChanged is what can switch back to rightLayout.
     */
    private void refreshView() {
        if (activity == null) return;
        refreshPersonalInfo();
        refreshUngrouped();
        refreshGroupPk();
        // With no stage yet, the layout keeps whatever visibility the XML gives it.
        if (activity.stage != null && !activity.isStageNamed("课前预习") && !activity.isStageNamed("课程准备中")) {
            rightLayout.setVisibility(View.GONE);
            pkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before any refresh, since the refresh methods dereference these fields; the slogan
     * views are null-checked here and later, so a layout may omit them.
     */
    private void findView(View rootView) {
        scrollView = rootView.findViewById(R.id.sl);
        headImage = rootView.findViewById(R.id.user_head);
        userName = rootView.findViewById(R.id.user_name);
        userGroup = rootView.findViewById(R.id.user_group);
        userScore = rootView.findViewById(R.id.user_score);
        scoreDetail = rootView.findViewById(R.id.tvScoreDetail);
        scoreTitle = rootView.findViewById(R.id.user_score_title);
        // The hint is shown only when the host activity is a WangXiaoActivity; other hosts ignore
        // the click.
        scoreTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity instanceof WangXiaoActivity) {
                    ((WangXiaoActivity) activity).showHint();
                }
            }
        });
        divider1 = rootView.findViewById(R.id.divider1);
        divider2 = rootView.findViewById(R.id.divider2);
        divider3 = rootView.findViewById(R.id.divider3);
        answerList = rootView.findViewById(R.id.answerList);
        // setSelected(true) lets a TextView with marquee ellipsizing scroll its text; the group
        // names and slogans below get the same treatment.
        userGroup.setSelected(true);

        rightLayout = rootView.findViewById(R.id.wx_fenzu_right_layout);
        joinNum = rootView.findViewById(R.id.wx_fenzu_join_num);
        groupGrid = rootView.findViewById(R.id.wx_fenzu_group_grid);

        groupContainer1 = rootView.findViewById(R.id.group_header_container1);
        groupContainer2 = rootView.findViewById(R.id.group_header_container2);

        pkLayout = rootView.findViewById(R.id.wx_fenzu_right_pk_layout);
        bottomGroupHeader1 = rootView.findViewById(R.id.wx_fenzu_bottom_group_header1);
        pkResult1 = rootView.findViewById(R.id.wx_fenzu_iv_pk_result1);
        bottomGroupName1 = rootView.findViewById(R.id.wx_fenzu_bottom_group_name1);
        bottomGroupName1.setSelected(true);
        bottomGroupSlogan1 = rootView.findViewById(R.id.wx_fenzu_bottom_group_slogan1);
        if (bottomGroupSlogan1 != null) {
            bottomGroupSlogan1.setSelected(true);
        }
        bottomGroupScore1 = rootView.findViewById(R.id.wx_fenzu_bottom_group_score1);
        bottomGroupHeader2 = rootView.findViewById(R.id.wx_fenzu_bottom_group_header2);
        pkResult2 = rootView.findViewById(R.id.wx_fenzu_iv_pk_result2);
        bottomGroupName2 = rootView.findViewById(R.id.wx_fenzu_bottom_group_name2);
        bottomGroupName2.setSelected(true);
        bottomGroupSlogan2 = rootView.findViewById(R.id.wx_fenzu_bottom_group_slogan2);
        if (bottomGroupSlogan2 != null) {
            bottomGroupSlogan2.setSelected(true);
        }
        bottomGroupScore2 = rootView.findViewById(R.id.wx_fenzu_bottom_group_score2);
        finishIcon1 = rootView.findViewById(R.id.wx_tab_pk_finish1);
        finishIcon2 = rootView.findViewById(R.id.wx_tab_pk_finish2);
    }

    public static TabPointFragment newInstance() {
        return new TabPointFragment();
    }

    /**
     * Counts every student in the room as the total and keeps the living ones in room order, fills
     * groupGrid cell by cell with their heads, and writes "live/total" into joinNum. Example: 12
     * students with 7 living gives "7" followed by a grey "/12" plus the tip string.
     */
    private void refreshUngrouped() {
        if (joinNum != null && activity.isStageNamed("课前预习") || activity.isStageNamed("课程准备中")) {
            Room room = activity.getRoom();
            if (room != null && room.users != null) {
                int total = 0;
                final List<Room.User> liveUsers = new ArrayList<>();
                for (Room.User user : room.users) {
                    if (user.isStudent()) {
                        if (user.living) liveUsers.add(user);
                        total++;
                    }
                }
                AppLogger.logInfo("未分组用户：" + liveUsers);
                // The callback is replaced on each refresh so a click indexes the list built by
                // the latest refresh; positions past its end are ignored.
                groupGrid.setClickCallback(new HeadGridView.OnCellClickListener() {
                    @Override
                    public void onCellClick(int position) {
                        if (position < liveUsers.size()) {
                            Room.User user = liveUsers.get(position);
                            onHeadClick(user);
                        }
                    }
                });
                Drawable error = activity.getResources().getDrawable(R.drawable.wx_default_icon);

                // Fallback when no RoomEvent has allocated the array yet; it is sized to the
                // grid's current cell count.
                if (groupHeadTargets == null) {
                    groupHeadTargets = new HeadGridTarget[groupGrid.getSize()];
                }

                // Loops over the grid size, not the list size, so cells left over from a previous
                // refresh are cleared when students leave. Example: 10 cells and 7 living students
                // clears cells 7 to 9; students beyond the cell count are not shown.
                for (int i = 0; i < groupGrid.getSize(); i++) {
                    if (i >= liveUsers.size()) {
                        groupGrid.setDefaultResource(i, 0);
                        groupGrid.setCoverResource(i, 0);
                        groupGrid.clearStripe(i);
                    } else {
                        Room.User user = liveUsers.get(i);
                        if (groupHeadTargets[i] == null) {
                            groupHeadTargets[i] = new HeadGridTarget(groupGrid, i);
                        }
                        // The head image loads asynchronously into the cell's target, with the
                        // default icon as both placeholder and error image.
                        ImageLoader.loadDrawable(activity, user.head_img, error, error, false, 1, groupHeadTargets[i]);
                        // The current user's cell gets a distinct cover and the stripe; every
                        // other filled cell gets the plain stroke cover and loses any stripe.
                        if (user.id == activity.welcome.id) {
                            groupGrid.setCoverResource(i, R.drawable.wx_rank_me);
                            groupGrid.startStripe(i);
                        } else {
                            groupGrid.setCoverResource(i, R.drawable.wx_fenzu_header_stroke);
                            groupGrid.clearStripe(i);
                        }
                    }
                }
                SpanTextBuilder stb = new SpanTextBuilder(activity, joinNum);
                stb.append(String.valueOf(liveUsers.size()))
                        .appendSpan(new SpanStyle("/" + total + getString(R.string.wx_group_tips1)).setTextColor(0xFF999999));
                joinNum.setText(stb.build());
            }
        }
    }

    /**
     * Does nothing unless the view is bound, the room exists and it has exactly two groups. Orders
     * the groups so the user's own comes first, computes displayed averages, fills both head grids
     * in rank order, sets group avatars, names, slogans and scores, then marks the leader with an
     * icon chosen by stage.
     */
    private void refreshGroupPk() {
        if (activity == null || pkLayout == null) {
            return;
        }
        Room room = activity.getRoom();
        if (room == null) {
            return;
        }
        if (room.groups == null || room.groups.size() != 2) {
            return;
        }

        Room.User user = room.getUser(activity.welcome.id);
        Room.Group group1 = room.groups.get(0);
        Room.Group group2 = room.groups.get(1);
        Room.Group temp = group1;
        // Swaps only when the user is in the second group; otherwise the room's own order is kept.
        if (user != null && user.group == group2.id) {
            //交换两组的固定顺序，自己所在的组放在前面
            group1 = group2;
            group2 = temp;
        }

        // A group with no member ids shows 0 whatever its average_score holds.
        long averageScore1 = group1.user_id_list == null || group1.user_id_list.size() == 0 ? 0 : group1.average_score;
        long averageScore2 = group2.user_id_list == null || group2.user_id_list.size() == 0 ? 0 : group2.average_score;

        // Large screens get 5 columns per container and others 3; the first container is reversed
        // in both cases.
        if (DisplayUtils.isLargeScreen(activity)) {
            groupContainer1.setColumns(5);
            groupContainer2.setColumns(5);
            groupContainer1.setRevert(true);
        } else {
            groupContainer1.setColumns(3);
            groupContainer2.setColumns(3);
            groupContainer1.setRevert(true);
        }

        Room.User[] userArr1 = getRankedUsers(group1);
        Room.User[] userArr2 = getRankedUsers(group2);

        // Both grids share the current user's id, so the user's own cell is marked wherever it
        // appears.
        fillHeadGrid(groupContainer1, headTargets1, userArr1, activity.welcome.id);
        fillHeadGrid(groupContainer2, headTargets2, userArr2, activity.welcome.id);

        ImageLoader.loadIntoWithResIds(activity, group1.img, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, bottomGroupHeader1);
        // Layouts without a separate score view show score and name together through the wx_score1
        // format; otherwise name and score go to their own views.
        if (bottomGroupScore1 == null) {
            bottomGroupName1.setText(getString(R.string.wx_score1, averageScore1, group1.name));
        } else {
            bottomGroupName1.setText(group1.name);
            bottomGroupScore1.setText(getString(R.string.wx_score3, averageScore1));
        }
        if (bottomGroupSlogan1 != null) {
            bottomGroupSlogan1.setText(group1.slogan);
        }
        ImageLoader.loadIntoWithResIds(activity, group2.img, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, bottomGroupHeader2);
        if (bottomGroupSlogan2 != null) {
            bottomGroupSlogan2.setText(group2.slogan);
        }
        if (bottomGroupScore2 == null) {
            bottomGroupName2.setText(getString(R.string.wx_score1, averageScore2, group2.name));
        } else {
            bottomGroupName2.setText(group2.name);
            bottomGroupScore2.setText(getString(R.string.wx_score3, averageScore2));
        }

        /** pk结果：大于对方的一组会显示pk胜利的图标，两组分数相同时都没有图标显示 **/
        if (activity.isStageNamed("回放制作中")
                || activity.isStageNamed("抢红包准备")
                || activity.isStageNamed("抢红包中")
                || activity.isStageNamed("抢红包结果")
                || activity.isStageNamed("数据保存中")) {
            // In the stages listed above, the in-progress PK icons are hidden and the finish icon
            // marks the higher average instead. Example: averages 85 and 72 show only finishIcon1;
            // equal averages show neither.
            pkResult1.setVisibility(View.INVISIBLE);
            pkResult2.setVisibility(View.INVISIBLE);
            if (averageScore1 > averageScore2) {
                finishIcon1.setVisibility(View.VISIBLE);
                finishIcon2.setVisibility(View.INVISIBLE);
            } else if (averageScore1 < averageScore2) {
                finishIcon1.setVisibility(View.INVISIBLE);
                finishIcon2.setVisibility(View.VISIBLE);
            } else {
                finishIcon1.setVisibility(View.INVISIBLE);
                finishIcon2.setVisibility(View.INVISIBLE);
            }
        } else {
            // In all other stages the PK icon marks the leader by the same comparison; the finish
            // icons are not touched here and keep their previous visibility.
            if (averageScore1 > averageScore2) {
                pkResult1.setVisibility(View.VISIBLE);
                pkResult2.setVisibility(View.INVISIBLE);
            } else if (averageScore1 < averageScore2) {
                pkResult1.setVisibility(View.INVISIBLE);
                pkResult2.setVisibility(View.VISIBLE);
            } else {
                pkResult1.setVisibility(View.INVISIBLE);
                pkResult2.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Binds one group's ranked users into a head grid: sets a click callback over userArr, loads
     * each head into a per-cell target, shows each user's current_score as text, and clears cells
     * past the end of userArr.
     */
    private void fillHeadGrid(HeadGridView headGridView, HeadGridTarget[] headTargets, final Room.User[] userArr, long userId) {
        headGridView.setClickCallback(new HeadGridView.OnCellClickListener() {
            @Override
            public void onCellClick(int position) {
                if (position < userArr.length) {
                    Room.User user = userArr[position];
                    onHeadClick(user);
                }
            }
        });
        Drawable error = activity.getResources().getDrawable(R.drawable.wx_default_icon);
        if (headTargets == null) {
            // When the caller passes no array, a local one of the grid's size is used for this
            // call.
            headTargets = new HeadGridTarget[headGridView.getSize()];
        }
        for (int i = 0; i < headGridView.getSize(); i++) {
            if (i >= userArr.length) {
                headGridView.setDefaultResource(i, 0);
                headGridView.setCoverResource(i, 0);
                headGridView.clearStripe(i);
            } else {
                Room.User user = userArr[i];
                if (user == null) {
                    // Null entries come from rank slots getRankedUsers could not fill; the cell
                    // keeps whatever it showed before.
                    continue;
                }
                if (headTargets[i] == null) {
                    // The third argument is true for offline users other than the current one; it
                    // is decided when the target for that cell is first created.
                    headTargets[i] = new HeadGridTarget(headGridView, i, !user.living && (user.id != userId));
                }
                ImageLoader.loadDrawable(activity, user.head_img, error, error, false, 1, headTargets[i]);
                // The current user's cell gets the "mine" cover and the stripe; both branches
                // write the score into text slot 1.
                if (user.id == userId) {
                    headGridView.setCoverResource(i, R.drawable.ic_wx_score_shape_mine);
                    headGridView.setText(i, 1, user.current_score + "");
                    headGridView.startStripe(i);
                } else {
                    headGridView.setCoverResource(i, R.drawable.ic_wx_score_shape);
                    headGridView.setText(i, 1, user.current_score + "");
                    headGridView.clearStripe(i);
                }
            }
        }
    }

    /**
     * Looks up the current user by welcome.id and fills the personal header: answer list, avatar,
     * name, group line and score line. Instructors get placeholder dashes; students get their
     * group name, 1-based rank and score.
     */
    private void refreshPersonalInfo() {
        Room room = activity.getRoom();
        if (room != null) {
            // Avatar options: default icon as placeholder, original data cached on disk, no
            // crossfade and a circular crop.
            RequestOptions pico = new RequestOptions().placeholder(R.drawable.wx_default_icon).
                    diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().circleCrop();
            Room.User user = room.getUser(activity.welcome.id);
            if (user != null) {
                answerResults = user.exercises_results;
                // The adapter is created on the first call; later calls only notify it, because it
                // reads answerResults directly.
                if (answerAdapter == null) {
                    answerAdapter = new AnswerAdapter();
                    answerList.setAdapter(answerAdapter);
                } else {
                    answerAdapter.notifyDataSetChanged();
                }

                // A -2 at index 0 means nothing has been answered, so the answer area stays as the
                // layout sets it; nothing here hides it again.
                if (answerResults != null && answerResults.size() > 0 && answerResults.get(0) != -2) {
                    scoreDetail.setVisibility(View.VISIBLE);
                    answerList.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                    // divider3 is set together with divider2, on the assumption that a layout with
                    // one has both.
                    if (divider2 != null) {
                        divider2.setVisibility(View.VISIBLE);
                        divider3.setVisibility(View.VISIBLE);
                    }
                }

                boolean isInstructor = user.isInstructor();
                Glide.with(this).load(user.head_img).apply(pico).into(headImage);
                userName.setText(user.name);

                StringBuilder sb = new StringBuilder();
                if (isInstructor) {
                    sb.append(getString(R.string.wx_belong_team)).append(getString(R.string.wx_group_num));
                    userGroup.setText(sb);
                    userScore.setText("：--");
                } else {
                    String teamName = "";
                    // Falls back to scanning each group's member ids when user.group does not
                    // resolve; if still not found, or there are no groups, the name is shown as
                    // "--".
                    Room.Group group = room.getGroup(user.group);
                    if (group == null) {
                        boolean isFound = false;
                        if (room.groups != null) {
                            for (Room.Group g : room.groups) {
                                if (g.user_id_list != null && g.user_id_list.contains(activity.welcome.id)) {
                                    isFound = true;
                                    teamName = getString(R.string.wx_belong_team1) + g.name;
                                    break;
                                }
                            }
                            if (!isFound) {
                                teamName = getString(R.string.wx_belong_team1) + "--";
                            }
                        } else {
                            teamName = getString(R.string.wx_belong_team1) + "--";
                        }
                    } else {
                        teamName = getString(R.string.wx_belong_team1) + group.name;
                    }

                    sb.append(teamName).append("    ").append(getString(R.string.wx_group_num1));
                    // rank_in_group is 0-based with -1 meaning unranked. Example: rank 0 shows as
                    // 1, -1 shows as "--".
                    sb.append(user.rank_in_group == -1 ? "--" : (user.rank_in_group + 1));
                    userGroup.setText(sb);
                    // An unranked user gets "--" in place of the score as well as the rank.
                    userScore.setText("：" + (user.rank_in_group == -1 ? "--" : user.current_score + getString(R.string.wx_score)));
                }
            }
        }
    }

    /**
     * Returns null until findView has run.
     */
    public View getGroupGridView() {
        return groupGrid;
    }

    public View getScoreTitleView() {
        return scoreTitle;
    }

    /**
     * Requires findView to have run; scrolls the personal info back to the top.
     */
    public void prepareViews() {
        scrollView.scrollTo(0, 0);
    }

    /*根据学生人数初始化头像宫格大小（10~18）*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RoomEvent event) {
        // Clamps the student count to 10–18 cells for groupGrid and gives each group container
        // half of that, rounded up. Example: 7 students gives 10 and 5; 13 gives 13 and 7; 25
        // gives 18 and 9. A count of 0 leaves initialized false so the next RoomEvent tries again;
        // refreshView runs every time.
        if (!initialized) {
            int studentSize = activity.getStudentCount();
            if (studentSize != 0) {
                if (studentSize < 10) {
                    studentSize = 10;
                }
                if (studentSize > 18) {
                    studentSize = 18;
                }
                initialized = true;
                if (groupGrid != null) {
                    groupGrid.setSize(studentSize);
                }
                // These fresh arrays replace any that refreshUngrouped or fillHeadGrid allocated
                // lazily, so each matches the new cell count.
                groupHeadTargets = new HeadGridTarget[studentSize];
                // (n + 1) / 2 is the ceiling of half: 10 gives 5, 11 gives 6.
                int studentSize1 = (studentSize + 1) / 2;

                if (groupContainer1 != null) {
                    groupContainer1.setSize(studentSize1);
                }
                if (groupContainer2 != null) {
                    groupContainer2.setSize(studentSize1);
                }
                headTargets1 = new HeadGridTarget[studentSize1];
                headTargets2 = new HeadGridTarget[studentSize1];
            }
        }
        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the views are bound in onViewCreated.
        return inflater.inflate(R.layout.fragment_wx_tab_point, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A group assignment changes the user's group name and rank as well as the PK grids, so both
     * are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAssignGroup(AsignGroupEvent event) {
        refreshPersonalInfo();
        refreshGroupPk();
    }

    /**
     * Picks the right-hand panel by stage name. The two early stages show the ungrouped grid and
     * refresh it; the three card-flip and group-result stages show the PK panel without refreshing
     * it; all other stages show it and refresh it. The layout null-checks cover events arriving
     * before findView has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        if (activity.stage == null) {
            return;
        }
        if (activity.isStageNamed("课前预习") || activity.isStageNamed("课程准备中")) {
            if (rightLayout != null && pkLayout != null) {
                rightLayout.setVisibility(View.VISIBLE);
                pkLayout.setVisibility(View.GONE);
                refreshUngrouped();
            }
        } else if (activity.isStageNamed("学员翻牌中") || activity.isStageNamed("学员翻牌结果") || activity.isStageNamed("分组结果公示")) {
            if (rightLayout != null && pkLayout != null) {
                rightLayout.setVisibility(View.GONE);
                pkLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (rightLayout != null && pkLayout != null) {
                rightLayout.setVisibility(View.GONE);
                pkLayout.setVisibility(View.VISIBLE);
                refreshGroupPk();
            }
        }
    }

    /**
     * In the two early stages the ungrouped grid is refreshed and the entry sound plays; a grouped
     * student's arrival refreshes the PK panel in any stage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJoin(NewEnterEvent event) {
        if (activity.isStageNamed("课前预习") || activity.isStageNamed("课程准备中")) refreshUngrouped();
        onStudentJoined(event.user);
        if (activity.isStageNamed("课前预习") || activity.isStageNamed("课程准备中")) {
            activity.playSoundOnce("01课前预习-学员进入.mp3");
        }
    }

    /**
     * In the two early stages the ungrouped grid is refreshed. Otherwise the leaving user is
     * looked up in the room and, if still listed and grouped, the PK panel is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeave(UserLeaveEvent event) {
        if (activity.isStageNamed("课前预习") || activity.isStageNamed("课程准备中")) {
            refreshUngrouped();
        } else {
            Room room = activity.getRoom();
            Room.User user = room.getUser(event.id);
            if (user != null) onStudentJoined(user);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // findView must come before refreshView because every refresh dereferences the bound
        // views.
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        refreshView();
    }

    /**
     * 按组内排名排列用户，未排名的用户依次放在已排名用户之后
     */
    private Room.User[] getRankedUsers(Room.Group group) {
        List<Room.User> preRankUsers = new ArrayList<>();
        if (group != null && group.user_id_list != null) {
            AppLogger.debugWithTag("TabPointFragment", "GroupName = " + group.name + ", user_id_list = " + group.user_id_list);
        }
        if (group == null || group.user_id_list == null) {
            // A missing group or member list yields an empty array, so fillHeadGrid clears every
            // cell.
            return new Room.User[0];
        }
        Room.User[] rankUsers = new Room.User[group.user_id_list.size()];

        for (int index = 0; index < group.user_id_list.size(); index++) {
            long userId = group.user_id_list.get(index);
            // Ids not found in the room leave their slot null, and fillHeadGrid skips such cells.
            Room.User user = activity.getRoom().getUser(userId);
            if (user != null) {
                if (user.rank_in_group == -1) {
                    preRankUsers.add(user);
                } else if (user.rank_in_group < group.user_id_list.size()) {
                    rankUsers[user.rank_in_group] = user;//将组内排名放置在grid的固定位置
                }
            }
        }
        // slot only moves forward across unranked users, so each lands in the next free index
        // after the previous one.
        int slot = 0;
        for (int i = 0; i < preRankUsers.size(); ++i) {
            while (rankUsers[slot] != null) slot++;
            rankUsers[slot] = preRankUsers.get(i);
        }

        AppLogger.infoWithTag("TabPointFragment", "getRankUsers=" + Arrays.toString(rankUsers));

        return rankUsers;
    }

    /**
     * Plays the click sound, then, if a room exists, logs a click event whose is_me flag tells
     * whether the head is the current user's and opens that user's detail dialog.
     */
    private void onHeadClick(Room.User user) {
        activity.playSoundOnce("07-点击按钮.mp3");
        if (activity.getRoom() != null) {
            HashMap<String, Object> params = getWxActivity().getStatsParams();
            params.put("button", "点击头像");
            params.put("is_me", user.id == activity.welcome.id);
            EventLogger.logEvent("nb_app_click", params);

            DialogHelper.getInstance().showUserDetail(activity, user);
        }
    }

    /**
     * Caches the two TextViews of an answer row so getView can skip findViewById on recycled rows.
     */
    class ViewHolder2 {
        TextView questionText;
        TextView scoreText;
    }

    class AnswerAdapter extends BaseAdapter {
        /**
         * Counts the leading entries before the first -2, which is what limits the rows shown.
         * Example: [10, -1, 5, -2, -2] gives 3.
         */
        int countAnswered() {
            if (answerResults == null)
                return 0;

            int count = 0;
            for (int i = 0; i < answerResults.size() && answerResults.get(i) != -2; ++i)
                count++;
            return count;
        }

        @Override
        public int getCount() {
            return countAnswered();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 vh;
            if (convertView == null) {
                vh = new ViewHolder2();
                convertView = getLayoutInflater().inflate(R.layout.layout_wx_answer_item, parent, false);
                vh.questionText = convertView.findViewById(R.id.tvAnswer);
                vh.scoreText = convertView.findViewById(R.id.tvScore);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder2) convertView.getTag();
            }
            long result = answerResults.get(position);

            vh.questionText.setText(getString(R.string.wx_num_question, LessonHelper.toChineseNumber(position + 1)));

            // -1 marks a wrong answer and is displayed as a score of 0.
            if (result == -1) {//视为错误
                result = 0;
            }
            vh.scoreText.setText(getString(R.string.wx_score3, result));

            return convertView;
        }
    }
}

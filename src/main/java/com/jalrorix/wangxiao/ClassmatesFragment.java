/*
 * Shows the room's students in a vertical list, sorted by correct rate from highest to lowest, and
 * reloads that list when stage, join and leave events arrive on the main thread. A focus listener
 * on each row tracks the last focused row. When focus moves to an adjacent row, the list scrolls
 * by about a screen. When focus moves up past the top, it posts TabFocusEvent(1) instead. The
 * static focusIndex records where focus went, and the scroll listener uses it to decide whether a
 * visible row should request focus after scrolling.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.event.ClassmatesVPEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.event.TabFocusEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.tools.ImageLoadUtil;

public class ClassmatesFragment extends BaseFragment2 {

    private RecyclerView recyclerView;

    /**
     * Shared by every instance because it is static. Set to the scroll target by scrollToNeighbor,
     * or to 0 when focus is handed back to the tabs; the scroll listener requests row focus only
     * while it is non-zero.
     */
    public static int focusIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_tab_class_mates , container, false);
    }

    /**
     * The same list object is given to the adapter, so loadStudents refills it in place rather
     * than replacing it.
     */
    private List<Room.User> students;
    private ClassmatesAdapter adapter;

    public static ClassmatesFragment newInstance() {
        return new ClassmatesFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findView(view);
        // findView must run first because initData configures the recyclerView it looks up.
        initData();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.rv_classmates);
        // The RecyclerView itself does not take focus, so key focus lands on the row views.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(null != ClassmatesFragment.this.recyclerView){
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ClassmatesFragment.this.recyclerView.getLayoutManager();
                    if(null != layoutManager){

                        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        View itemView;
                        // getChildAt indexes the laid-out child views, not adapter positions. At
                        // the top or bottom edge the first child is chosen; otherwise the second
                        // child is chosen.
                        if (firstVisiblePosition == 0 || lastVisiblePosition == layoutManager.getItemCount() - 1) {
                            itemView = layoutManager.getChildAt(0);
                        } else {
                            itemView = layoutManager.getChildAt(1);
                        }
                        if(null != itemView){
                            // A focusIndex of 0 means focus was sent to the tabs, so no row grabs
                            // it back.
                            if(ClassmatesFragment.focusIndex != 0){
                                itemView.requestFocus();
                            }
                        }

                    }
                }
            }
        });

    }

    private void initData() {
        students = new ArrayList<>();
        adapter = new ClassmatesAdapter(students);
        // Stable ids come from getItemId, which returns the position.
        adapter.setHasStableIds(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        loadStudents();
    }

    private void loadStudents() {
        // If the activity, room or student list is missing, nothing changes and the current rows
        // stay.
        if (activity != null && activity.getRoom() != null
                && activity.getRoom().getStudents(false) != null) {
            if (students == null) {
                students = new ArrayList<>();
            } else {
                students.clear();
            }
            students.addAll(activity.getRoom().getStudents(false));
            // Sorted before notifying, so rows appear highest correct rate first.
            Collections.sort(students, new CorrectRateComparator());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        // Reloads only when a stage exists and either the list is still empty or the current stage
        // is named "视频授课".
        if (activity.stage != null&&(students == null || students.size() == 0 || activity.isStageNamed("视频授课"))) {
            loadStudents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJoin(NewEnterEvent event) {
        loadStudents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeave(UserLeaveEvent event) {
        loadStudents();
    }

    //刷新列表滑到顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassmatesVpChanged(ClassmatesVPEvent event) {
        // Scrolls to the top only when there is at least one item to scroll to.
        if(recyclerView != null && recyclerView.getAdapter()!= null &&recyclerView.getAdapter().getItemCount() > 0){
            recyclerView.scrollToPosition(0);
        }
    }

    class ClassmatesAdapter extends RecyclerView.Adapter<ClassmateViewHolder>{
        private List<Room.User> users;
        /**
         * Position of the row that last lost focus; the next row to gain focus compares itself
         * against it.
         */
        private int lastFocusPosition = 0;//上次获得焦点控件位置

        public ClassmatesAdapter(List<Room.User> users) {
            this.users = users;
        }

        @Override
        public int getItemCount() {
            return users == null ? 0 : users.size();
        }

        @NonNull
        @Override
        public ClassmateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_wx_classmates_item, parent, false);
            return new ClassmateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ClassmateViewHolder holder, int position) {
            // Reads the holder's adapter position rather than the position parameter.
            Room.User user = users.get(holder.getAdapterPosition());
            if (activity != null) {
                ImageLoadUtil.loadImage(activity,holder.avatar, user.head_img, R.drawable.default_icon, R.drawable.default_icon);
            }
            holder.nameText.setText(user.name);
            if(user.contacts != null && user.contacts.size() > 0){
                holder.phoneText.setText(user.contacts.get(0).phone);
            } else {
                holder.phoneText.setText("");
            }
            // correct_rate is scaled by 100 before formatting, so 0.85 becomes 85.0 in the string
            // resource.
            float correctRate = user.correct_rate * 100;
            holder.correctRateText.setText(getString(R.string.wx_lesson_correct, (double) correctRate));
            holder.stateText.setText(user.living ? getString(R.string.wx_online) : getString(R.string.wx_offline));
            // Each bind sets a new listener, replacing the one from the row's previous binding.
            holder.classItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        // When the last row gains focus, it records itself as lastFocusPosition,
                        // so the check below never scrolls for it.
                        if(holder.getAdapterPosition() == getItemCount() - 1){
                            lastFocusPosition = holder.getAdapterPosition();
                        }
                        // Scrolls only for a one-step move. For example, if lastFocusPosition is 4
                        // and row 5 gains focus, the list scrolls down; if row 3 gains focus, it
                        // scrolls up.
                        if(holder.getAdapterPosition() != lastFocusPosition){
                            //焦点移到相邻元素时滑动
                            if(Math.abs(holder.getAdapterPosition() - lastFocusPosition) == 1){
                                scrollToNeighbor(holder.getAdapterPosition() > lastFocusPosition);
                            }
                        }
                    }else {
                        // Losing focus records this row, so the row that gains focus next can tell
                        // its direction.
                        lastFocusPosition = holder.getAdapterPosition();
                    }

                }
            });

        }

        //焦点移到相邻元素时滚动(down 为 true 向下)
        private void scrollToNeighbor(boolean down){
            if(null != recyclerView){
                int toPosition;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition=layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastPosition=layoutManager.findLastCompletelyVisibleItemPosition();
                // range is the span of fully visible rows minus one. For example, with rows 3 to 7
                // fully visible and 20 items, range is 4. Moving down targets 11, capped at 19.
                // Moving up targets 3 − 4 = −1, clamped to 0.
                int range = lastPosition - firstPosition;
                int count  = layoutManager.getItemCount();
                if(down){
                    if((range + lastPosition) >= count){
                        toPosition = count-1;
                    }else {
                        toPosition = range + lastPosition;
                    }

                }else {
                    if((firstPosition - range) < 0){
                        toPosition = 0;
                    }else {
                        toPosition = firstPosition - range;
                    }
                }
                //列表全部可见时向上移出
                if((range+1) >= count && !down){
                    EventBus.getDefault().post(new TabFocusEvent(1));
                    focusIndex = 0;//定位
                }else if(!down && firstPosition == 0){//向上越界
                    EventBus.getDefault().post(new TabFocusEvent(1));
                    focusIndex = 0;//定位
                } else{
                    // focusIndex holds the target so the scroll listener lets a visible row take
                    // focus.
                    recyclerView.scrollToPosition(toPosition);
                    focusIndex = toPosition;
                }


            }

        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so ids follow positions rather than particular users
            // after re-sorting.
            return position;
        }

    }


    class ClassmateViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView phoneText;
        TextView correctRateText;
        TextView stateText;
        ImageView avatar;
        ConstraintLayout classItem;
        public ClassmateViewHolder(View itemView) {
            super(itemView);

            // Looks up the row's views once, so binding does not search the layout again.
            classItem = itemView.findViewById(R.id.class_item);
            avatar = itemView.findViewById(R.id.iv_header);
            nameText = itemView.findViewById(R.id.tv_name);
            phoneText = itemView.findViewById(R.id.tv_phone_num);
            correctRateText = itemView.findViewById(R.id.tv_correct_rate);
            stateText = itemView.findViewById(R.id.tv_state);
        }
    }

    private class CorrectRateComparator implements Comparator<Room.User> {
        @Override
        public int compare(Room.User a, Room.User b) {
            // Higher rates sort first, and equal rates compare as 0; for example, 0.9 sorts before
            // 0.7.
            return a.correct_rate > b.correct_rate ? -1 : (a.correct_rate == b.correct_rate ? 0 : 1);
        }
    }
}

/*
 * Shows two pop-up cards in an activity: one with a group member's details and one with an
 * instructor or teacher profile. One shared instance keeps a reference to the dialog now on
 * screen, so each show method first dismisses that dialog and then builds a new one from a layout.
 * The new dialog's views are filled in a convert callback, either from a Room.User or from the
 * activity's current Room lesson. Both close buttons go back through dismissDialog, which clears
 * the shared reference.
 */
package com.jalrorix.wangxiao;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.math.BigDecimal;

import support.namibox.commonlib.dialog.NamiboxNiceDialog;
import support.namibox.tools.ImageLoader;
import support.namibox.util.DisplayUtils;

public class DialogHelper {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile DialogHelper instance;
    /**
     * Holds at most one dialog. Each show call overwrites it, so only the latest dialog can be
     * dismissed through this helper.
     */
    private BaseNiceDialog dialog;

    private DialogHelper() {
    }

    /**
     * Creates the singleton on first use. The second null check inside the lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    public void dismissDialog() {
        // Dismisses only when the underlying Dialog exists and is showing; otherwise the reference
        // is kept and is replaced by the next show call. dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws once the activity has saved its state.
        if(dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()){
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    /**
     * Shows one member's card. Called again while a card is open, it replaces that card rather
     * than stacking a second one.
     */
    public void showUserDetail(final WangXiaoBaseActivity activity, final Room.User user) {
        dismissDialog();
        dialog = NamiboxNiceDialog.init()
                .setLayoutId(R.layout.layout_wx_fenzu_user_detail)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog bottomNiceDialog) {
                        TextView tvName = holder.getView(R.id.user_name);
                        TextView tvScore = holder.getView(R.id.user_score);
                        ImageView imgHead = holder.getView(R.id.user_head);
                        TextView tvCurrentScore = holder.getView(R.id.tvCurrentScore);
                        TextView tvCurrentRank = holder.getView(R.id.tvCurrentRank);
                        holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Going through the helper rather than the dialog itself also
                                // clears the shared reference.
                                dismissDialog();
                            }
                        });
                        tvName.setText(user.name);
                        // Fills the two integer placeholders with the member's achieve_count and
                        // class_score, in that order.
                        tvScore.setText(LessonHelper.format("勋章 %d枚    学分 %d分", user.achieve_count, user.class_score));
                        tvCurrentScore.setText(LessonHelper.format("%d分", user.current_score));
                        // A rank_in_group of -1 shows "--". Other values are zero-based, so rank 0
                        // is passed to toChineseNumber as 1 and the result is inserted after the
                        // prefix.
                        tvCurrentRank.setText(user.rank_in_group == -1 ? "--" : LessonHelper.format("第%s", LessonHelper.toChineseNumber(user.rank_in_group + 1)));
                        // wx_default_icon stands in for the head image both while it loads and if
                        // loading fails.
                        ImageLoader.loadIntoWithResIds(activity, user.head_img, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 4, imgHead);
                    }
                })
                .setOutCancel(true)
                .setWidth(300)
                .setAnimStyle(R.style.DialogEnterExitAnimation)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * A type of 0 selects the lesson's AI instructor fields, 1 selects the instructor fields, and
     * any other value selects the teacher fields.
     */
    public void showInstructorDetail(final WangXiaoBaseActivity activity, final int type) {
        dismissDialog();
        dialog = NamiboxNiceDialog.init()
                .setLayoutId(R.layout.layout_wx_zhujiao_detail)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog bottomNiceDialog) {
                        TextView tvName = holder.getView(R.id.zhujiao_name);
                        ImageView imgHead = holder.getView(R.id.zhujiao_head);
                        TextView tvTitle = holder.getView(R.id.zhujiao_title);
                        TextView tvZhuJiaoInfo = holder.getView(R.id.tvZhuJiaoInfo);
                        // Lets a long introduction scroll inside its TextView instead of being cut
                        // off.
                        tvZhuJiaoInfo.setMovementMethod(new ScrollingMovementMethod());
                        ImageView imgBg = holder.getView(R.id.ivZhuJiaoBg);
                        TextView tvFavor = holder.getView(R.id.tvFavorRate);
                        TextView tvFlowerCount = holder.getView(R.id.tvFlowerCount);
                        holder.getView(R.id.ivZhuJiaoClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        });
                        Room room = activity.getRoom();
                        // With no room or lesson, the card still shows and its close button is
                        // already wired, but every field keeps the layout's default content.
                        if (room == null || room.lesson == null) {
                            return;
                        }
                        // Stays 0 when the matching user is not found in the room, so the card
                        // shows a zero count instead of failing.
                        int flower_count = 0;
                        String full_body_shot;
                        String name;
                        BigDecimal favorable_good_rate;
                        String introduction;
                        String sign;
                        String head_img;
                        if (type == 0) {
                            //AI助教
                            Room.User ai_instructor = activity.room.getUser(activity.room.lesson.AI_instructor_id);
                            // The room's user, looked up by the lesson's id, supplies only the
                            // flower count; all profile text and images come from the lesson.
                            if (ai_instructor != null) {
                                flower_count = ai_instructor.flower_count;
                            }
                            full_body_shot = room.lesson.AI_instructor_full_body_shot;
                            name = room.lesson.AI_instructor_name;
                            // The rate is wrapped in a BigDecimal so it can be rounded half-up to
                            // one decimal further down.
                            favorable_good_rate = new BigDecimal(room.lesson.AI_instructor_favorable_good_rate);
                            introduction = room.lesson.AI_instructor_introduction;
                            sign = room.lesson.AI_instructor_sign;
                            head_img = room.lesson.AI_instructor_head_img;
                        } else if (type == 1) {
                            //助教
                            Room.User instructor = activity.room.getUser(activity.room.lesson.instructor_id);
                            if (instructor != null) {
                                flower_count = instructor.flower_count;
                            }
                            full_body_shot = room.lesson.instructor_full_body_shot;
                            name = room.lesson.instructor_name;
                            favorable_good_rate = new BigDecimal(room.lesson.instructor_favorable_good_rate);
                            introduction = room.lesson.instructor_introduction;
                            sign = room.lesson.instructor_sign;
                            head_img = room.lesson.instructor_head_img;
                        } else {
                            //主教
                            Room.User teacher = activity.room.getUser(activity.room.lesson.teacher_id);
                            if (teacher != null) {
                                flower_count = teacher.flower_count;
                            }
                            full_body_shot = room.lesson.teacher_full_body_shot;
                            name = room.lesson.teacher_name;
                            favorable_good_rate = new BigDecimal(room.lesson.teacher_favorable_good_rate);
                            introduction = room.lesson.teacher_introduction;
                            sign = room.lesson.teacher_sign;
                            head_img = room.lesson.teacher_head_img;
                        }
                        // The same background drawable serves as placeholder and error image for
                        // all three types.
                        ImageLoader.loadIntoWithResIds(activity, full_body_shot, R.drawable.wx_zhujiao_alert_ai_bg,
                                R.drawable.wx_zhujiao_alert_ai_bg, false, 1, imgBg);
                        tvName.setText(name);
                        // DisplayUtils.formatCount turns the count into display text before the
                        // unit suffix is appended.
                        tvFlowerCount.setText(LessonHelper.format("%s朵", DisplayUtils.formatCount(activity, flower_count)));
                        // Rounds half-up to one decimal, and "%%" becomes a literal percent sign;
                        // a rate of 97.25 becomes 97.3 and displays as "97.3%".
                        tvFavor.setText(LessonHelper.format("%s%%", String.valueOf(favorable_good_rate.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue())));
                        tvZhuJiaoInfo.setText(introduction);
                        tvTitle.setText(sign);
                        // The head image loads after the background, with the same default icon as
                        // the member card for both placeholder and error.
                        ImageLoader.loadIntoWithResIds(activity, head_img, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 4, imgHead);
                    }
                })
                .setOutCancel(true)
                .setWidth(300)
                .setAnimStyle(R.style.DialogEnterExitAnimation)
                .show(activity.getSupportFragmentManager());
    }
}

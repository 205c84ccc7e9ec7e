/*
 * Shows a picture book's summary for the current customer and lets the child start reading or
 * share the finished result. The summary is requested again in every onResume and cached in mBean.
 * That cache drives the stars, rank badge, cover layout and share fields. Tapping read requests
 * the book's page data and, together with mBean, opens the page activity. channelType comes from
 * launcher, hides the ranking button when it is 2, and is sent with both requests.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentHbDetailsHomeBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentHBDetailsHomeContract;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverHomeBean;
import com.pridarel.swlx.android.mvp.model.StudentHBDetailsQuestionBean;
import com.pridarel.swlx.android.mvp.presenter.StudentHBDetailsHomePresenter;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.wxapi.WeChatShare;

import java.util.List;

public class StudentHBDetailsHomeActivity extends MvpActivity<ActivityStudentHbDetailsHomeBinding, StudentHBDetailsHomeContract.Presenter>
        implements StudentHBDetailsHomeContract.View {

    private int pictureBookId;
    private int customerId;
    /**
     * Latest summary from appGetPictureBookByCustomerIdSuccess. The page launcher and the share
     * link both read it, so they rely on a summary having arrived first.
     */
    private StudentDiscoverHomeBean mBean;
    /**
     * share_level and share_count are assigned only when completeStatus is 3, the same branch that
     * shows the share button.
     */
    private String share_level;
    private String share_count;
    private String share_bookName;
    /**
     * These initial values are replaced in initView, where a missing extra gives -1.
     */
    private int mchannelType = 0;
    private int mlessonPeriodId = -1;

    public static void launcher(Context context, int pictureBookId, int chanelType, int lessonPeriodId) {
        Intent intent = new Intent(context, StudentHBDetailsHomeActivity.class);
        intent.putExtra("channelType", chanelType);
        intent.putExtra("lessonPeriodId", lessonPeriodId);
        intent.putExtra("pictureBookId", pictureBookId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_hb_details_home;
    }

    @Override
    protected void initView() {
        // 0 when no customer id is saved under the "login" preferences.
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        pictureBookId = getIntent().getIntExtra("pictureBookId", -1);
        mchannelType = getIntent().getIntExtra("channelType", -1);
        mlessonPeriodId = getIntent().getIntExtra("lessonPeriodId", -1);

        // Channel type 2 hides the ranking button; every other value, including -1, shows it.
        if (mchannelType == 2) {
            mViewBinding.ivPaihang.setVisibility(View.GONE);
        } else {
            mViewBinding.ivPaihang.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        mViewBinding.rlRead.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                appPictureBookFileByPictureBookId();
            }
        });
        //排行榜
        mViewBinding.ivPaihang.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                StudentHBRankActivity.launcher(mContext);
            }
        });
        mViewBinding.ivShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dropDownPop();
            }
        });
    }

    /**
     * Builds the share link from the book id, the customer id, the channel type as fromType and
     * the record id from mBean. It then shows a full-width popup under vShare with a back item and
     * two share targets.
     */
    private void dropDownPop() {
        String url = "https://www.picturebook.example/WLCSPOMOHF/#/pages/index/index" + "?" +
                "pictureBookId=" + pictureBookId + "&" + "customerId=" + customerId + "&" +
                "fromType=" + mchannelType + "&" +
                "pictureLessonRecordId=" + mBean.getPictureLessonRecordId();
        // Uses the rank letter and surpass ratio saved from the completed summary.
        String content = "绘本跟读评级" + share_level + "，击败了" + share_count + getString(R.string.myshare);
        View view = getLayoutInflater().inflate(R.layout.popupwindow_share, null);
        // The popup spans the full width and wraps its content height.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fff5f6fb")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // This second background replaces the colour set above, so the translucent white is the
        // one in effect.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0DFFFFFF));
        popupWindow.update();
        popupWindow.setAnimationStyle(R.style.anim_bottom_pop);
        // Anchored below vShare with no offset, with Gravity.BOTTOM passed as the anchor gravity.
        popupWindow.showAsDropDown(mViewBinding.vShare, 0, 0, Gravity.BOTTOM);
        LinearLayout llwx = view.findViewById(R.id.ll_wx);
        LinearLayout llpyq = view.findViewById(R.id.ll_pyq);
        TextView tvBack = view.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                popupWindow.dismiss();
            }
        });
        llwx.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The two share items differ only in title text and in the last argument: 1 here
                // and 2 for the other item. The popup stays open after either share.
                WeChatShare.shareWeb(mContext, url, "我完成了《" + share_bookName + "》的阅读学习", content, 1);
            }
        });
        llpyq.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                WeChatShare.shareWeb(mContext, url, "我家宝贝完成了《" + share_bookName + "》绘本跟读，一起来欣赏", content, 2);
            }
        });
    }

    /**
     * Asks for the book's page data with the same ids and channel type; the result arrives in
     * appPictureBookFileByPictureBookIdSuccess.
     */
    private void appPictureBookFileByPictureBookId() {
        showLoadingDialog();
        getPresenter().appPictureBookFileByPictureBookId(mContext, "resDataApi", "app_pictureBookFileByPictureBookId", pictureBookId, customerId, mchannelType);

    }

    /**
     * Runs each time the screen returns to the front, including after any screen opened from here
     * closes, so stars, rank and counts are reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        getPresenter().appGetPictureBookByCustomerId(mContext, "resDataApi", "app_getPictureBookByCustomerId", customerId, pictureBookId, mchannelType, mlessonPeriodId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @NonNull
    @Override
    public StudentHBDetailsHomeContract.Presenter createPresenter() {
        return new StudentHBDetailsHomePresenter();
    }

    @Override
    public void appPictureBookFileByPictureBookIdSuccess(List<StudentHBDetailsQuestionBean> mBean) {
        closeLoadingDialog();
        // An empty list only closes the loader. Otherwise the list is serialized to JSON with the
        // app's Gson and handed to the page activity. The parameter shadows the field, so the
        // status, id, type, record id and the whole summary come from the cached this.mBean.
        if (mBean.size() > 0) {
            Gson gson = GsonUtil.buildGson();
            String beanListJson = gson.toJson(mBean);
            StudentHBDetailsPageActivity.launcher(mContext, beanListJson, this.mBean.getCompleteStatus(), this.mBean.getPictureBookId(), this.mBean.getPictureBookType(),
                    mchannelType, mlessonPeriodId, this.mBean.getPictureLessonRecordId(), this.mBean);
        }
    }

    @Override
    public void appGetPictureBookByCustomerIdSuccess(StudentDiscoverHomeBean mBean) {
        closeLoadingDialog();
        // Cached before the null check, so a null response also clears the previous summary.
        this.mBean = mBean;
        if (this.mBean != null) {
            share_bookName = this.mBean.getPictureBookName();
            mViewBinding.tvBookname.setText(mBean.getPictureBookName());
            // Status 2 lights the second star. Status 3 lights the second and third stars and
            // shows the end mark, the share button and the rank badges. Any other status changes
            // no stars.
            if (mBean.getCompleteStatus() == 2) {
                mViewBinding.ivStar2.setImageResource(R.mipmap.icon_hb_star_true);
            } else if (mBean.getCompleteStatus() == 3) {
                mViewBinding.ivStar2.setImageResource(R.mipmap.icon_hb_star_true);
                mViewBinding.ivStar3.setImageResource(R.mipmap.icon_hb_star_true);
                mViewBinding.ivEnd.setVisibility(View.VISIBLE);
                mViewBinding.ivShare.setVisibility(View.VISIBLE);
                share_level = mBean.getCompleteRank();
                share_count = mBean.getSurpassRatio();
                // S, A, B and C each pick a badge. Any other letter keeps the current image, but
                // the badges are still made visible below.
                if (mBean.getCompleteRank().equals("S")) {
                    mViewBinding.ivLevel.setImageResource(R.mipmap.icon_hb_s);
                    mViewBinding.ivLevelHeng.setImageResource(R.mipmap.icon_hb_s);
                } else if (mBean.getCompleteRank().equals("A")) {
                    mViewBinding.ivLevel.setImageResource(R.mipmap.icon_hb_a);
                    mViewBinding.ivLevelHeng.setImageResource(R.mipmap.icon_hb_a);
                } else if (mBean.getCompleteRank().equals("B")) {
                    mViewBinding.ivLevel.setImageResource(R.mipmap.icon_hb_b);
                    mViewBinding.ivLevelHeng.setImageResource(R.mipmap.icon_hb_b);
                } else if (mBean.getCompleteRank().equals("C")) {
                    mViewBinding.ivLevel.setImageResource(R.mipmap.icon_hb_c);
                    mViewBinding.ivLevelHeng.setImageResource(R.mipmap.icon_hb_c);
                }
                mViewBinding.ivLevelHeng.setVisibility(View.VISIBLE);
                mViewBinding.ivLevel.setVisibility(View.VISIBLE);
            }

            // Type 1 shows the llHeng block and type 2 the llShu block, each with its own count
            // and cover, falling back to the default book image. Other types change neither block.
            if (mBean.getPictureBookType() == 1) {
                mViewBinding.llHeng.setVisibility(View.VISIBLE);
                mViewBinding.llShu.setVisibility(View.GONE);
                mViewBinding.tvHengCount.setText("已完成阅读" + mBean.getHaveReadCount() + "人");
                BindingUtils.loadImage(mContext, mViewBinding.ivHeng, mBean.getPictureBookCoverUrl(), R.mipmap.ic_book_defult, R.mipmap.ic_book_defult);
            } else if (mBean.getPictureBookType() == 2) {
                mViewBinding.llHeng.setVisibility(View.GONE);
                mViewBinding.llShu.setVisibility(View.VISIBLE);
                mViewBinding.tvShuCount.setText("已完成阅读" + mBean.getHaveReadCount() + "人");
                BindingUtils.loadImage(mContext, mViewBinding.ivShu, mBean.getPictureBookCoverUrl(), R.mipmap.ic_book_defult, R.mipmap.ic_book_defult);
            }
            // The read button and word count are made visible only here, after mBean is set; the
            // page-data handler reads fields from that cached bean.
            mViewBinding.rlRead.setVisibility(View.VISIBLE);
            mViewBinding.tvCountWord.setText(mBean.getWordsCount() + "");
            mViewBinding.rlCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fail and End both close the loader; summary values already shown stay as they were.
     */
    @Override
    public void appGetPictureBookByCustomerIdFail() {
        closeLoadingDialog();
    }

    @Override
    public void appGetPictureBookByCustomerIdEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appPictureBookFileByPictureBookIdFail() {
        closeLoadingDialog();

    }

    @Override
    public void appPictureBookFileByPictureBookIdEnd() {
        closeLoadingDialog();
    }


}

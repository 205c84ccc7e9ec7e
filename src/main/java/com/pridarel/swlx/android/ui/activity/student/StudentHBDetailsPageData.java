/*
 * Builds one inflated page view for each question bean so a pager can show them, and wires each
 * page's play, replay and record buttons to a single outside listener. A bean's page number is
 * stored as the view's tag, and updataView and updataImageView find a page by that tag to redraw
 * it. One playType field is shared by all pages, so a tap on any page is judged by the state left
 * by the last action anywhere. Within this class playType returns to 0 only through resetLayout or
 * resetImageView, so the host must call updataView or updataImageView when playback or recording
 * ends.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentHBDetailsQuestionBean;
import com.pridarel.swlx.android.ui.widget.HalfRoundedImageView;
import com.pridarel.swlx.android.util.BindingUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class StudentHBDetailsPageData {
    private Context mContext;
    private Activity mActivity;
    /**
     * Every click handler calls this listener without a null check, so setmOnClickListener must
     * run before the user can tap a page.
     */
    private OnClickListener mOnClickListener;
    private List<View> mViews; // viewPager 页面数据

    /**
     * A value of 1 selects the first page layout; any other value selects the second.
     */
    private int mBookType = 0;
    /**
     * One value for the whole object, not one per page.
     */
    private int playType = 0; //  0 是未播放   1 是播放原音中   2 是录音中   3 是播放录音中

    /**
     * viewpager布局加载器
     */
    private LayoutInflater mInflater;

    /**
     * The context supplies the inflater, resources and the permission check; the activity is used
     * only to request the recording permission.
     */
    public StudentHBDetailsPageData(Context context, Activity activity, int type) {
        this.mContext = context;
        this.mActivity = activity;
        this.mBookType = type;
        mInflater = LayoutInflater.from(context);
    }

    public List<View> getmViews() {
        return mViews;
    }

    /**
     * Always builds a new list, so views from an earlier call are dropped. An empty bean list
     * gives no pages. Each view is tagged with its bean's page number for later lookups.
     */
    public void initViews(final Context context, List<StudentHBDetailsQuestionBean> beanList) {
        mViews = new ArrayList<>();
        mViews.clear();
        for (int i = 0 ; i< beanList.size() ; i++){
            View view;
            if (mBookType == 1){
                view = mInflater.inflate(R.layout.viewpager_student_hb_details_heng, null);
            }else {
                view = mInflater.inflate(R.layout.viewpager_student_hb_details_shu, null);
            }
            view.setTag(beanList.get(i).getPage());
            mViews.add(view);
            resetLayout(beanList.get(i).getPage(), view, beanList.get(i), i);
        }
    }

    /**
     * Redraws the first view whose tag equals page; with duplicate page numbers only the first is
     * touched, and with no match nothing happens. initViews must have run first, since mViews is
     * only created there.
     */
    public void updataView(int page, StudentHBDetailsQuestionBean bean){
        for(int i = 0 ; i < mViews.size() ; i++){
            if (mViews.get(i).getTag().equals(page)){
                resetLayout(page, mViews.get(i), bean, i);
                break;
            }
        }
    }

    /**
     * Restores the idle play and record icons of the matching page and sets the shared playType to
     * 0, leaving its text and visibility as they are.
     */
    public void updataImageView(int page){
        for(int i = 0 ; i < mViews.size() ; i++){
            if (mViews.get(i).getTag().equals(page)){
                resetImageView(mViews.get(i));
                break;
            }
        }
    }

    private void resetImageView(View layout){
        Log.e("ppppppp", "222222");
        playType = 0;
        final ImageView ivPlay = layout.findViewById(R.id.iv_play);
        GifImageView ivRudio = layout.findViewById(R.id.iv_rudio);
        ivRudio.setImageResource(R.mipmap.icon_hb_rudio);
        ivPlay.setImageResource(R.mipmap.icon_hb_play);
    }

    /**
     * 重置布局
     *
     * @param layout
     */
    private void resetLayout(int page, View layout, final StudentHBDetailsQuestionBean bean, int currentIndex) {
        // Fills one page from its bean and attaches fresh click handlers; calling it again on the
        // same view replaces the old handlers and resets the shared state to idle.
        Log.e("ppppp", "33333333");
        playType = 0;
        HalfRoundedImageView ivHead = layout.findViewById(R.id.iv_url);
        BindingUtils.loadImage(mContext, ivHead, bean.getPicUrl());
        TextView tvContent = layout.findViewById(R.id.tv_text);
        // Lets a long text scroll inside its own view instead of growing the page.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        final ImageView ivPlay = layout.findViewById(R.id.iv_play);
        final ImageView ivReplay = layout.findViewById(R.id.iv_replay);
        GifImageView ivRudio = layout.findViewById(R.id.iv_rudio);
        TextView tvLevel = layout.findViewById(R.id.tv_level);
        RelativeLayout rlPop = layout.findViewById(R.id.rl_pop);
        ivRudio.setImageResource(R.mipmap.icon_hb_rudio);
        ivPlay.setImageResource(R.mipmap.icon_hb_play);


        // The replay button and the rank label only make sense once an answer recording exists, so
        // both are hidden when the answer URL is empty.
        if(TextUtils.isEmpty(bean.getAnswerUrl())){
            ivReplay.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
        }else {
            tvLevel.setText(bean.getRank());
            ivReplay.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.VISIBLE);
        }


        tvContent.setText(bean.getText());
        // The pop layer stays hidden until recording starts.
        rlPop.setVisibility(View.GONE);


        ivPlay.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // In state 0 a tap starts the original audio and moves to state 1. With an empty
                // audio URL the idle icon is restored and playType stays 0. In state 1 a tap
                // asks the listener to stop. States 2 and 3 ignore the tap.
                if(playType == 0){
                    try
                    {
                        // The animated icon is shown before the URL check; if the GIF can't be
                        // loaded the stack trace is printed and the static icon stays.
                        GifDrawable gifFromStream = new GifDrawable(mContext.getResources(), R.drawable.icon_hb_play);
                        ivPlay.setImageDrawable(gifFromStream);
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                    String path = bean.getAudioUrl();
                    if (TextUtils.isEmpty(path)) {
                        ivPlay.setImageResource(R.mipmap.icon_hb_play);
                    } else {
                        playType = 1;
                        mOnClickListener.onclickPlay(path);
                    }
                }else if (playType == 1){
                    mOnClickListener.onclickPlayStop();
                }

            }
        });

        // Replay: in state 0 or 1 it stops all playback, resets the play icon, moves to state 3
        // and plays the answer recording; in state 3 it asks to stop; state 2 is ignored. State 3
        // is set before the URL check, so an empty answer URL still leaves playType at 3.
        ivReplay.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(playType == 0 || playType == 1){
                    mOnClickListener.onclickPlayStopAll();
                    ivPlay.setImageResource(R.mipmap.icon_hb_play);
                    playType = 3;
                    String path = bean.getAnswerUrl();
                    if (TextUtils.isEmpty(path)) {

                    } else {
                        mOnClickListener.onclickPlay(path);
                    }
                }else if(playType == 3){
                    mOnClickListener.onclickPlayStop();
                }
            }
        });

        // A one-element array so the anonymous listener can change it; unlike playType it belongs
        // to this page alone and is true while this page is recording.
        final boolean[] mp3Flag = {false};

        ivRudio.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Recording can start from states 0, 1 and 2; state 2 is allowed so a second tap
                // can stop it. State 3 ignores the tap.
                if(playType == 0 || playType == 1 || playType == 2){
                    mOnClickListener.onclickPlayStopAll();
                    ivPlay.setImageResource(R.mipmap.icon_hb_play);

                    // From API 23 the recording permission is checked at run time. If it is
                    // missing, a request with code 1024 is made and the tap ends there, after
                    // playback was already stopped; the user has to tap again once it is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        List<String> permissionList = new ArrayList<>();
                        if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(Manifest.permission.RECORD_AUDIO);
                        }

                        if (permissionList.size() != 0) {
                            //申请权限
                            String[] permissions = new String[permissionList.size()];
                            permissionList.toArray(permissions);
                            mActivity.requestPermissions(permissions, 1024);
                            return;
                        }else {
                            // The first tap shows the pop layer and animated icon, moves to state
                            // 2 and starts recording; the next tap restores the icon, hides the
                            // layer and passes this page's text to the listener. playType stays 2
                            // after the stop.
                            if (!mp3Flag[0]) {
                                mp3Flag[0] = true;
                                rlPop.setVisibility(View.VISIBLE);
                                try
                                {
                                    GifDrawable gifFromStream = new GifDrawable(mContext.getResources(), R.drawable.icon_hb_runpaly);
                                    ivRudio.setImageDrawable(gifFromStream);
                                }catch (IOException e) {
                                    e.printStackTrace();
                                }
                                playType = 2;
                                mOnClickListener.onclickRudioStart();
                            } else {
                                ivRudio.setImageResource(R.mipmap.icon_hb_rudio);
                                mp3Flag[0] = false;
                                rlPop.setVisibility(View.GONE);
                                mOnClickListener.onclickRudioStop(bean.getText());
                            }
                        }
                    }else {
                        // Below API 23 the permission is granted at install, so the same
                        // start/stop toggle runs without a check.
                        if (!mp3Flag[0]) {
                            mp3Flag[0] = true;
                            rlPop.setVisibility(View.VISIBLE);
                            try
                            {
                                GifDrawable gifFromStream = new GifDrawable(mContext.getResources(), R.drawable.icon_hb_runpaly);
                                ivRudio.setImageDrawable(gifFromStream);
                            }catch (IOException e) {
                                e.printStackTrace();
                            }
                            playType = 2;
                            mOnClickListener.onclickRudioStart();
                        } else {
                            ivRudio.setImageResource(R.mipmap.icon_hb_rudio);
                            mp3Flag[0] = false;
                            rlPop.setVisibility(View.GONE);
                            mOnClickListener.onclickRudioStop(bean.getText());
                        }
                    }
                }
            }
        });
    }

    public void setmOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    /**
     * The host carries out audio work: play a URL, stop every sound, stop the current sound, start
     * recording, and stop recording with the page's text as the expected answer.
     */
    public interface OnClickListener {
        void onclickPlay(String path);
        void onclickPlayStopAll();
        void onclickPlayStop();
        void onclickRudioStart();
        void onclickRudioStop(String answer);
    }

}

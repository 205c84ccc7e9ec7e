/*
 * Draws the camera panel of the live lesson by turning a numeric status into the visibility of its
 * frame, hand icon, error icon and status layout. currentCameraStatus derives that status from the
 * host activity's state, the camera permission and the cameraOpened, cameraReady and handRaised
 * flags. updateCameraStatus then maps the status to views. It runs after view creation, after
 * permission is granted, after hand-icon clicks and on face-detect or screen-mode changes. A
 * 5-second timer started in onCreate reads the shared frame fields to decide when uploadFrame
 * runs. Handler message 1000 swaps the hand icon image.
 */
package com.jalrorix.wangxiao;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalrorix.wangxiao.event.QueryUserStatusEvent;
import com.jalrorix.wangxiao.event.ScreenChangedEvent;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.guide.popup.GuideType;
import com.jalrorix.wangxiao.anim.CountDownHelper.TickListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.tools.PermissionHelper;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class CameraFragment extends BaseFragment2 {
    private View statusLayout;
    private TextView tipText;
    private TextView magicTip;
    private AspectRatioFrameLayout cameraFrame;
    private ImageView errorIcon;
    private ImageView handIcon;
    /**
     * cameraOpened, cameraReady and handRaised, together with the permission check, are the only
     * inputs to currentCameraStatus besides the activity state.
     */
    private boolean cameraOpened = false;
    private boolean handRaised = false;
    private boolean cameraReady = false;
    private boolean faceDetecting = false;
    /**
     * Set in onViewCreated once every view is bound; updateCameraStatus and refreshStatus return
     * early until then, so events that arrive earlier never touch unbound views.
     */
    boolean viewReady;

    /**
     * The flag is stored under "FaceDetect" and read back in onCreate, so it also survives when
     * the system re-creates the fragment from its arguments.
     */
    public static CameraFragment newInstance(boolean faceDetect) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putBoolean("FaceDetect", faceDetect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getBoolean yields false when the key is absent, so face detection stays off unless
            // newInstance(true) was used.
            faceDetecting = arguments.getBoolean("FaceDetect");
        }
        // Ticks every 5 seconds on the main thread. It uploads only when a newer frame than the
        // last uploaded one exists, its data is non-empty, and no upload is running. The timer is
        // created in onCreate and disposed in onDestroy.
        uploadTimer = Flowable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Example: with frameCount 7, lastUploadedFrame 5, non-empty frameData and
                        // uploading false, frame 7 is uploaded and 7 is recorded, so later ticks
                        // skip until frameCount passes 7.
                        if (frameCount > lastUploadedFrame && frameData != null && frameData.length > 0 && !uploading) {
                            lastUploadedFrame = frameCount;
                            uploadFrame(frameData, lastUploadedFrame);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_camera, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!uploadTimer.isDisposed()) uploadTimer.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopCamera returns at once unless cameraOpened is true.
        stopCamera(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserStatus(QueryUserStatusEvent event) {
        // Delivered on the main thread, so the status report goes through the host activity on the
        // UI thread.
        uploadFaceStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenModeChanged(ScreenChangedEvent event) {
        refreshStatus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View cameraLayout = view.findViewById(R.id.frame);
        cameraFrame = view.findViewById(R.id.cameraFrame);
        handIcon = view.findViewById(R.id.hand);
        errorIcon = view.findViewById(R.id.cameraError);
        tipText = view.findViewById(R.id.cameraTip);
        statusLayout = view.findViewById(R.id.cameraStatusLayout);
        magicTip = view.findViewById(R.id.tv_magic_tip);
        magicTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system Settings screen opens only while the host activity reference is set.
                if (activity != null) {
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }
            }
        });
        // Set before the listeners and the final updateCameraStatus call so that the first draw
        // passes the viewReady guard.
        viewReady = true;
        errorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryCamera();
            }
        });
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryCamera();
            }
        });
        // On devices whose Build.MODEL equals this string, 10 dp of horizontal padding is added on
        // each side of the camera layout.
        if (TextUtils.equals("PCGM00", Build.MODEL)) {
            cameraLayout.setPadding(DisplayUtils.dp2px(activity, 10), 0, DisplayUtils.dp2px(activity, 10), 0);
        }
        handIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the activity is interacting or its state is 1, so
                // handRaised only toggles outside those cases.
                if (activity.isInteracting()) {
                    return;
                }
                if (activity.getState() == 1) {
                    return;
                }
                // Example: false becomes true; if the stage is not the one named below, the popup
                // appears 1000 ms later unless the hand was lowered in between.
                handRaised = !handRaised;
                if (handRaised && !activity.isStageNamed("中断答题中")) {
                    delayHandle(1000, new TickListener() {
                        @Override
                        public void onTick(Long timeStamp) {
                        }

                        @Override
                        public void onFinish() {
                            // Re-checked because a second click within the delay can lower the
                            // hand before the timer fires.
                            if (!handRaised) return;
                            // Any failure while showing the guide popup is caught and printed, so
                            // a click never throws out of the callback.
                            try {
                                GuidePopup.show(activity, cameraFrame, GuideType.CAMERA_OPEN);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // With the camera open and state not 1, this flips the drawn status between 3
                // (hand up) and 4 (hand down).
                updateCameraStatus();
            }
        });
        // The permission request may call back into startCamera. updateCameraStatus then draws the
        // current state immediately, for example status 6 while permission is still missing.
        requestCameraPermission();
        updateCameraStatus();
    }

    protected void retryCamera() {
        requestCameraPermission();
    }

    public void requestCameraPermission() {
        // A grant leads to startCamera. The denied action is empty, so the no-permission view
        // stays until the user taps the error icon or status layout to retry.
        PermissionHelper.requestPermissions(getActivity(), new PermissionHelper.PermissionAction() {
            @Override
            public void action() {
                startCamera();
            }
        }, new PermissionHelper.PermissionDeniedAction() {
            @Override
            public void action() {

            }
        }, Manifest.permission.CAMERA);
    }

    public void startCamera() {
        AppLogger.logError("startCamera:" + cameraOpened);
        // The cameraOpened guard keeps a repeated grant or retry from opening the camera twice.
        if (cameraOpened) {
            return;
        }

        updateCameraStatus();
    }

    public void stopCamera(boolean normalClose) {
        AppLogger.logError("stopCamera:" + cameraOpened);
        if (!cameraOpened) {
            return;
        }

    }

    public View getCameraView() {
        return cameraFrame;
    }

    /**
     * Each case sets all four views, so the result depends only on the current status and
     * faceDetecting. The default branch leaves every view as it was.
     */
    private void updateCameraStatus() {
        if (!viewReady) {
            return;
        }
        int cameraStatus = currentCameraStatus();
        AppLogger.errorWithTag("CameraFragment", "cameraStatus >>>>>>>>> " + cameraStatus);
        AppLogger.errorWithTag("CameraFragment", "faceDetecting >>>>>>>>> " + faceDetecting);
        switch (cameraStatus) {
            case 0:
                // Status 0 sets the connecting text, but the status layout that holds it stays
                // hidden along with everything else.
                statusLayout.setVisibility(View.GONE);
                tipText.setText(R.string.wx_carema_connecting);
                handIcon.setVisibility(View.GONE);
                cameraFrame.setVisibility(View.GONE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 1:
                statusLayout.setVisibility(View.GONE);
                handIcon.setVisibility(View.GONE);
                cameraFrame.setVisibility(View.GONE);
                // Status 1 can show only the error icon, and only when face detection is on.
                errorIcon.setVisibility(faceDetecting ? View.VISIBLE : View.GONE);
                break;
            case 2:
                // Status 2 is the one case that shows the status layout, with the error tip;
                // tapping it calls retryCamera.
                statusLayout.setVisibility(View.VISIBLE);
                tipText.setText(R.string.wx_carema_error);
                handIcon.setVisibility(View.GONE);
                cameraFrame.setVisibility(View.GONE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 3: //hand up
                statusLayout.setVisibility(View.GONE);
                handIcon.setVisibility(faceDetecting ? View.VISIBLE : View.GONE);
                // INVISIBLE, unlike GONE, keeps the frame's layout space, so the panel does not
                // resize when face detection is off.
                cameraFrame.setVisibility(faceDetecting ? View.VISIBLE : View.INVISIBLE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 4: //hand down
                statusLayout.setVisibility(View.GONE);
                handIcon.setVisibility(faceDetecting ? View.VISIBLE : View.GONE);
                cameraFrame.setVisibility(View.INVISIBLE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 5:
                statusLayout.setVisibility(View.GONE);
                handIcon.setVisibility(faceDetecting ? View.VISIBLE : View.GONE);
                cameraFrame.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 6: //no permission
                statusLayout.setVisibility(View.GONE);
                handIcon.setVisibility(View.GONE);
                cameraFrame.setVisibility(View.GONE);
                // Status 6 shows only the error icon, whose click re-requests the permission.
                errorIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Example: a null activity gives 0. With cameraOpened set, state 1 gives 5, otherwise
     * handRaised picks 3 or 4. With cameraOpened clear, missing permission gives 6, cameraReady
     * gives 2 for state 1 and 1 otherwise, and anything else gives 0.
     */
    private int currentCameraStatus() {
        if (activity == null)
            return 0;
        if (cameraOpened) {
            if (activity.getState() == 1)
                return 5;
        } else {
            if (!PermissionHelper.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
                return 6; //no permission
            }
            if (cameraReady) {
                return activity.getState() == 1 ? 2 : 1;
            } else {
                return 0;
            }
        }
        return handRaised ? 3 : 4;
    }

    /**
     * Redraws at once; before the view exists the call only stores the flag.
     */
    public void setFaceDetect(boolean faceDetect) {
        this.faceDetecting = faceDetect;
        updateCameraStatus();
    }

    /**
     * Because && binds tighter than ||, the result is true for status 3 whatever faceDetecting is,
     * or for status 5 with faceDetecting set; the status is computed up to twice.
     */
    public boolean isFaceActive() {
        return currentCameraStatus() == 3 || currentCameraStatus() == 5
                && faceDetecting;
    }

    /**
     * frameData, frameCount, lastUploadedFrame and uploading are shared with the upload timer,
     * which reads all four on each tick.
     */
    private byte[] frameData;
    private Disposable uploadTimer;
    private int frameCount;
    private int lastUploadedFrame;
    private boolean uploading;
    private void uploadFrame(byte[] data, int index) {
    }

    private void uploadFaceStatus() {
        AppLogger.errorWithTag("CameraFragment", "uploadFaceStatus");
        // Nothing is reported while no host activity is attached.
        if (getWxActivity() != null) {
            getWxActivity().reportUserStatus();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 0 shows the hand-up image and any other value shows hand-down; other message codes
        // go to the superclass. handIcon must already be bound.
        if (msg.what == 1000) {
            int showStatus = msg.arg1;
            handIcon.setImageResource(showStatus == 0 ? R.drawable.wx_ic_camera_handup : R.drawable.wx_ic_camera_handdown);
            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    /**
     * Public entry point for outside callers; with the same viewReady guard it is a no-op before
     * view creation.
     */
    public void refreshStatus() {
        if (!viewReady) {
            return;
        }
        updateCameraStatus();
    }
}

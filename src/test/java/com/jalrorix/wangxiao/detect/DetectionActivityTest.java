/*
 * Drives the device-check screen step by step, as a user does, by clicking its next button each
 * time. During the microphone step, the record button is held while a ShadowAudioRecord source
 * supplies the samples. setUp grants camera and microphone access and launches the screen; the
 * camera test denies the camera again and builds its own screen.
 */
package com.jalrorix.wangxiao.detect;

import android.Manifest;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.jalrorix.wangxiao.LiveClass;
import com.jalrorix.wangxiao.R;
import com.pridarel.swlx.android.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetectionActivityTest {
    private Activity detect;

    @Before
    public void setUp() {
        LiveClass.start();
        // Both permissions are granted before launch, so the camera and microphone steps begin
        // with access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        detect = AppHarness.launch(DetectionActivity.class);
    }

    private void next() {
        detect.findViewById(R.id.tv_detect_next).performClick();
        // 300 ms of real and looper time lets the step change finish before the test reads the
        // screen.
        LiveClass.await(300);
    }

    /** Holds the record button for 1.5 s while the microphone hears what source gives, and returns the screen's texts. */
    private List<String> read(ShadowAudioRecord.AudioRecordSource source) {
        ShadowAudioRecord.setSource(source);
        View button = detect.findViewById(R.id.iv_record);
        // Down and up at (5, 5) make a press held for the 1.5 s waited between them; the second
        // wait lets the recording's result reach the screen.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        LiveClass.await(1500);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        LiveClass.await(1500);
        return AppHarness.texts(detect);
    }

    /** Volume, camera, then a read-aloud that scores the recording, then its playback; 完成 closes the check. */
    @Test
    public void deviceCheckScoresReading() {
        LiveClass.tap(detect, "开始检测");
        assertTrue(AppHarness.texts(detect).contains("音量检测"));
        next();
        assertTrue(AppHarness.texts(detect).contains("摄像头检测"));
        next();
        assertTrue(AppHarness.texts(detect).contains("麦克风检测"));
        List<String> texts = read(new ShadowAudioRecord.AudioRecordSource() {
            private int t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, t++) {
                    // A sine at amplitude 9000, cut to 5% (450) for every third run of 4000
                    // samples: t from 8000 to 11999 gives t / 4000 % 3 == 2, so loud and quiet
                    // stretches alternate.
                    data[offset + i] = (short) (9000 * Math.sin(t * 0.08) * (t / 4000 % 3 == 2 ? 0.05 : 1));
                }
                return size;
            }
        });
        // The score must have no leading zero and at least one digit, so a score of 0 fails.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("得分：[1-9]\\d*分")));
        next();
        assertTrue(AppHarness.texts(detect).contains("能听到声音，说明播放正常"));
        LiveClass.tap(detect, "完成");
        assertTrue(detect.isFinishing());
    }

    /** A silent reading scores 0 and is asked again; after a second silent try the check goes on. */
    @Test
    public void silentReadingIsAskedAgain() {
        LiveClass.tap(detect, "开始检测");
        next();
        next();
        ShadowAudioRecord.AudioRecordSource silence = new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // No samples are written; the requested count is only reported as read.
                return size;
            }
        };
        assertTrue(read(silence).contains("没有听到声音，请大声再读一遍"));
        next();
        // After one silent try, the next click leaves the check on the microphone step.
        assertFalse(AppHarness.texts(detect).contains("能听到声音，说明播放正常"));
        read(silence);
        next();
        assertTrue(AppHarness.texts(detect).contains("能听到声音，说明播放正常"));
    }

    /** Camera denied: 去设置 opens the settings; granted there, back at the camera step 下一步 goes on to the microphone. */
    @Test
    public void cameraGrantedInSettingsGoesOn() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<DetectionActivity> screen = Robolectric.buildActivity(DetectionActivity.class).setup();
        detect = screen.get();
        LiveClass.tap(detect, "开始检测");
        next();
        assertTrue(AppHarness.texts(detect).contains("去设置"));
        next();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Taking the screen through the background and back brings it to the front again after the
        // grant, as returning from the settings would.
        screen.pause().stop().restart().start().resume();
        LiveClass.await(300);
        assertTrue(AppHarness.texts(detect).contains("能看到自己的画面，说明摄像头正常"));
        next();
        assertTrue(AppHarness.texts(detect).contains("麦克风检测"));
    }
}

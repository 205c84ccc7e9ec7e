package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentYunClassDetailsViewersTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
    }

    static Activity open(Class<? extends Activity> viewer, String path, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra("path", path).putExtra("titleName", title);
        return AppHarness.launch(viewer, intent);
    }

    /** B-J13: the audio viewer shows the file's length and starts playing; the web viewer loads a page; image and video viewers show their title. */
    @Test
    public void viewersShowTheirFile() {
        StudentLearningSteps.audioLasts(65000);
        Activity audio = open(StudentYunClassDetailsAudioActivity.class, "https://storage.example/media/hello_song.mp3", "Hello 儿歌");
        StudentLearningSteps.later(600);
        assertEquals("-01:05", ((TextView) audio.findViewById(R.id.tv_duration_all)).getText().toString());
        StudentLearningSteps.later(2000);
        assertTrue(((TextView) audio.findViewById(R.id.tv_duration)).getText().toString(), AppHarness.texts(audio).contains("-00:02"));

        Activity web = open(StudentYunClassDetailsWebActivity.class, "https://storage.example/media/unit1.html", "Unit 1 课件");
        assertEquals("https://storage.example/media/unit1.html", org.robolectric.Shadows.shadowOf(
                StudentAICourseLearningActivityTest.webView(web.findViewById(R.id.xwv_load))).getLastLoadedUrl());

        assertTrue(AppHarness.texts(open(StudentYunClassDetailsImageActivity.class, "https://storage.example/media/volume.png", "Unit 1 图片")).contains("Unit 1 图片"));
        assertTrue(AppHarness.texts(open(StudentYunClassDetailsVidioActivity.class, "https://storage.example/media/hello.mp4", "Hello 动画")).contains("Hello 动画"));
    }
}

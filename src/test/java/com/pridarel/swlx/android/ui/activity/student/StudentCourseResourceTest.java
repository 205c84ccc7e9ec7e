/*
 * Robolectric test that walks the course resource catalogue from the logged-in main screen. 学习 →
 * 课程资源 opens the catalogue, its 三年级上册 volume opens that volume's typed resources, and an audio
 * resource starts the audio viewer. Each screen is reached with follow and checked by its shown
 * texts once awaitText has seen the expected row.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course resource catalogue, subject → version → volume → typed resources → a viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentCourseResourceTest {

    @Test
    public void volumeResourcesOpenByType() throws Exception {
        Activity main = StudentJobSteps.loggedIn();
        StudentJobSteps.tapRow(main, "学习");
        StudentJobSteps.tapRow(main, "课程资源");
        Activity catalogue = AppHarness.follow(main);
        StudentJobSteps.awaitText(catalogue, "三年级上册");
        assertTrue(AppHarness.texts(catalogue).containsAll(java.util.Arrays.asList("英语", "人教版")));
        StudentJobSteps.tapRow(catalogue, "三年级上册");
        Activity volume = AppHarness.follow(catalogue);
        StudentJobSteps.awaitText(volume, "Unit 1 课件");
        assertTrue(AppHarness.texts(volume).containsAll(java.util.Arrays.asList("课件", "音频")));
        TabLayout tabs = volume.findViewById(R.id.tablayout_flzy);
        tabs.getTabAt(1).select();
        AppHarness.idle();
        StudentJobSteps.tapRow(volume, "Unit 1 听力");
        // The viewer is checked from the started intent rather than followed: both its class and
        // the path extra, built from the server base URL, must match.
        Intent viewer = shadowOf(volume).getNextStartedActivity();
        assertEquals(StudentYunClassDetailsAudioActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(StandIns.appServer().baseUrl() + "/media/unit1_listen.mp3", viewer.getStringExtra("path"));
        // The first resource-type request must carry volume id 111 for the chosen volume.
        assertEquals("111", StudentJobSteps.calls("app_resourcesTypeList").get(0).params.get("volumeId"));
    }
}

package com.pridarel.swlx.android.ui.activity.student;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picture books: series by menu (B-J17), reading a book aloud and being scored (B-J18), the ranking (B-J19). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentPictureBookTest {
    /** The microphone: a loud tone, or silence, delivered in real time (16 kHz, 16 bit). */
    private static volatile boolean loud;

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                    short sample = loud ? (short) (12000 * Math.sin(i / 2 * 0.2)) : 0;
                    audioData[offsetInBytes + i] = (byte) sample;
                    audioData[offsetInBytes + i + 1] = (byte) (sample >> 8);
                }
                try {
                    Thread.sleep(sizeInBytes * 1000L / 32000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private static Activity discover() {
        Activity main = StudentJobSteps.home();
        StudentJobSteps.tapRow(main, "发现");
        StudentJobSteps.awaitText(main, "启蒙绘本");
        return main;
    }

    /** B-J17: the Discover tab lists the menu's series and books; "全部" shows the whole series and a book opens its home page. */
    @Test
    public void seriesAndAllBooksOpenBookHome() throws Exception {
        Activity main = discover();
        assertTrue(AppHarness.texts(main).containsAll(java.util.Arrays.asList("The Red Ball", "My Cat")));
        AppHarness.tap(main, "全部");
        Activity all = AppHarness.follow(main);
        StudentJobSteps.awaitText(all, "My Cat");
        StudentJobSteps.tapRow(all, "My Cat");
        Activity home = AppHarness.follow(all);
        StudentJobSteps.awaitText(home, "My Cat");
        assertEquals(702, home.getIntent().getIntExtra("pictureBookId", 0));
    }

    /** A book that is not unlocked stays closed with a toast. */
    @Test
    public void lockedBookDoesNotOpen() throws Exception {
        Activity main = discover();
        StudentJobSteps.tapRow(main, "专辑");
        StudentJobSteps.awaitText(main, "分级阅读");
        AppHarness.tap(main, "全部");
        Activity all = AppHarness.follow(main);
        StudentJobSteps.awaitText(all, "The Big Tree");
        StudentJobSteps.tapRow(all, "The Big Tree");
        assertEquals("绘本尚未解锁", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void record(View page, long millis) {
        page.findViewById(R.id.iv_rudio).performClick();
        AppHarness.await(millis);
        page.findViewById(R.id.iv_rudio).performClick();
        StudentJobSteps.later(1000);
    }

    private static String levelOf(View page) {
        long end = System.currentTimeMillis() + 10000;
        TextView level = page.findViewById(R.id.tv_level);
        while (level.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            AppHarness.await(100);
        }
        return level.getText().toString();
    }

    private static String rankOf(AppServer.Call submit) {
        int score = Integer.parseInt(submit.params.get("score"));
        return score >= 90 ? "S" : score >= 80 ? "A" : score >= 60 ? "B" : "C";
    }

    /** B-J18: each page is recorded, scored from the recording and shows its level; the whole book read aloud shows the book's level. */
    @Test
    public void readBookAloudIsScored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentHBDetailsHomeActivity.class)
                .putExtra("pictureBookId", 701).putExtra("channelType", 1).putExtra("lessonPeriodId", -1);
        Activity home = AppHarness.launch(StudentHBDetailsHomeActivity.class, intent);
        StudentJobSteps.awaitText(home, "The Red Ball");
        assertTrue(AppHarness.texts(home).contains("10"));
        StudentJobSteps.tapRow(home, "开始阅读");
        AppHarness.await(1000);
        Activity reader = AppHarness.follow(home);
        ViewPager pager = reader.findViewById(R.id.vp_hb_details);
        assertTrue(AppHarness.texts(reader).containsAll(java.util.Arrays.asList("1/2", "Tom has a red ball.")));

        loud = true;
        record(pager.getChildAt(0), 2200);
        String first = levelOf(pager.getChildAt(0));
        pager.setCurrentItem(1);
        AppHarness.idle();
        loud = false;
        record(pager.getChildAt(1), 1200);
        String second = levelOf(pager.getChildAt(1));
        AppHarness.await(1000);

        java.util.List<AppServer.Call> pages = StudentJobSteps.calls("app_submitDataByFile");
        assertEquals(2, pages.size());
        assertTrue(Integer.parseInt(pages.get(0).params.get("score")) > 0);
        assertEquals("0", pages.get(1).params.get("score"));
        assertEquals(rankOf(pages.get(0)), first);
        assertEquals("C", second);
        java.util.List<AppServer.Call> status = StudentJobSteps.calls("app_submitDataByCompleteStatus");
        assertEquals("2", status.get(0).params.get("completeStatus"));
        assertEquals("3", status.get(status.size() - 1).params.get("completeStatus"));
        Intent level = shadowOf(reader).getNextStartedActivity();
        assertEquals(StudentHBLevelShowActivity.class.getName(), level.getComponent().getClassName());
    }

    /** B-J19: from a book's home page, the ranking shows my name; a like counts on the server, so a reload still shows it. */
    @Test
    public void rankingLikeIsKept() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentHBDetailsHomeActivity.class)
                .putExtra("pictureBookId", 701).putExtra("channelType", 1).putExtra("lessonPeriodId", -1);
        Activity home = AppHarness.launch(StudentHBDetailsHomeActivity.class, intent);
        home.findViewById(R.id.iv_paihang).performClick();
        Activity rank = AppHarness.follow(home);
        StudentJobSteps.awaitText(rank, "陈小红");
        assertEquals("王小明", ((TextView) rank.findViewById(R.id.tv_name)).getText().toString());
        findRow(rank, "陈小红").findViewById(R.id.iv_thumbs_down).performClick();
        AppHarness.await(1000);
        assertEquals("1", ((TextView) findRow(rank, "陈小红").findViewById(R.id.tv_zan_count)).getText().toString());

        rank = AppHarness.launch(StudentHBRankActivity.class);
        StudentJobSteps.awaitText(rank, "陈小红");
        View row = findRow(rank, "陈小红");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_zan_count)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_thumbs_up).getVisibility());
    }

    private static View findRow(Activity activity, String name) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rcv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}

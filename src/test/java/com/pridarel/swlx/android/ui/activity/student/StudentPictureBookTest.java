/*
 * Robolectric tests of the Discover tab's picture books: menus and their series, reading a book
 * aloud and being scored, and the ranking with likes. discover and bookHome open the tab and a
 * book's home page. record presses the record button twice around a wait, and levelOf polls until
 * a page shows its level. rankOf maps a submitted score to a letter, and findRow finds a ranking
 * row by name.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.After;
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

/** Picture books: series by menu, reading a book aloud and being scored, the ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentPictureBookTest {

    @After
    public void tearDown() {
        // Clears ShadowAudioRecord's audio source after each test, so a source set for one test
        // does not reach the next.
        ShadowAudioRecord.clearSource();
    }

    /** Logs in and opens the Discover tab at its first menu, 启蒙. */
    private static Activity discover() {
        Activity main = StudentJobSteps.loggedIn();
        StudentJobSteps.tapRow(main, "发现");
        StudentJobSteps.awaitText(main, "启蒙绘本");
        return main;
    }

    private static String menuAsked() {
        java.util.List<AppServer.Call> calls = StudentJobSteps.calls("app_allPictureBookSeriesByMenuId");
        // Only the last request tells which menu the most recent tab asked for.
        return calls.get(calls.size() - 1).params.get("menuId");
    }

    /** Each menu tab lists its own series; "全部" shows the whole series, a locked book stays closed and a free one opens its home page. */
    @Test
    public void menusListTheirSeriesAndBooksOpen() throws Exception {
        Activity main = discover();
        // The first menu tab is loaded on opening, without a tap.
        assertEquals("1", menuAsked());
        assertTrue(AppHarness.texts(main).containsAll(java.util.Arrays.asList("The Red Ball", "My Cat")));
        StudentJobSteps.tapRow(main, "进阶");
        AppHarness.await(1000);
        assertEquals("3", menuAsked());
        // Switching to this menu replaces the first menu's series, so its title is gone.
        assertTrue(!AppHarness.texts(main).contains("启蒙绘本"));

        StudentJobSteps.tapRow(main, "专辑");
        StudentJobSteps.awaitText(main, "分级阅读");
        assertEquals("2", menuAsked());
        AppHarness.tap(main, "全部");
        Activity all = AppHarness.follow(main);
        StudentJobSteps.awaitText(all, "The Big Tree");
        StudentJobSteps.tapRow(all, "The Big Tree");
        // A locked book only shows this toast.
        assertEquals("绘本尚未解锁", ShadowToast.getTextOfLatestToast());
        // The locked book starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        StudentJobSteps.tapRow(main, "启蒙");
        StudentJobSteps.awaitText(main, "启蒙绘本");
        AppHarness.tap(main, "全部");
        all = AppHarness.follow(main);
        StudentJobSteps.awaitText(all, "My Cat");
        StudentJobSteps.tapRow(all, "My Cat");
        Activity home = AppHarness.follow(all);
        StudentJobSteps.awaitText(home, "My Cat");
        // The free book's home page gets the book's id as pictureBookId.
        assertEquals(702, home.getIntent().getIntExtra("pictureBookId", 0));
    }

    /** Opens the book's home page from the Discover list. */
    private static Activity bookHome(Activity main) throws Exception {
        StudentJobSteps.tapRow(main, "The Red Ball");
        Activity home = AppHarness.follow(main);
        StudentJobSteps.awaitText(home, "The Red Ball");
        return home;
    }

    /**
     * The first click starts recording, and the second, millis later, stops it so the page can be
     * scored.
     */
    private static void record(View page, long millis) {
        page.findViewById(R.id.iv_rudio).performClick();
        AppHarness.await(millis);
        page.findViewById(R.id.iv_rudio).performClick();
        StudentJobSteps.later(1000);
    }

    private static String levelOf(View page) {
        // A ten-second wall-clock deadline. If the level never shows, the text is still returned,
        // so a timeout fails the comparison instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        TextView level = page.findViewById(R.id.tv_level);
        while (level.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            AppHarness.await(100);
        }
        return level.getText().toString();
    }

    private static String rankOf(AppServer.Call submit) {
        int score = Integer.parseInt(submit.params.get("score"));
        // For example, 95 gives S, 85 gives A, 60 gives B and 59 gives C.
        return score >= 90 ? "S" : score >= 80 ? "A" : score >= 60 ? "B" : "C";
    }

    /**
     * Each page is recorded through the speech evaluation, scored from the recording and
     * shows its level; the whole book read aloud shows the book's level, and the book's home page
     * then shares it.
     */
    @Test
    public void readBookAloudIsScoredAndShared() throws Exception {
        // Granting the permission lets the record button start recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = discover();
        Activity home = bookHome(main);
        StudentJobSteps.tapRow(home, "开始阅读");
        AppHarness.await(1000);
        Activity reader = AppHarness.follow(home);
        ViewPager pager = reader.findViewById(R.id.vp_hb_details);
        // The reader opens on page 1 of 2, showing that page's sentence.
        assertTrue(AppHarness.texts(reader).containsAll(java.util.Arrays.asList("1/2", "Tom has a red ball.")));

        StudentLearningSteps.microphoneHears(12000);
        record(pager.getChildAt(0), 2200);
        String first = levelOf(pager.getChildAt(0));
        pager.setCurrentItem(1);
        AppHarness.idle();
        // The second page is recorded with no sound, so it is scored 0 and shows C.
        StudentLearningSteps.microphoneHears(0);
        record(pager.getChildAt(1), 1200);
        String second = levelOf(pager.getChildAt(1));
        AppHarness.await(1000);

        // One speech-evaluation request and one submitted score for each of the two pages.
        assertEquals(2, StudentJobSteps.calls("app_voiceSupport").size());
        java.util.List<AppServer.Call> pages = StudentJobSteps.calls("app_submitDataByFile");
        assertEquals(2, pages.size());
        // The recording made on the first page gives a positive score.
        assertTrue(Integer.parseInt(pages.get(0).params.get("score")) > 0);
        assertEquals("0", pages.get(1).params.get("score"));
        // The page shows the same letter as its submitted score.
        assertEquals(rankOf(pages.get(0)), first);
        assertEquals("C", second);
        java.util.List<AppServer.Call> status = StudentJobSteps.calls("app_submitDataByCompleteStatus");
        // The last status sent marks the whole book as read.
        assertEquals("3", status.get(status.size() - 1).params.get("completeStatus"));
        Activity level = AppHarness.follow(reader);
        assertTrue(level instanceof StudentHBLevelShowActivity);
        // The book's level is that of the mean page score.
        int mean = Integer.parseInt(pages.get(0).params.get("score")) / 2;
        // The second page scored 0, so the mean is half the first page's score, rounded down by
        // integer division. A first score of 85 gives 42, which is C.
        assertEquals(mean >= 90 ? "S" : mean >= 80 ? "A" : mean >= 60 ? "B" : "C", level.getIntent().getStringExtra("level"));
        AppHarness.await(3500);
        // The level screen closes itself within the wait.
        assertTrue(level.isFinishing());

        reader.finish();
        home.finish();
        // The home page is reopened so it loads again after the reading.
        home = bookHome(main);
        // After the book is read, its home page shows the share icon.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_share).getVisibility());
        home.findViewById(R.id.iv_share).performClick();
        AppHarness.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StudentLearningSteps.tapIn(popup, "微信好友");
        // Sharing to WeChat friends ends in this toast, because WeChat is not installed here.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** From a book's home page, the ranking shows my name; a like counts on the server, so a reload still shows it. */
    @Test
    public void rankingLikeIsKept() throws Exception {
        Activity main = discover();
        Activity home = bookHome(main);
        home.findViewById(R.id.iv_paihang).performClick();
        Activity rank = AppHarness.follow(home);
        StudentJobSteps.awaitText(rank, "陈小红");
        // The first tv_name in the view tree is the header with my own name, found before any list
        // row.
        assertEquals("王小明", ((TextView) rank.findViewById(R.id.tv_name)).getText().toString());
        findRow(rank, "陈小红").findViewById(R.id.iv_thumbs_down).performClick();
        AppHarness.await(1000);
        // A tap on this row's iv_thumbs_down raises its like count to 1.
        assertEquals("1", ((TextView) findRow(rank, "陈小红").findViewById(R.id.tv_zan_count)).getText().toString());

        rank.finish();
        home.findViewById(R.id.iv_paihang).performClick();
        rank = AppHarness.follow(home);
        StudentJobSteps.awaitText(rank, "陈小红");
        View row = findRow(rank, "陈小红");
        // After a reload from the server, the like count is still 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_zan_count)).getText().toString());
        // iv_thumbs_up shows for a row already liked.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_thumbs_up).getVisibility());
    }

    /**
     * Only rows attached to the RecyclerView are checked, so a row scrolled out of view is not
     * found. A missing name fails the test with an AssertionError.
     */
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

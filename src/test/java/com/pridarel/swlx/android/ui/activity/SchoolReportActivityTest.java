/*
 * Starts the report screen from its launcher after a student login and inspects the URL its
 * WebView loaded. The first test compares the whole URL, parameter order included; the second
 * parses it to show a title with reserved characters survives.
 */
package com.pridarel.swlx.android.ui.activity;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.student.StudentMainActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolReportActivityTest {

    /**
     * Depth-first search returning the first WebView under the view, or null when there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Nothing opens this screen, so it is started from its launcher after a login: the report page gets the
     * scores and the logged-in student's avatar.
     */
    @Test
    public void reportPageGetsScoresAndAvatar() throws Exception {
        StudentMainActivity home = StudentJobSteps.loggedIn();
        // The arguments become, in order, nIndex, userName, title, totalNum, rightNum, score and
        // type in the loaded URL, and the stored avatar is appended as img.
        SchoolReportActivity.launcher(home, 7, "王小明", "期中", 10, 8, 80, "1");
        SchoolReportActivity screen = (SchoolReportActivity) AppHarness.follow(home);
        // The avatar stored at login is the one for student 1001.
        assertTrue(SpUtil.getAvatar().endsWith("avatar_1001.png"));
        // An exact string compare, so parameter order and spelling matter, and the name and title
        // appear unencoded.
        assertEquals("http://report.example/reportapp/index.html?nIndex=7&userName=王小明&title=期中&totalNum=10&rightNum=8"
                        + "&score=80&type=1&img=" + SpUtil.getAvatar(),
                shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** A title with spaces and an ampersand reaches the report page whole. */
    @Test
    public void reportPageGetsWholeTitle() throws Exception {
        StudentMainActivity home = StudentJobSteps.loggedIn();
        SchoolReportActivity.launcher(home, 7, "王小明", "期中 & 期末", 10, 8, 80, "1");
        SchoolReportActivity screen = (SchoolReportActivity) AppHarness.follow(home);
        // Uri.parse and getQueryParameter decode the query; a raw & would end title at 期中 and
        // start a new parameter.
        Uri url = Uri.parse(shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals("期中 & 期末", url.getQueryParameter("title"));
        // totalNum after title still reads 10, so the title did not spill into the parameters that
        // follow it.
        assertEquals("10", url.getQueryParameter("totalNum"));
    }
}

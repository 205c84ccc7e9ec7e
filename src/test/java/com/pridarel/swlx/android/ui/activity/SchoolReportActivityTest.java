package com.pridarel.swlx.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolReportActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        SpUtil.setAvatar("https://storage.example/media/avatar_1001.png");
    }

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

    /** A-J27 (nothing opens this screen: launched as launcher() would): the report page gets the scores and the avatar. */
    @Test
    public void reportPageGetsScoresAndAvatar() {
        SchoolReportActivity screen = AppHarness.launch(SchoolReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolReportActivity.class).putExtra("nIndex", 7)
                        .putExtra("userName", "王小明").putExtra("title", "期中").putExtra("totalNum", 10)
                        .putExtra("rightNum", 8).putExtra("score", 80).putExtra("type", "1"));
        assertEquals("http://report.example/reportapp/index.html?nIndex=7&userName=王小明&title=期中&totalNum=10&rightNum=8"
                        + "&score=80&type=1&img=https://storage.example/media/avatar_1001.png",
                shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
    }
}

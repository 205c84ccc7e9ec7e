package com.pridarel.swlx.android.ui.activity;

import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonPlaybackActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
    }

    /**
     * A-J25: a finished lesson's replay, as the course lists open it with the first entry of the
     * lesson's video list: the player shows the chapter, the log type is "replay" while open.
     */
    @Test
    public void replayShowsChapterWhileOpen() {
        AppAIClassVideoBean.TInfoBean first = Api.getInstance().service.appAIClassVideo("app_AIClass_video", 811)
                .blockingFirst().getData().getTInfo().get(0);
        assertEquals(StandIns.appServer().baseUrl() + "/media/lesson811.mp4", first.getSPlayUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPlaybackActivity.class)
                .putExtra("tInfo", GsonUtil.buildGson().toJson(first)).putExtra("selectChapter", "Lesson 1 Hello");
        ActivityController<CommonPlaybackActivity> screen = Robolectric.buildActivity(CommonPlaybackActivity.class, intent).setup();
        assertTrue(AppHarness.texts(screen.get()).contains("Lesson 1 Hello"));
        assertEquals(5, UrlConfig.logType);

        screen.get().findViewById(R.id.iv_back).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertEquals(0, UrlConfig.logType);
    }
}

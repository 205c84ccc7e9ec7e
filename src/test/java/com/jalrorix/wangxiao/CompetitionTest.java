package com.jalrorix.wangxiao;

import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LiveClassServer;

@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {
    @Before
    public void setUp() {
        LiveClass.start();
    }

    void dump(WangXiaoActivity w, String tag) {
        System.out.println("=== " + tag + " " + AppHarness.texts(w) + " D " + LiveClass.dialogTexts());
        for (androidx.fragment.app.Fragment f : w.getSupportFragmentManager().getFragments()) if (f.isVisible()) System.out.println("   FRAG " + f);
    }

    @Test
    public void explore() throws Exception {
        LiveClass.login(LiveClass.host(), "13800000001", "live-token-812");
        String raceUrl = LiveClass.scheduleArgs(LiveClass.LESSON).get("race_url").getAsString();
        WangXiaoActivity w = LiveClass.enter(new Intent().putExtra("race_url", raceUrl));
        LiveClassServer.enterStage(LiveClass.LESSON, 1);
        LiveClass.await(2000);
        dump(w, "lobby");
        LiveClassServer.startRaces(LiveClass.LESSON);
        for (int i = 0; i < 40; i++) {
            LiveClass.await(1000);
            dump(w, "" + i);
            try {
                if (AppHarness.texts(w).contains("Which one is a fruit?")) LiveClass.tap(w, "desk");
                if (AppHarness.texts(w).contains("Banana is yellow.")) LiveClass.tap(w, "对");
            } catch (Throwable t) { System.out.println("ERR " + t); }
        }
        System.out.println("STATE " + LiveClass.state().get("races"));
    }
}

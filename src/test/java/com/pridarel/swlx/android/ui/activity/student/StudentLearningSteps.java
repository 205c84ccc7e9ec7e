package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the learning tests beyond StudentJobSteps: answers given earlier, the main looper's
 * clock, audio and microphone input, and views outside the activity's window (popups, tabs).
 */
final class StudentLearningSteps {

    private StudentLearningSteps() {
    }

    /** Calls the app server's examDataApi as another device of the student would; returns its data. */
    static JsonElement api(String api, String query) throws IOException {
        URL url = new URL(StandIns.appServer().baseUrl() + "/baseApi.html?bn=examDataApi&api=" + api + "&" + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("data");
        }
    }

    /** The record id of student 1001's homework of this name in class 301, as the class hub lists it. */
    static int taskRecord(String taskName) throws IOException {
        JsonObject hub = api("app_getClassLessonDataInfoByClassId", "classId=301&customerId=1001").getAsJsonObject();
        for (JsonElement period : hub.getAsJsonArray("lessonPeriodList")) {
            for (String list : new String[]{"taskList", "practiceList"}) {
                for (JsonElement task : period.getAsJsonObject().getAsJsonArray(list)) {
                    if (taskName.equals(task.getAsJsonObject().get("taskName").getAsString())) {
                        return task.getAsJsonObject().get("taskRecordId").getAsInt();
                    }
                }
            }
        }
        throw new AssertionError("no task " + taskName);
    }

    /** Logs an answer to a homework record, as answering it earlier would have. */
    static void answered(int record, String exerciseId, String answer, int right) throws IOException {
        api("app_logExercisesAdd", "nTop=" + record + "&sExId=" + exerciseId + "&sAnswer=" + java.net.URLEncoder.encode(answer, "UTF-8") + "&bRight=" + right + "&bEnd=0");
    }

    /** Logs in and opens class 三年级英语A班 from the Class tab; returns its hub. */
    static Activity openClass() throws Exception {
        Activity main = StudentJobSteps.loggedIn();
        StudentJobSteps.awaitText(main, "三年级英语A班");
        StudentJobSteps.tapRow(main, "三年级英语A班");
        Activity hub = AppHarness.follow(main);
        StudentJobSteps.awaitText(hub, "第1课时 Greetings");
        return hub;
    }

    /**
     * Opens the class hub and taps the task of the lesson period; returns the player once the
     * task's questions and media are loaded. Audio plays for a second.
     */
    static Activity openTask(String period, String task) throws Exception {
        Activity hub = openClass();
        audioLasts(1000);
        StudentJobSteps.tapRow(hub, period);
        StudentJobSteps.tapRow(hub, task);
        AccountSteps.started(hub);
        Activity player = AppHarness.follow(hub);
        AppHarness.await(500);
        return player;
    }

    /** Every audio file plays for the given time (Robolectric's MediaPlayer needs to be told). */
    static void audioLasts(int millis) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /**
     * The microphone hears a steady tone of this amplitude (16-bit), delivered in real time as
     * a 16 kHz mono recorder reads it.
     */
    static void microphoneHears(int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    short value = (short) (amplitude * Math.sin(sample * 2 * Math.PI * 440 / 16000));
                    buffer[offset + i] = (byte) value;
                    buffer[offset + i + 1] = (byte) (value >> 8);
                }
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** Moves the main looper's clock on, running what falls due (delayed messages, playback). */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the nearest clickable view holding the text inside root. */
    static void tapIn(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHarness.idle();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

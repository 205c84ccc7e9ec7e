package sdk;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.LiveClassServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadLogTest {

    @Before
    public void setUp() {
        AppHarness.start();
        BaseApplication.getAppContext().initAppForMainProcess();
    }

    private static JsonArray logs() {
        return LiveClassServer.state(812001).getAsJsonObject("received").getAsJsonArray("logs");
    }

    /** The log goes to object storage under the granted key and save_log records it; a retry within 30 s is refused. */
    @Test
    public void uploadLogStoresLogOnceIn30Seconds() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int before = logs().size();
        new JalrorixSDK().uploadLog(host);
        // Polls for up to 100 rounds of AppHarness.await(100), because the upload finishes after
        // uploadLog returns. If no record arrives in time, the assertions below fail.
        for (int i = 0; i < 100 && logs().size() == before; i++) {
            AppHarness.await(100);
        }
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, logs().size());
        String key = logs().get(before).getAsJsonObject().get("image_dir").getAsString();
        assertTrue(key, key.startsWith("vschool/log/") && key.endsWith("/log.txt"));
        assertTrue(logs().get(before).getAsJsonObject().get("size").getAsInt() > 0);

        // This second upload comes at once, well inside the 30 s window, so only the refusal toast
        // is expected and the count stays at before + 1.
        new JalrorixSDK().uploadLog(host);
        AppHarness.await(1000);
        assertEquals("发送太频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, logs().size());
    }
}

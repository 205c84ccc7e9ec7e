package support.namibox.danmu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.jalrorix.wangxiao.LiveClass;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.base.WangXiaoConfig;

import org.joor.Reflect;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

import static org.junit.Assert.assertTrue;

/** Bullet comments over the lesson: DanmakuManager prepares the view with JsonDanmakuParser and adds the class's messages. */
@RunWith(RobolectricTestRunner.class)
public class JsonDanmakuParserTest {

    @After
    public void tearDown() {
        LiveClass.close();
    }

    /**
     * In a classroom opened with its comments on (flag 8388608, as a caller's WangXiaoConfig
     * sets it), the flower I send comes back from the service and crosses the screen as a comment.
     */
    @Test
    public void flowerMessageShowsAsComment() throws Exception {
        LiveClass.start();
        WangXiaoConfig config = new WangXiaoConfig();
        config.removeScreenMode(2);
        config.removeScreenMode(4);
        config.addFlag(8388608);
        WangXiaoActivity w = LiveClass.enter(new Intent().putExtra("wangXiaoConfig", config));
        DanmakuView comments = find(w.getWindow().getDecorView(), DanmakuView.class, 0);
        find(w.getWindow().getDecorView(), View.class, R.id.btn_flower).performClick();
        LiveClass.await(300);
        LiveClass.tap(w, "送出陈老师朵花");
        // The screen draws a frame each time the clock moves on.
        Bitmap screen = Bitmap.createBitmap(comments.getWidth(), comments.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue(LiveClass.until(() -> {
            comments.draw(new Canvas(screen));
            return shown(comments).contains("王小明送给陈老师朵花");
        }, 5000));
    }

    /** The texts of the comments the view has placed on its lines, those on screen now. */
    private static String shown(DanmakuView view) {
        Map<BaseDanmaku, ?> placements = Reflect.on(view).get("placements");
        StringBuilder texts = new StringBuilder();
        for (BaseDanmaku item : placements.keySet()) {
            texts.append(item.text).append('\n');
        }
        return texts.toString();
    }

    /** The last shown view of the type (with the id, unless 0), in drawing order: the one on top. */
    private static <T extends View> T find(View v, Class<T> type, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        T found = type.isInstance(v) && (id == 0 || v.getId() == id) ? type.cast(v) : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T inner = find(((ViewGroup) v).getChildAt(i), type, id);
            found = inner != null ? inner : found;
        }
        return found;
    }
}

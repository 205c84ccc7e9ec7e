package support.namibox.danmu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

import static org.junit.Assert.assertEquals;

/**
 * E-J16: nothing in the tree loads comment data into the parser (DanmakuManager prepares it
 * empty), so its rules are read here from a JSON source as DanmakuFlameMaster hands it one.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonDanmakuParserTest {

    @Test
    public void eachCommentOnceWithItsTimeColourAndText() throws Exception {
        JsonDanmakuParser parser = new JsonDanmakuParser();
        parser.setConfig(DanmakuContext.create());
        parser.load(new JSONSource("[{\"c\":\"1.5,16711680,1,25\",\"m\":\"hello\"},"
                + "{\"c\":\"2,255,7,25\",\"m\":\"special\"},{\"c\":\"3,0\",\"m\":\"short\"},"
                + "{\"c\":\"1.5,0,5,25\",\"m\":\"top\"},{\"c\":\"4,0,1,25\"}]"));
        List<String> items = new ArrayList<>();
        for (BaseDanmaku item : parser.getDanmakus()) {
            items.add(item.getTime() + " " + Integer.toHexString(item.textColor) + " " + item.getType() + " " + item.text + " " + item.index);
        }
        assertEquals("[1500 ffff0000 1 hello 0, 1500 ff000000 5 top 3, 4000 ff000000 1 .... 4]", items.toString());
    }
}

// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Items kept in the order they enter the screen (by time, then by index).
 */
public class Danmakus implements Iterable<BaseDanmaku> {

    private final List<BaseDanmaku> items = new ArrayList<>();

    public void addItem(BaseDanmaku item) {
        int i = items.size();
        while (i > 0 && comesAfter(items.get(i - 1), item)) {
            i--;
        }
        items.add(i, item);
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<BaseDanmaku> iterator() {
        return items.iterator();
    }

    private static boolean comesAfter(BaseDanmaku a, BaseDanmaku b) {
        return a.getTime() > b.getTime() || (a.getTime() == b.getTime() && a.index > b.index);
    }
}

/*
 * Pairs a data item with its display name and a precomputed group letter, and orders such pairs
 * for an alphabetical list.
 */
package com.pridarel.swlx.android.ui.widget.lettertab.cn;

import java.text.Collator;
import java.util.Locale;

/**
 * 一条数据及其名称的拼音首字母；按首字母 A-Z 排序，'#' 在最后，同一字母内按名称排序
 */
public class CNPinyin<T> implements Comparable<CNPinyin<T>> {
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    public final T data;
    final String name;
    final char firstChar;

    CNPinyin(T data, String name, char firstChar) {
        this.data = data;
        // A null name is stored as empty, so compareTo never passes null to the collator.
        this.name = name == null ? "" : name;
        this.firstChar = firstChar;
    }

    /**
     * 'A'-'Z'，其它为 '#'
     */
    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> o) {
        if (firstChar != o.firstChar) {
            // '#' sorts after every letter on either side of the comparison; other letters compare
            // by char code, so 'B' comes before 'C'.
            if (firstChar == '#') {
                return 1;
            }
            if (o.firstChar == '#') {
                return -1;
            }
            return firstChar < o.firstChar ? -1 : 1;
        }
        // When the letters match, names compare with Chinese-locale collation rather than by char
        // code.
        return COLLATOR.compare(name, o.name);
    }
}

/*
 * Wraps organisations in CNPinyin items by finding the first letter of each name. ASCII letters
 * are used directly. A Chinese character is placed by comparing its two-byte GBK code with a table
 * of boundary codes built once in the static block.
 */
package com.pridarel.swlx.android.ui.widget.lettertab.cn;

import com.pridarel.swlx.android.ui.widget.lettertab.search.Contact;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 取名称首字的拼音首字母。常用汉字在 GBK 编码中按拼音排列，
 * 用每个声母的第一个字的编码作为分界
 */
public class CNPinyinFactory {
    private static final Charset GBK = Charset.forName("GBK");
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
    private static final String BOUNDARIES = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final int[] BOUNDARY_CODES = new int[LETTERS.length];
    /**
     * 一级汉字的结束编码
     */
    private static final int LAST_CODE = 0xD7F9;

    static {
        for (int i = 0; i < LETTERS.length; i++) {
            // Boundary i is the GBK code of the i-th character of BOUNDARIES and marks where
            // LETTERS[i] begins.
            BOUNDARY_CODES[i] = gbkCode(BOUNDARIES.charAt(i));
        }
    }

    public static List<CNPinyin<Contact>> createCNPinyinList(List<Contact> contacts) {
        List<CNPinyin<Contact>> list = new ArrayList<>();
        if (contacts == null) {
            return list;
        }
        for (Contact contact : contacts) {
            String name = contact.getMechanismName();
            // Items keep input order; grouping by letter needs them sorted with CNPinyin.compareTo
            // first.
            list.add(new CNPinyin<>(contact, name, firstLetter(name)));
        }
        return list;
    }

    static char firstLetter(String name) {
        // Blank or null names, and names whose first character is outside A-Z, a-z and the GBK
        // range checked below, fall into '#'.
        if (name == null || name.trim().isEmpty()) {
            return '#';
        }
        char c = name.trim().charAt(0);
        if (c >= 'a' && c <= 'z') {
            return Character.toUpperCase(c);
        }
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        int code = gbkCode(c);
        if (code < BOUNDARY_CODES[0] || code > LAST_CODE) {
            return '#';
        }
        // Scanning from the highest boundary down, the first one not above the code gives the
        // letter; a code between boundaries 3 and 4 gets LETTERS[3].
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= BOUNDARY_CODES[i]) {
                return LETTERS[i];
            }
        }
        return '#';
    }

    private static int gbkCode(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GBK);
        // Characters that don't encode to exactly two bytes, such as ASCII digits, get -1, which
        // the range check in firstLetter sends to '#'.
        if (bytes.length != 2) {
            return -1;
        }
        // Bytes are masked to unsigned and joined big-endian, e.g. 0xB0 and 0xA1 give 0xB0A1.
        return (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
    }
}

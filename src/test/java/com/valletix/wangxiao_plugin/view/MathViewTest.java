package com.valletix.wangxiao_plugin.view;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The number fill-in's checks, as the keypad types into the boxes of "[...]". */
@RunWith(RobolectricTestRunner.class)
public class MathViewTest {

    private static MathView type(String question, String numerator, String denominator) {
        MathView view = new MathView(RuntimeEnvironment.getApplication());
        view.setText(question);
        for (char c : numerator.toCharArray()) {
            view.input(c);
        }
        if (denominator != null) {
            ViewGroup row = (ViewGroup) view.getChildAt(0);
            ViewGroup fraction = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
            fraction.getChildAt(2).performClick();
            for (char c : denominator.toCharArray()) {
                view.input(c);
            }
        }
        return view;
    }

    @Test
    public void numbersCompareByValue() {
        assertTrue(type("0.5+0.5=[1]", "1.0", null).checkCorrect());
        assertFalse(type("0.5+0.5=[1]", "2", null).checkCorrect());
        assertFalse(type("0.5+0.5=[1]", "1.", null).checkCorrect());
        assertEquals("0.5+0.5=[1.0]", type("0.5+0.5=[1]", "1.0", null).getInputText());
    }

    @Test
    public void fractionsPassWhenEqualInValue() {
        assertTrue(type("1/4+1/4=[1/2]", "2", "4").checkCorrect());
        assertFalse(type("1/4+1/4=[1/2]", "1", "3").checkCorrect());
        assertFalse(type("1/4+1/4=[1/2]", "0", "0").checkCorrect());
        assertFalse(type("1/4+1/4=[1/2]", "1.9", "2.5").checkCorrect());
        assertFalse(type("1/4+1/4=[1/2]", "1", "").checkCorrect());
    }
}

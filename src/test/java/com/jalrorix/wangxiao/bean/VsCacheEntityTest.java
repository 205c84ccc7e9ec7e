/*
 * Writes a VsCacheEntity with four text fields set into a Parcel and reads it back through
 * CREATOR, checking that each field comes out as it went in.
 */
package com.jalrorix.wangxiao.bean;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A cached schedule entry handed on through a Parcel, as an Intent or a Bundle carries it. */
@RunWith(RobolectricTestRunner.class)
public class VsCacheEntityTest {

    @Test
    public void parcelKeepsEveryWrittenField() {
        VsCacheEntity entry = new VsCacheEntity();
        entry.schedule_name = "第1课时 Greetings";
        entry.category = "英语";
        entry.class_status = "上课中";
        entry.week_day = "周三";
        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        // The read position is rewound to the start; without this, createFromParcel would begin
        // where writing ended and read none of the fields.
        parcel.setDataPosition(0);
        VsCacheEntity rebuilt = VsCacheEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("第1课时 Greetings", rebuilt.schedule_name);
        assertEquals("英语", rebuilt.category);
        assertEquals("上课中", rebuilt.class_status);
        assertEquals("周三", rebuilt.week_day);
    }
}

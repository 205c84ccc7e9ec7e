/*
 * Two item callbacks: one for a single PictureBookList entry and one receiving the whole
 * StudentDiscoverTab1Bean.
 */
package com.pridarel.swlx.android.interfaces;

import com.pridarel.swlx.android.mvp.model.StudentDiscoverTab1Bean;

public interface OnStudentDiscoverTab1Listener {

    void onItemListener(StudentDiscoverTab1Bean.PictureBookList pictureBookList);

    void onItemAllBookListener(StudentDiscoverTab1Bean studentDiscoverTab1Bean);
}

/*
 * Shows the organizations for the city id in the "cityId" extra as a pinyin-sorted list with
 * sticky letter headers and a side letter index, and returns the tapped one to the caller.
 * initView wires the list, index bar and adapter around one shared beanList and then requests the
 * data with a loading dialog. When the presenter reports success, the contacts are wrapped as
 * CNPinyin, sorted and appended to that list, and the adapter is refreshed. Tapping a row sends
 * back its mechanism name and id.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginInformationOrgBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLoginInformationOrgContract;
import com.pridarel.swlx.android.mvp.presenter.StudentLoginInformationOrgPresenter;
import com.pridarel.swlx.android.ui.widget.lettertab.adapter.ContactAdapter;
import com.pridarel.swlx.android.ui.widget.lettertab.cn.CNPinyin;
import com.pridarel.swlx.android.ui.widget.lettertab.cn.CNPinyinFactory;
import com.pridarel.swlx.android.ui.widget.lettertab.search.CharIndexView;
import com.pridarel.swlx.android.ui.widget.lettertab.search.Contact;
import com.pridarel.swlx.android.ui.widget.lettertab.stickyheader.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudentLoginInformationOrgActivity extends MvpActivity<ActivityStudentLoginInformationOrgBinding, StudentLoginInformationOrgContract.Presenter> implements StudentLoginInformationOrgContract.View {

    private int mCityID;
    /**
     * One list instance is shared by the adapter, the index listener and the click handler. It is
     * only appended to and never replaced, so the adapter shows new rows after
     * notifyDataSetChanged.
     */
    private ArrayList<CNPinyin<Contact>> beanList = new ArrayList<>();
    private ContactAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login_information_org;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("请选择机构");
        // Defaults to -1 when the caller sets no "cityId"; the value is passed to the request
        // unchanged.
        mCityID = getIntent().getIntExtra("cityId", -1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.rvMain.setLayoutManager(linearLayoutManager);
        mViewBinding.ivMain.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char index) {
                // Scans in order for the first row whose first char equals the touched letter and
                // scrolls it to the top with offset 0. For sorted first chars A, A, B, touching B
                // scrolls to position 2, and a letter with no rows leaves the list where it is.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getFirstChar() == index) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String s) {
                // A null string hides the letter overlay; any other value is shown in it.
                if (s == null) {
                    mViewBinding.tvIndex.setVisibility(View.INVISIBLE);
                } else {
                    mViewBinding.tvIndex.setVisibility(View.VISIBLE);
                    mViewBinding.tvIndex.setText(s);
                }
            }
        });
        adapter = new ContactAdapter(mContext, beanList);
        mViewBinding.rvMain.setAdapter(adapter);
        mViewBinding.rvMain.addItemDecoration(new StickyHeaderDecoration(adapter));
        adapter.setOnItemClickListener(new ContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Intent intent = new Intent();
                // The CNPinyin wrapper keeps the original Contact in data, so the name and id come
                // from the server object rather than from the pinyin form.
                intent.putExtra("resultname", beanList.get(position).data.getMechanismName());
                intent.putExtra("resultId", beanList.get(position).data.getId());
                // result code the caller expects for an organization selection
                setResult(2, intent);
                finish();
            }
        });
        getOrgData();
    }

    private void getOrgData() {
        showLoadingDialogPlane();
        getPresenter().appUniversalLoginMechanismListByAreaId(mContext, "userDataApi", "app_universalLogin_MechanismListByAreaId", mCityID);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
    }

    @Override
    @NonNull
    public StudentLoginInformationOrgContract.Presenter createPresenter() {
        return new StudentLoginInformationOrgPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void appUniversalLoginMechanismListByAreaIdSuccess(List<Contact> contacts) {
        closeLoadingDialogPlane();
        List<CNPinyin<Contact>> cnPinyinList = CNPinyinFactory.createCNPinyinList(contacts);
        // Collections.sort uses CNPinyin's own comparison, which sets the order that both the
        // displayed list and the letter scan above rely on.
        Collections.sort(cnPinyinList);
        beanList.addAll(cnPinyinList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appUniversalLoginMechanismListByAreaIdFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appUniversalLoginMechanismListByAreaIdEnd() {
    }
}

/*
 * Edits the principal's profile: avatar, name, sex, phone and WeChat binding. Avatar, name and sex
 * changes all end in personalInformationImprove, keyed by the phone number stored in SpUtil, with
 * the shared paramMap as parameters. An avatar is first copied to a cache file and uploaded, and
 * the returned URL becomes the Photo entry. personalInformationImproveSuccess reads back whichever
 * key paramMap holds to update SpUtil and the screen. WeChat binding sends an auth request and
 * finishes in the broadcast receiver, which posts the returned openId and stores it once the
 * binding succeeds.
 */
package com.pridarel.swlx.android.ui.activity.principal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityPrincipalPersonalInformationBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.PrincipalPersonalInformationContract;
import com.pridarel.swlx.android.mvp.presenter.PrincipalPersonalInformationPresenter;
import com.pridarel.swlx.android.ui.activity.CommonModifyNameActivity;
import com.pridarel.swlx.android.ui.activity.CommonModifyPhoneNumberActivity;
import com.pridarel.swlx.android.ui.alert.AlertBottomCommon;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 校长端—个人信息：头像、姓名、性别、手机号、微信绑定
 */
public class PrincipalPersonalInformationActivity extends MvpActivity<ActivityPrincipalPersonalInformationBinding, PrincipalPersonalInformationContract.Presenter>
        implements PrincipalPersonalInformationContract.View {

    /**
     * Request codes that let onActivityResult tell the image pick apart from the name edit.
     */
    private final int AVATAR_REQUEST = 2301;
    private final int NAME_REQUEST = 2302;
    /**
     * 修改手机号的角色：2 校长
     */
    private final int ROLE = 2;
    /**
     * Every request clears it and puts in one field, so on success it shows which field was
     * changed.
     */
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * Set by the broadcast receiver and saved to SpUtil in accountWeChatBindingSuccess.
     */
    private String openId;

    private IWXAPI iwxapi;
    private MessageBroadcastReceiver messageBroadcastReceiver;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, PrincipalPersonalInformationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_principal_personal_information;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.personal_information);
        // Shows bound when a WeChat id is stored, whether from login or from an earlier binding.
        mViewBinding.tvWechat.setText(TextUtils.isEmpty(SpUtil.getWechatId()) ? R.string.go_bind : R.string.bound);
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Registered once, as not exported, so only this app's own broadcasts reach the receiver.
        if (messageBroadcastReceiver == null) {
            messageBroadcastReceiver = new MessageBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.android.wx.login");
            ContextCompat.registerReceiver(mContext, messageBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 头像、手机号可能在其它页面改过
        BindingUtils.loadImage(mContext, mViewBinding.civAvatar, SpUtil.getAvatar(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        mViewBinding.tvPhone.setText(StringUtils.replaceMobile(SpUtil.getPrincipalPhone()));
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        //头像
        mViewBinding.rlAvatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Lets any app that offers images return one; the content URI comes back to
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, AVATAR_REQUEST);
            }
        });
        //姓名
        mViewBinding.rlName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CommonModifyNameActivity.launcherForResult(mActivity, NAME_REQUEST);
            }
        });
        //性别
        mViewBinding.rlSex.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The dialog offers male and female; both buttons pass the chosen text to saveSex.
                new AlertBottomCommon().setTopContent(getString(R.string.male)).setCenterContent(getString(R.string.female)).setOnClick(new IOnClick() {
                    @Override
                    public void onPositive(String content) {
                        saveSex(content);
                    }

                    @Override
                    public void onNegative(String content) {
                        saveSex(content);
                    }
                }).show(getSupportFragmentManager(), "selectSex");
            }
        });
        //手机号
        mViewBinding.rlPhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // ROLE tells the shared phone change page that the account is a principal's.
                CommonModifyPhoneNumberActivity.launcher(mContext, ROLE);
            }
        });
        //微信绑定
        mViewBinding.rlWechat.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtil.show(R.string.wechat_not_installed);
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                iwxapi.sendReq(req);
            }
        });
    }

    /**
     * 性别：0 男 1 女
     */
    private void saveSex(String content) {
        paramMap.clear();
        paramMap.put("AccountPhone", SpUtil.getPrincipalPhone());
        // Text equal to R.string.male becomes "0"; female, or any other text, becomes "1".
        paramMap.put("Sex", String.valueOf(getString(R.string.male).equals(content) ? 0 : 1));
        showLoadingDialog();
        getPresenter().personalInformationImprove(mContext, paramMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == AVATAR_REQUEST) {
            Uri uri = data.getData();
            // The picked URI is read through the content resolver into a local file, because the
            // upload takes a file path.
            String path = copyImage(uri);
            if (!TextUtils.isEmpty(path)) {
                showLoadingDialog();
                getPresenter().wlAppCosUpload(mContext, path);
            }
        } else if (requestCode == NAME_REQUEST) {
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                paramMap.clear();
                paramMap.put("AccountPhone", SpUtil.getPrincipalPhone());
                paramMap.put("Name", name);
                showLoadingDialog();
                getPresenter().personalInformationImprove(mContext, paramMap);
            }
        }
    }

    /**
     * 把选中的图片复制到缓存目录，返回文件路径；失败返回 null
     */
    private String copyImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Fixed file name, so each new pick overwrites the previous copy.
        File file = new File(getCacheDir(), "avatar.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, giving a null path and no upload.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read() reports end of stream with -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Any read or write failure returns null, and the caller then skips the upload.
            return null;
        }
    }

    @NonNull
    @Override
    public PrincipalPersonalInformationContract.Presenter createPresenter() {
        return new PrincipalPersonalInformationPresenter();
    }

    @Override
    public void wlAppCosUploadSuccess(String url) {
        // An empty URL ends the chain here and closes the dialog opened for the upload.
        if (TextUtils.isEmpty(url)) {
            closeLoadingDialog();
            return;
        }
        paramMap.clear();
        paramMap.put("AccountPhone", SpUtil.getPrincipalPhone());
        paramMap.put("Photo", url);
        // No new dialog is shown because the one opened for the upload is still up; the profile
        // request's Fail or End callback closes it.
        getPresenter().personalInformationImprove(mContext, paramMap);
    }

    @Override
    public void wlAppCosUploadFail() {
        closeLoadingDialog();
    }

    @Override
    public void wlAppCosUploadEnd() {
    }


    @Override
    public void personalInformationImproveSuccess() {
        // Only one of Photo, Name and Sex is present after each request, so just that field is
        // written back.
        String photo = paramMap.get("Photo");
        if (!TextUtils.isEmpty(photo)) {
            SpUtil.setAvatar(photo);
            BindingUtils.loadImage(mContext, mViewBinding.civAvatar, photo, R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        }
        String name = paramMap.get("Name");
        if (!TextUtils.isEmpty(name)) {
            SpUtil.setPrincipalName(name);
            mViewBinding.tvName.setText(name);
        }
        String sex = paramMap.get("Sex");
        if (!TextUtils.isEmpty(sex)) {
            // "0" shows male and "1" shows female, the reverse of the mapping in saveSex.
            mViewBinding.tvSex.setText("0".equals(sex) ? R.string.male : R.string.female);
        }
        ToastUtil.show(R.string.modify_success);
    }

    @Override
    public void personalInformationImproveFail() {
        closeLoadingDialog();
    }

    @Override
    public void personalInformationImproveEnd() {
        closeLoadingDialog();
    }

    @Override
    public void accountWeChatBindingSuccess() {
        // Saves the openId from the most recent broadcast, which is what was sent for binding.
        SpUtil.setWechatId(openId);
        mViewBinding.tvWechat.setText(R.string.bound);
        ToastUtil.show(R.string.bind_success);
    }

    @Override
    public void accountWeChatBindingFail() {
        closeLoadingDialog();
    }

    @Override
    public void accountWeChatBindingEnd() {
        closeLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageBroadcastReceiver != null) {
            mContext.unregisterReceiver(messageBroadcastReceiver);
        }
    }

    /**
     * 微信授权返回广播，用 openId 绑定当前账号
     */
    private class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any other action the receiver might get.
            if (!"com.android.wx.login".equals(intent.getAction())) {
                return;
            }
            openId = intent.getStringExtra("openId");
            // An empty openId sends no binding request and leaves the page as it was.
            if (TextUtils.isEmpty(openId)) {
                return;
            }
            // Uses its own map, so paramMap keeps whatever a profile request left there.
            Map<String, String> map = new HashMap<>();
            map.put("AccountPhone", SpUtil.getPrincipalPhone());
            map.put("OpenId", openId);
            showLoadingDialog();
            getPresenter().accountWeChatBinding(mContext, map);
        }
    }
}

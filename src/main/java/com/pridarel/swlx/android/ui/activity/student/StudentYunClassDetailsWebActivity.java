/*
 * Shows one course item, choosing the view by its URL. A URL containing "pdf" anywhere is
 * downloaded as bytes and drawn in the PDF view. Any other URL loads in the web view with script,
 * zoom and file access on. initView picks the branch and hides the unused view; on the PDF path,
 * getPdfInputStream hands the downloaded bytes to loadPdf, and the loading dialog stays up until
 * the PDF renders or a step fails. The lifecycle methods forward pause and resume to the web view
 * and remove and destroy it on destroy.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentYunClassDetailWebBinding;
import com.pridarel.swlx.android.util.PDFScrollHandle;
import com.pridarel.swlx.android.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

public class StudentYunClassDetailsWebActivity extends BaseActivity<ActivityStudentYunClassDetailWebBinding> {

    private String urlPath = "";
    private String titleName = "";
    public static void launcher(Context launcher, String urlPath,String title) {
        Intent intent = new Intent(launcher, StudentYunClassDetailsWebActivity.class);
        intent.putExtra("path", urlPath);
        intent.putExtra("titleName",title);
        launcher.startActivity(intent);
    }

    @Override
    protected void initView() {
        urlPath = getIntent().getStringExtra("path");
        titleName = getIntent().getStringExtra("titleName");

        mViewBinding.layoutTitle.tvTitle.setText(titleName);
        // This is a plain substring match, so for example both ".../doc.pdf" and ".../pdf/page"
        // take the PDF branch.
        if (urlPath.contains("pdf")) {
            mViewBinding.xwvLoad.setVisibility(View.GONE);
            getPdfInputStream(urlPath);


        } else {
            WebSettings settings = mViewBinding.xwvLoad.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setPluginsEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // prefer cached content, fall back to the network
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            settings.setAllowFileAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");

            // Only the web view is shown in this branch, so the PDF view is hidden before loading.
            mViewBinding.pdfView.setVisibility(View.GONE);
            mViewBinding.xwvLoad.loadUrl(urlPath);
        }
    }

    public void getPdfInputStream(String url) {
        // An empty or null URL returns before the loading dialog is shown, so there is nothing to
        // close.
        if (TextUtils.isEmpty(url))
            return;
        showLoadingDialog();
        // The handler accepts only responses typed application/pdf; any other content type ends in
        // onFailure.
        String[] allowedTypes = new String[]{"application/pdf"};
        new AsyncHttpClient().get(url, new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] binaryData) {
                // The dialog stays open here; loadPdf closes it from its load or error callback.
                loadPdf(binaryData);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] binaryData, Throwable error) {
                // No render will follow a failed download, so the dialog is closed here.
                ToastUtil.show(error.getMessage());
                 closeLoadingDialog();
            }
        });
    }

    public void loadPdf(byte[] data) {
        // Draws the bytes from the first page with vertical swiping and a scroll handle; the
        // password is null, so the document is opened without one.
        mViewBinding.pdfView.fromBytes(data)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(pages -> closeLoadingDialog())
                .onError(throwable -> {
                    closeLoadingDialog();
                    ToastUtil.show("加载失败");
                })
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(new PDFScrollHandle(this))
                .enableAnnotationRendering(true)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .load();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed even in PDF mode, where it is only hidden.
        mViewBinding.xwvLoad.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewBinding.xwvLoad.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is taken out of llRoot before destroy, so the layout no longer holds a
        // destroyed view.
        mViewBinding.llRoot.removeView(mViewBinding.xwvLoad);
        mViewBinding.xwvLoad.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_yun_class_detail_web;
    }
}

/*
 * Banner page holder that loads the image named by a string source into its single image view.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.util.BindingUtils;

public class CourseBannerAdapter extends Holder<String> {

    private ImageView imageView;

    private Context mContext;

    public CourseBannerAdapter(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        // Caches the image view that updateUI later loads into.
        imageView = itemView.findViewById(R.id.iv_image);
    }

    @Override
    public void updateUI(String data) {
        // The same transparent drawable is passed for both resource arguments of the image loader.
        BindingUtils.loadImg(mContext, imageView, data, R.drawable.default_transparency, R.drawable.default_transparency);

    }
}

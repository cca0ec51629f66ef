/*
 * Lets the user pick a picture from the system gallery and shows it in a ClipImageView for
 * cropping. The gallery is opened with request code 505, and onActivityResult loads the returned
 * URI through Glide. The save label runs the rectangle clip and then closes the screen without
 * setting a result.
 */
package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.member.view.ClipImageView;

public class mem_xiugai_qianming_activity extends AbstractCwdtActivity {


    private ClipImageView mClipImageView;
    private TextView tv_xuanze;
    private TextView tv_baocuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugai_touxiang_activity);
        this.PrepareComponents();
        // The bar is first initialised with defaults and then again with a white background and
        // dark status-bar text.
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("图片裁剪");
        initView();
    }

    private void initView() {
        mClipImageView = (ClipImageView) findViewById(R.id.src_pic);
        tv_xuanze = (TextView) findViewById(R.id.tv_xuanze);
        tv_baocuo = (TextView) findViewById(R.id.tv_baocuo);

        tv_xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTake_phone();
            }
        });
        tv_baocuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap from the clip is not kept; the screen closes right after.
                mClipImageView.rectangleClip();
                finish();
            }
        });

    }


    private void setData(Uri uri) {

        // Skipping the memory cache makes Glide load the chosen image from its source each time,
        // not from a cached copy.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true);
        Glide.with(this).load(uri).apply(requestOptions).into(mClipImageView);


    }

    private void initTake_phone() {
        // The pick intent targets images in external storage; 505 is the request code that
        // onActivityResult checks.
        Intent intentPhone = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 打开手机系统的图库
        startActivityForResult(intentPhone, 505);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the code and RESULT_OK must match, so a cancelled pick or another request leaves
        // the current image as it is.
        if (resultCode == RESULT_OK && requestCode == 505) {// 打开系统图库
            // A successful result with no data intent is ignored, leaving nothing to load.
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) { // 成功，载入待裁剪图片
                try {
                    Uri uri = data.getData();// 获取系统选择的图片uri
                    setData(uri);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

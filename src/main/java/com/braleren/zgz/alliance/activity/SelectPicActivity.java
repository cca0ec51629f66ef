/*
 * Lets the user pick an image from the gallery, shows it in a ClipImageView for cropping, and
 * returns the crop as Base64 text. The pick button opens the gallery with request code 505.
 * onActivityResult loads the chosen Uri through Glide and records its path. The save button clips
 * the view and finishes with RESULT_OK. The result carries "path" and "base64" when a bitmap comes
 * back, and the unchanged intent when none does.
 */
package com.braleren.zgz.alliance.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.braleren.zgz.base.util.ImgUtils;
import com.braleren.zgz.member.view.ClipImageView;

//获取图片
public class SelectPicActivity extends AbstractCwdtActivity {
    private ClipImageView mClipImageView;
    private TextView tv_xuanze;
    private TextView tv_baocuo;
    /**
     * Set from the picked Uri and sent as the "path" extra; it stays null until a picture is
     * chosen.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugai_touxiang_activity);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
                .init();
        SetAppTitle("图片裁剪");
        initView();
    }

    private void initView() {
        mClipImageView = (ClipImageView) findViewById(R.id.src_pic);
        tv_xuanze = (TextView) findViewById(R.id.tv_xuanze);
        tv_baocuo = (TextView) findViewById(R.id.tv_baocuo);
        //选择相册相关
        tv_xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTake_phone();
            }
        });
        //保存相关
        tv_baocuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap bitmap = mClipImageView.rectangleClip();
                    if (null != bitmap) {
                        // The crop is encoded and put on the launching intent, so the caller gets
                        // both the source path and the cropped image.
                        String s = ImgUtils.Bitmap2StrByBase64(bitmap, 50);
                        Intent intent = getIntent();
                        intent.putExtra("path", path);
                        intent.putExtra("base64", s);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // With no clip the activity still reports RESULT_OK, so the caller has to
                        // check whether the base64 extra is there.
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    }
                } catch (Exception e) {
                    // A failure while clipping or encoding only logs the stack trace and keeps the
                    // screen open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载选中的图片，不使用内存缓存
     */
    private void setData(Uri imgUrl) {
        Glide.with(this)
                .load(imgUrl)
                .apply(new RequestOptions().skipMemoryCache(true))
                .into(mClipImageView);

    }

    // 打开本地相册
    private void initTake_phone() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 505 has to match the case in onActivityResult.
        startActivityForResult(i, 505);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 505:
                    // A cancelled pick already fails the RESULT_OK check above. A missing data
                    // intent returns without changing the picture.
                    if (data == null){
                        return;
                    }
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            Uri selectedImage = data.getData(); //获取系统返回的照片的Uri
                            setData(selectedImage);
                            // getPath gives only the path part of the content Uri, which is not
                            // always a file-system path.
                            path = selectedImage.getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
}

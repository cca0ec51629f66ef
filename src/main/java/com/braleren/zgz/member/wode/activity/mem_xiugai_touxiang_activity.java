/*
 * Lets the user pick a gallery picture, crop it in a ClipImageView and use the crop as a head
 * image. Saving clips a rectangle and sends it to Uphead_image, which takes one of two paths based
 * on the "pagesource" extra. For "student_head_img" the crop goes back to the caller as a Base64
 * string together with the picked URI. Otherwise it is uploaded through getJsonBase, and
 * head_imageHandler parses the JSON reply, updates and stores the shared profile, posts a
 * "headimg" event and closes the screen.
 */
package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.ImgUtils;
import com.braleren.zgz.member.view.ClipImageView;
import com.braleren.zgz.member.wode.bean.single_image_info;

import org.greenrobot.eventbus.EventBus;

public class mem_xiugai_touxiang_activity extends AbstractCwdtActivity {
    private ClipImageView mClipImageView;
    private TextView tv_xuanze;
    private TextView tv_baocuo;
    /**
     * Set from the "pagesource" extra in onCreate and read only when the user saves, which decides
     * between returning the image and uploading it.
     */
    String pagesourceString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_xiugai_touxiang_activity);
        this.PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("图片裁剪");
        initView();
        // Read after initView is safe because the value is first needed only when the save label
        // is tapped.
        pagesourceString = getIntent().getStringExtra("pagesource");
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
                Bitmap bitmap = mClipImageView.rectangleClip();
                Uphead_image(bitmap);

            }
        });

    }


    private void setData(Uri uri) {

        // Skipping the memory cache makes each pick load fresh from the URI, not from a cached
        // copy.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true);
        Glide.with(this).load(uri).apply(requestOptions).into(mClipImageView);


    }

    private void initTake_phone() {
        Intent intentPhone = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 打开手机系统的图库
        startActivityForResult(intentPhone, 505);
    }

    /**
     * Keeps the last picked gallery URI so it can be returned to the caller as "data1" next to the
     * cropped image.
     */
    Uri selectedImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 505 is handled; a cancelled pick keeps
        // whatever image is already shown.
        if (resultCode == RESULT_OK && requestCode == 505) {// 打开系统图库
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) { // 成功，载入待裁剪图片
                try {
                    selectedImage = data.getData();
                    setData(selectedImage);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Unlike other handlers that receive a bean, this one gets the raw reply as a JSON string in
     * msg.obj and parses it into single_base_info<single_image_info>.
     */
    private Handler head_imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed before any check, so every reply clears the progress dialog
            // shown by Uphead_image.
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<single_image_info> sbi = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_image_info>>() {
                        });
                        if ("succ".equals(sbi.getStatus())) {

                            single_image_info item = sbi.getData();
                            Const.Myinfo.setHead_image(item.getHead_image());
                            // After the in-memory profile gets the new head image, the whole
                            // profile is written as JSON under the "myinfo" key, so the stored
                            // copy matches the in-memory one.
                            GlobalData.SetSharedData("myinfo", Const.Myinfo.toJsonObject().toString());//存储数据
                            // Other screens listening on EventBus receive the new head image value
                            // tagged "headimg".
                            EventBus.getDefault().post(new MessageEvent(item.getHead_image().toString(), "headimg"));
                            finish();

                        } else {
                            Tools.ShowToast(sbi.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                Tools.ShowToast("系统错误");
            }

        }
    };

    private void Uphead_image(Bitmap bitmap) {
        // The literal goes first in equals, so a missing "pagesource" extra (null) falls through
        // to the upload branch.
        if ("student_head_img".equals(pagesourceString)) {
            Intent intent = getIntent();
            // The launching intent is reused as the result, carrying the Base64 crop under "data"
            // so the caller can hold it without an upload here.
            intent.putExtra("data", ImgUtils.Bitmap2StrByBase64(bitmap, 50));
            intent.putExtra("data1", selectedImage);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showProgressDialog("", "");
            getJsonBase getJsonBase = new getJsonBase();
            // The request names the train_user controller and its saveMyinfo method, with
            // "itemInfo" set to head_image so the server updates that field from the Base64 data.
            getJsonBase.optmap.put("ctlname", "train_user");
            getJsonBase.optmap.put("method", "saveMyinfo");
            getJsonBase.optmap.put("login_name", Const.login_name);
            getJsonBase.optmap.put("itemInfo", "head_image");
            getJsonBase.optmap.put("head_image", ImgUtils.Bitmap2StrByBase64(bitmap, 50));
            getJsonBase.dataHandler = head_imageHandler;
            getJsonBase.RunDataAsync();
        }
    }


}

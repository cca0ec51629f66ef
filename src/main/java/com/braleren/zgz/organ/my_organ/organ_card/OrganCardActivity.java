/*
 * Shows an organization's business card: it requests the card for the login name passed in the
 * intent, or the activity's own login name, and the handler fills the logo, card image, name,
 * introduction and number, loading the background image on an AsyncTask. The progress dialog
 * opened in initGetList is closed by whichever path finishes the load. Save and share both ask for
 * storage permission under one request code, and the code field records which was tapped so
 * requestPermissionsSuccess can branch. Both then capture ll_background as a bitmap and write it
 * to external storage; sharing then opens a popup whose buttons pass the saved file's path to
 * SharePlatformImg.
 */
package com.braleren.zgz.organ.my_organ.organ_card;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.SharePlatformImg;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.organ_card.bean.BusinessCardBean;
import com.braleren.zgz.organ.my_organ.organ_card.organ_interface.getBusinessCard_Interface;
import com.braleren.zgz.organ.util.PermissionHelper;
import com.braleren.zgz.organ.util.PermissionInterface;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class OrganCardActivity extends BaseActivity implements PermissionInterface {

    /**
     * Single request code shared by the save and share permission requests;
     * requestPermissionsSuccess does nothing for any other code.
     */
    private static final int REQ_CODE_PICK_PHOTO = 1;
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.img_copy)
    ImageView imgCopy;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.ll_baocun)
    LinearLayout llBaocun;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.numberName)
    TextView numberName;
    Bitmap bitmap;
    /**
     * Path of the last saved screenshot, set by initBaoCun only when saving succeeds, cleared by
     * shareInfo before each attempt and read by the share buttons.
     */
    private File file;
    /**
     * Anchor view for the share popup, looked up in shareInfo.
     */
    private View cj_l;
    /**
     * Popup currently built for sharing, if any; openFenXiangPopupWindow dismisses and replaces
     * it.
     */
    public EasyPopup mCirclePop;
    SharePlatformImg sharePlatform = new SharePlatformImg(this);
    private single_shareruleInfo_info shareruleInfo = new single_shareruleInfo_info();
    /**
     * code is "1" for save and "2" for share, set just before the permission request; number holds
     * the community number copied by img_copy and stays null until card data supplies one.
     */
    private String code, number;

    @Override
    public void initView() {
        // Created here, before any click, because onViewClicked and onRequestPermissionsResult
        // both use it.
        permissionHelper = new PermissionHelper(this, this);
        back.setVisibility(View.VISIBLE);
        title.setText("我的名片");
    }


    @Override
    public void loadData() {
        initGetList();
    }

    private void initGetList() {
        showProgressDialog("", "正在获取二维码");
        getBusinessCard_Interface selectShareHIstoryInterface = new getBusinessCard_Interface();
        // A login_name extra shows another account's card; without it the activity's own
        // login_name is sent.
        String id = getIntent().getStringExtra("login_name");
        if (null != id) {
            selectShareHIstoryInterface.login_name = id;
        } else {
            selectShareHIstoryInterface.login_name = login_name;
        }

        // The alliance label appears only on the user's own card when their role is alliance; a
        // card opened with the extra always gets the organization label.
        if (GlobalData.getSharedData("userRole").equals("alliance") && id == null) {
            numberName.setText("我的助盟编号");
        } else {
            numberName.setText("我的机构编号");
        }

        // The result arrives on auditListHandler, which is created on the main thread, so its
        // messages are handled there and may touch views.
        selectShareHIstoryInterface.dataHandler = auditListHandler;
        selectShareHIstoryInterface.RunDataAsync();
    }

    /**
     * arg1 0 means the request returned. When a background image is loaded, the dialog is closed
     * by DownloadImageTask.onPostExecute; every other path closes it here or in initSetData.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 0:
                    // A null result object only closes the dialog, with no message shown.
                    if (msg.obj != null) {
                        single_base_info<BusinessCardBean> info = new single_base_info<BusinessCardBean>();
                        info = (single_base_info<BusinessCardBean>) msg.obj;
                        if ("succ".equals(info.getStatus())) {
                            LogUtils.e(info.getData().toString());
                            initSetData(info.getData());
                        } else {
                            initToast(info.getMsg());
                        }
                    } else {
                        closeProgressDialog();
                    }
                    break;
                default:
                    initToast("系统错误");
                    break;
            }
        }

    };

    /**
     * Every field is optional: a null value leaves the matching view as the layout defines it.
     */
    private void initSetData(BusinessCardBean data) {
        if (data != null) {
            //判断有没有取到logo
            if (data.getCommunity_logo() != null) {
                //圆形图片图片
                Glide.with(this).load(data.getCommunity_logo()).apply(new RequestOptions().circleCrop()
                        .error(R.drawable.zhanwei_touxiang) //异常时候显示的图片
                        .placeholder(R.drawable.zhanwei_touxiang))//没有加载成功的图片
                        .into(imgLogo);
            }
            // The card image is decoded to fit 200 by 200 pixels and never taken from Glide's
            // memory cache; the disk cache is left enabled.
            if (data.getBusinessCard() != null) {
                //设置图片大小
                Glide.with(this)
                        .asDrawable()
                        .load(data.getBusinessCard())
                        .apply(new RequestOptions()
                                .override(200, 200)
                                .error(R.drawable.fangxing) //异常时候显示的图片
                                .placeholder(R.drawable.fangxing)//没有加载成功的图片
                                .skipMemoryCache(true)//跳过内存缓存
                                .fitCenter()
                        )
                        .into(imgCard);
            }
            // With a background URL the dialog stays open until DownloadImageTask finishes;
            // otherwise it is closed here.
            if (data.getBusinessCardBackground() != null) {
                DownloadImageTask task = new DownloadImageTask();
                task.execute(data.getBusinessCardBackground());
            } else {
                closeProgressDialog();
            }
            if (data.getCommunity_name() != null) {
                tvName.setText(data.getCommunity_name());
            }
            if (data.getCommunity_introduction() != null) {
                tvIntroduction.setText(data.getCommunity_introduction());
            }
            if (data.getCommunity_number() != null) {
                tvNumber.setText(data.getCommunity_number());
                // Kept for the copy button.
                number = data.getCommunity_number();
            }
        }
    }

    /**
     * Loads the background off the main thread; onPostExecute runs back on the main thread, where
     * views can be changed.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {

        protected Drawable doInBackground(String... urls) {
            return loadImageFromNetwork(urls[0]);
        }

        protected void onPostExecute(Drawable result) {
            closeProgressDialog();
            // A failed download gives null, which removes the layout's background instead of
            // keeping it.
            llBackground.setBackgroundDrawable(result);
        }
    }

    /**
     * Returns null both when the stream throws IOException and when its bytes cannot be decoded;
     * it opens a network connection, so it must run off the main thread as it does in
     * DownloadImageTask.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try (InputStream is = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(is, null);
        } catch (IOException e) {
            Log.d("skythinking", e.getMessage());
        }
        if (drawable == null) {
            Log.d("skythinking", "null drawable");
        } else {
            Log.d("skythinking", "not null drawable");
        }
        return drawable;
    }


    /**
     * Also closes the progress dialog, so each path that reports through here ends the loading
     * state.
     */
    private void initToast(String msg) {
        closeProgressDialog();
        Tools.ShowToast(msg);
    }

    /**
     * Captures the card, writes it as JPEG to a ZhuGongZhe folder at the external storage root and
     * registers it with the gallery; file is set only on success, which shareInfo checks before
     * opening the popup.
     */
    private void initBaoCun(String name) throws IOException {

        // convertViewToBitmap hides the copy icon and share button during capture; the copy icon
        // is made visible again below in both branches.
        Bitmap bit = convertViewToBitmap(this);
        showProgressDialog("","");
        String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ZhuGongZhe" + "/";
        boolean saved = ImageUtils.save(bit, fileDir + name, Bitmap.CompressFormat.JPEG);
        if (saved) {
            closeProgressDialog();
            // Only the save action toasts success; when sharing, the popup follows instead.
            if ("1".equals(code)) {
                initToast("保存成功");
            }
            file = new File(fileDir + name);
            // insertImage decodes the saved file again and adds a copy to the MediaStore, and the
            // scan broadcast below indexes the written file itself.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
            // 保存的时候更新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            OrganCardActivity.this.sendBroadcast(intent);
            llBaocun.setVisibility(View.VISIBLE);
            imgCopy.setVisibility(View.VISIBLE);
        } else {
            closeProgressDialog();
            initToast("失败");
            llBaocun.setVisibility(View.VISIBLE);
            imgCopy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scales each axis on its own to exactly newWidth by newHeight: a 400x200 bitmap with 200 and
     * 200 gets factors 0.5 and 1.0, giving 200x200.
     */
    public Bitmap zoomImg(Bitmap bm, float newWidth , float newHeight) {
        int width = bm.getWidth();
        LogUtils.e("width+\n"+width);
        int height = bm.getHeight();
        LogUtils.e("height+\n"+height);
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }


    @OnClick({R.id.back, R.id.img_copy, R.id.ll_baocun, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies number, the community number from the last successful load.
                ClipData clip = ClipData.newPlainText("text", number);
                cmb.setPrimaryClip(clip);
                Tools.ShowToast("复制成功");
                break;
            case R.id.ll_baocun:
                // Both buttons reach requestPermissionsSuccess with the same request code, so code
                // is what tells it to save or to share.
                code = "1";
                permissionHelper.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQ_CODE_PICK_PHOTO);
                break;
            case R.id.ll_share:
                code = "2";
                permissionHelper.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQ_CODE_PICK_PHOTO);
                break;
        }
    }

    /**
     * The popup opens only after initBaoCun has saved the screenshot and set file.
     */
    public void shareInfo() {
        // Looked up here because openFenXiangPopupWindow shows the popup against this field.
        cj_l = findViewById(R.id.d_l);
        String name = UUID.randomUUID().toString();
        // Cleared first so a failed save leaves it null and no popup opens with an earlier path.
        file = null;
        try {
            initBaoCun(name + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            openFenXiangPopupWindow(cj_l);
        }
    }

    /**
     * Returns a copy of ll_background as currently drawn, taken from the view's drawing cache.
     */
    public Bitmap convertViewToBitmap(Activity context) {
        View view = context.getWindow().getDecorView().findViewById(R.id.ll_background);
        // 截图前隐藏复制和分享按钮
        View imgCopy = view.findViewById(R.id.img_copy);
        imgCopy.setVisibility(View.GONE);
        View llShare = view.findViewById(R.id.ll_share);
        llShare.setVisibility(View.GONE);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Copied out at the view's size before destroyDrawingCache releases the cache bitmap.
        Bitmap rowBit = Bitmap.createBitmap(bitmap, 0, 0, view.getWidth(), view.getHeight());

        view.destroyDrawingCache();
        // Only the share button is restored here; the copy icon stays hidden until initBaoCun
        // shows it.
        View llShareEnd = view.findViewById(R.id.ll_share);
        llShareEnd.setVisibility(View.VISIBLE);
        return rowBit;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // permissionHelper was created in initView with this activity as its PermissionInterface,
        // whose success and fail methods follow.
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        // Once storage is granted, code "1" saves the card and any other code shares it.
        if (requestCode == REQ_CODE_PICK_PHOTO) {
            try {
                // This name is used only by the save branch; shareInfo makes its own.
                String name = UUID.randomUUID().toString();
                if ("1".equals(code)) {
                    initBaoCun(name + ".jpg");
                } else {
                    shareInfo();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Assigned in initView.
     */
    private PermissionHelper permissionHelper;

    @Override
    public void requestPermissionsFail(int requestCode) {


        // initToast also closes any open progress dialog.
        initToast("保存图片需要该权限");
    }

    /**
     * Dismisses any earlier popup so only one shows, then builds a full-width popup 200 dp tall
     * over a half-dimmed screen that closes on an outside tap; it is shown against cj_l, the same
     * view shareInfo passes as anchorView.
     */
    private void openFenXiangPopupWindow(View anchorView) {
        //popwindow
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
        mCirclePop = EasyPopup.create()
                //加载布局
                .setContentView(OrganCardActivity.this, R.layout.view_fenxiang, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200))
                //设置背景是否昏暗
                .setBackgroundDimEnable(true)
                //设置昏暗的程度
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)  //设置进入退出动画
                //是否允许点击PopWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }

    /**
     * 设置分享控件
     */
    private void setFenXiangOnPopupViewClick(EasyPopup fenxiangPupopView) {
        TextView open_sms_my = (TextView) fenxiangPupopView.findViewById(R.id.title);
        open_sms_my.setText("分享名片");
        View linearLayout = (LinearLayout) fenxiangPupopView.findViewById(R.id.fuzhi_l);
        // INVISIBLE rather than GONE keeps the copy entry's space, so the other buttons stay in
        // place.
        linearLayout.setVisibility(View.INVISIBLE);
        //微信
        linearLayout = fenxiangPupopView.findViewById(R.id.weixin_l);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //分享
                sharePlatform.share("weixin", "123", "456", file + "", null, null);
                mCirclePop.dismiss();

            }
        });

        //朋友圈
        linearLayout = fenxiangPupopView.findViewById(R.id.pengyou_l);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                sharePlatform.share("pengyou", "123", "456", file + "", null, null);
                mCirclePop.dismiss();

            }
        });

        // QQ空间
        linearLayout = fenxiangPupopView.findViewById(R.id.qz_l);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                sharePlatform.share("Qzone", "123", "456", file + "", null, null);
                mCirclePop.dismiss();

            }
        });
        // qq
        linearLayout = fenxiangPupopView.findViewById(R.id.qq_l);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                sharePlatform.share("qq", "123", "456", file + "", null, null);
                mCirclePop.dismiss();

            }
        });


        View tv_quxiao = fenxiangPupopView.findViewById(R.id.tv_quxiao);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.ShowToast("取消");
                // Closes the popup without sharing; the saved file stays on storage.
                mCirclePop.dismiss();

            }
        });
    }

    @Override
    public int setLayout() {
        // Layout resource for this screen.
        return R.layout.activity_organ_card;
    }

}

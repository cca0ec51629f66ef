/*
 * Lets a user edit and resubmit a bounty work entry made of a title, a description and either one
 * image or one video. onCreate fills the form from the launching Intent's extras. The add view
 * opens a single-item picker, for video when achievement_type is "0" and for an image otherwise,
 * and onActivityResult stores the pick in img_path or in selectList and video_url. On submit, an
 * image goes straight to saveimg, while a newly picked video is first uploaded by upVideo, whose
 * progress callback calls saveVido at 100%. Both save calls report to auditListHandler, which on
 * "succ" posts an EventBus event, opens the task card screen and closes this one.
 */
package com.braleren.zgz.member.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.Filename_Utils;
import com.braleren.zgz.base.util.ImgUtils;
import com.braleren.zgz.base.util.OssService;
import com.braleren.zgz.member.bean.single_task_list_info;
import com.braleren.zgz.member.wode.activity.mem_bounty_task_card_activity;
import com.braleren.zgz.organ.util.PictureSelectores;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：接赏-编辑发布-个人勋章类接单 赏金-接单作品编辑发布页
 */
public class bounty_receive_activity extends AbstractCwdtActivity {

    private ImageView de_img;
    private ImageView add_img;
    private TextView tijiao_tv;
    private EditText task_title;
    private EditText task_intro;
    private TextView dz_tv;
    private TextView dztype_tv;
    /**
     * Set to the PictureMimeType constant just before each picker launch.
     */
    private int type;//选取图片类型
    private String pktype = "";
    /**
     * Base64 text of the last compressed picked image, sent by saveimg as "url"; empty means no
     * new image was picked or it was deleted.
     */
    private String img_path = "";//上传后台的字符串
    /**
     * Copied from the "achievement_type" extra; "0" selects the video path in both the add and
     * submit handlers, and any other value, including the default empty string, selects the image
     * path.
     */
    private String send_type = "";//发布类型
    private String activity_id = "";//赏金活动id
    private String task_id = "";//赏金任务id
    private String item_id = "";//赏金任务要求id
    /**
     * Holds the local path of a freshly picked video until upVideo replaces it with the generated
     * upload name; empty means no new video.
     */
    private String video_url = "";//视频
    /**
     * Starts as an empty object so it stays non-null when the Intent has no "info" extra.
     */
    private single_task_list_info itemData = new single_task_list_info();
    /**
     * Result of the video picker; element 0 is the file that upVideo uploads.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Kept because initView, both save methods and the result handler read extras from it after
     * onCreate returns.
     */
    Intent intent1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bounty_receive);
        PrepareComponents();
        intent1 = getIntent();
        tijiao_tv = (TextView) findViewById(R.id.tijiao_tv);
        task_title = (EditText) findViewById(R.id.task_title);//作品名称
        task_intro = (EditText) findViewById(R.id.task_intro);//作品描述
        // Runs before initView fills the field, so it only covers text the layout supplies.
        task_intro.setSelection(task_intro.getText().length());
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // Only replaces the default itemData when the extra is present.
        if (getIntent().getSerializableExtra("info") != null) {//编辑传来的集合
            itemData = (single_task_list_info) getIntent().getSerializableExtra("info");
        }
        SetAppTitle("编辑");
        initView();
    }

    private void initView() {
        String task_title1 = intent1.getStringExtra("task_title");
        task_title.setText(task_title1);//作品名称
        // Puts the cursor after the prefilled title so typing appends to it.
        task_title.setSelection(task_title.getText().length());
        String task_intro1 = intent1.getStringExtra("task_intro");
        task_intro.setText(task_intro1);//作品描述
        // With no extra, send_type stays empty and the screen behaves as an image entry.
        if (intent1.getStringExtra("achievement_type") != null) {//判断是否是视频
            send_type = intent1.getStringExtra("achievement_type");
        }
        add_img = (ImageView) findViewById(R.id.add_img);//上传图片/视频
        de_img = (ImageView) findViewById(R.id.de_img);//删除
        String image = intent1.getStringExtra("image");//图片链接
        // Shows the entry's existing image; if the load fails, Glide puts R.drawable.zhanwei in
        // its place.
        Glide.with(this).load(image)
                .apply(new RequestOptions().centerCrop()
                .error(R.drawable.zhanwei))
                .into(add_img);

        //上传视频或者图片
        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video picker's request code has to match the video case in onActivityResult.
                if ("0".equals(send_type)) {
                    type = PictureMimeType.ofVideo();
                    // Request code PictureConfig.CHOOSE_REQUEST, a single video. It must match the
                    // video case in onActivityResult.
                    PictureSelectores.takePhoto(type, true, bounty_receive_activity.this, 1, false, true, PictureConfig.CHOOSE_REQUEST);
                } else {
                    initTake_phone();//调用照相
                }
            }
        });
        //删除图片或者视频
        de_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both media slots and selectList, so a later submit sees no new media, and
                // restores the add icon.
                img_path = "";
                video_url = "";
                selectList.clear();
                de_img.setVisibility(View.GONE);
                add_img.setImageResource(R.drawable.addimg_1x);
            }
        });
        tijiao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-media check only runs when the "isnotedit" extra is present; without
                // it, submit goes ahead even if img_path and video_url are both empty.
                if (intent1.getStringExtra("isnotedit") != null) {//判断是否编辑界面过来  否，需要判断
                    if ("".equals(video_url) && "".equals(img_path)) {//判断是否有图片或者视频
                        Toast toast = Toast.makeText(bounty_receive_activity.this, "请添加自己的一份照片或者视频", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                }
                //提交作品
                if ("0".equals(send_type)) {//视频提交几种情况
                    // A non-empty video_url means a video was picked, and its local file must be
                    // uploaded before saving. Empty means the existing video is kept, and saveVido gets "".
                    if (!"".equals(video_url)) {//上传视频
                        // video_url only becomes non-empty in onActivityResult together with a
                        // non-empty selectList, and delete clears both, so element 0 exists here.
                        upVideo(selectList.get(0).getPath());
                    } else {
                        saveVido(video_url);//编辑页提交（有视频链接）
                    }
                } else {
                    //提交给服务器
                    saveimg(img_path);
                }

            }
        });

        btn_TopLeftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // Hides the keyboard first so it does not stay on screen after the activity
                // closes.
                KeyboardUtils.hideSoftInput(bounty_receive_activity.this);
                bounty_receive_activity.this.finish();
            }
        });
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void initTake_phone() {
        type = PictureMimeType.ofImage();
        // Request code 505 must match the image case in onActivityResult.
        PictureSelectores.takePhoto(type, true, this, 1, false, true, 505);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and leaves all stored media unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 505://图片回调
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    try {
                        for (LocalMedia localMedia : result) {
                            // Decodes the compressed file and re-encodes it as Base64 at quality
                            // 60; with the picker capped at one item, a single pass sets img_path,
                            // and a failed decode is caught below and leaves img_path as it was.
                            img_path = ImgUtils.Bitmap2StrByBase64(ImgUtils.decodeFile(localMedia.getCompressPath()), 60);
                            de_img.setVisibility(View.VISIBLE);
                            Glide.with(this).load(Uri.fromFile(new File(localMedia.getCompressPath()))).into(add_img);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST://视频回调
                    List<LocalMedia> result1 = PictureSelector.obtainMultipleResult(data);
                    // A new pick replaces the earlier one, so element 0 is the video shown and uploaded.
                    selectList.clear();
                    selectList.addAll(result1);
                    if (selectList.size() > 0) {
                        de_img.setVisibility(View.VISIBLE);
                        Glide.with(this).load(Uri.fromFile(new File(selectList.get(0).getPath()))).into(add_img);
                        // Storing the local path makes video_url non-empty, which is what routes
                        // submit through upVideo.
                        video_url = selectList.get(0).getPath();
                    }
                    break;
            }
        }
    }

    /**
     * 保存编辑视频的接口
     */
    private void saveVido(String url) {
        // Saves the work with achievement_type "0"; url is the local video path passed from
        // upVideo, or "" when the existing video is kept.
        showProgressDialog("", "");
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "bountyactivity_receive_works");
        getJsonBase.optmap.put("method", "saveWorks");

        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("activity_id", intent1.getStringExtra("activity_id"));
        getJsonBase.optmap.put("task_id", intent1.getStringExtra("task_id"));
        getJsonBase.optmap.put("item_id", intent1.getStringExtra("item_id"));
        getJsonBase.optmap.put("receive_title", task_title.getText().toString());
        getJsonBase.optmap.put("receive_intro", task_intro.getText().toString());
        getJsonBase.optmap.put("achievement_type", "0");
        getJsonBase.optmap.put("up-url", Filename_Utils.getFileNameNoEx(url));
        String video_urlup = "";
        String video_url1 = "";
        // Worked case: after upVideo sets video_url to a generated name such as "abc123",
        // lastIndexOf returns -1, so video-up-name becomes "abc123" and video-url becomes the
        // fixed prefix followed by "abc123". With an empty video_url both fields are sent as "".
        if (!"".equals(video_url)) {
            String video_url2 = video_url.trim();
            int i = video_url2.lastIndexOf("/");
            String substring = video_url2.substring(i + 1);
            video_url1 = "http://video.host.example/" + video_url;//视频名称
            video_urlup = substring;//上传成功后的视频名称
        }
        getJsonBase.optmap.put("video-url", video_url1);
        getJsonBase.optmap.put("up-url", video_url);
        // File name plus extension of the local video, built from the url argument rather than
        // from video_url.
        getJsonBase.optmap.put("video-name", Filename_Utils.getFileNameNoEx(url) + "." + Filename_Utils.getExtensionName(url));//文件名
        getJsonBase.optmap.put("video-up-name", video_urlup);//oss上传成功后的视频名称
        getJsonBase.optmap.put("url", "");
        // Both save methods share this handler, so success and failure are handled the same way
        // for images and videos.
        getJsonBase.dataHandler = auditListHandler;
        getJsonBase.RunDataAsync();
    }

    /**
     * 保存编辑图片的接口
     */
    private void saveimg(String imgvide) {
        // Saves the work with achievement_type "1"; the image goes in "url" as the Base64 text, or
        // "" when no new image was picked.
        showProgressDialog("", "");
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "bountyactivity_receive_works");
        getJsonBase.optmap.put("method", "saveWorks");

        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("activity_id", intent1.getStringExtra("activity_id"));
        getJsonBase.optmap.put("task_id", intent1.getStringExtra("task_id"));
        getJsonBase.optmap.put("item_id", intent1.getStringExtra("item_id"));
        getJsonBase.optmap.put("achievement_type", "1");
        getJsonBase.optmap.put("receive_title", task_title.getText().toString());
        getJsonBase.optmap.put("receive_intro", task_intro.getText().toString());
        getJsonBase.optmap.put("url", imgvide);//图片
        getJsonBase.dataHandler = auditListHandler;
        getJsonBase.RunDataAsync();
    }

    /**
     * 保存作品结果处理
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the dialog opened by saveVido or saveimg whatever the outcome.
            closeProgressDialog();
            // arg1 of 0 means a response arrived; any other value is shown as a system error.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    // The response is a JSON string; only its status and msg are read.
                    single_base_info info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<String>>() {
                    });
                    if ("succ".equals(info.getStatus())) {
                        // Posts "editsucc" before leaving so that EventBus subscribers can react
                        // to the saved edit.
                        EventBus.getDefault().post(new MessageEvent("editsucc", "editsucc"));
                        Intent intent = new Intent(bounty_receive_activity.this, mem_bounty_task_card_activity.class);
                        intent.putExtra("task_id", intent1.getStringExtra("task_id"));
                        startActivity(intent);
                        // Finishing means Back from the card screen does not return to this form.
                        finish();
                    } else {
                        Tools.ShowToast(info.getMsg());
                    }
                }
            } else {
                Tools.ShowToast("系统错误");
            }
        }
    };

    /**
     * 上传视频
     */
    private void upVideo(final String video_up) {
        // The generated name is used as the upload's object name and stored in video_url, so
        // saveVido builds the uploaded name from it.
        String filename = Filename_Utils.SJ_Num();
        video_url = filename;
        Log.e("filename：", "" + Filename_Utils.SJ_Num());
        String Endpoint = "https://oss-cn-beijing.aliyuncs.com";//地域Endpoint
        final String bucketName = "asvideo-r";//上传地址：空间名称
        String stsServer = "https://sts.host.example/sts-server/sts.php";
        // initOSSClient runs before beginupload so the client exists when the upload starts.
        OssService ossService = new OssService(this, Endpoint, bucketName, stsServer);
        ossService.initOSSClient();
        ossService.beginupload(this, filename, video_up);
        ossService.setProgressCallback(new OssService.ProgressCallback() {

            @Override
            public void onProgressCallback(final double progress) {
                Log.e("上传进度：", progress + "");
                // saveVido reads the EditTexts and shows a dialog, so it is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a progress value of exactly 100.0 triggers the save; video_up is
                        // the local path, used by saveVido for the file name fields.
                        if (progress == 100.0) {
                            //上传完成，提交给服务器
                            saveVido(video_up);
                        }
                    }
                });
            }
        });

    }
}

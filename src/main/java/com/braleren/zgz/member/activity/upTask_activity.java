/*
 * Lets the user submit work for a task card, either one video or one image, with a title. The task
 * arrives as the "info" extra, and its achievement_type picks the mode: "0" means video, anything
 * else means image. The add button opens the media picker, and onActivityResult keeps either the
 * local video path or the image as Base64 text. Submitting an image posts it straight away.
 * Submitting a video first uploads the file to object storage under a generated name, and only
 * when progress reaches 100 posts the record. Both posts end in auditListHandler, which opens the
 * works list on success.
 */
package com.braleren.zgz.member.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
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
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.Filename_Utils;
import com.braleren.zgz.base.util.ImgUtils;
import com.braleren.zgz.base.util.OssService;
import com.braleren.zgz.member.bean.single_task_list_info;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.braleren.zgz.organ.util.PictureSelectores;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传任务作品打卡
 */
public class upTask_activity extends AbstractCwdtActivity {
    private String pktype = "";//上传作品类型 0视频 1图片
    /**
     * Holds the picker mime type chosen in the last add-button click.
     */
    private int type;
    private ImageView add_img,de_img;
    private TextView dz_tv,tijiao_tv,dztype_tv;
    private EditText tile_et;
    /**
     * Base64 text of the chosen image, sent as "url"; it stays empty until an image is picked.
     */
    private String img_path = "";
    /**
     * First holds the local path of the picked video. upVideo then overwrites it with the
     * generated upload name, which saveVido sends as "up-url".
     */
    private String video_url = "";

    /**
     * Starts as an empty object so the getters in initView still have a target when no "info"
     * extra is passed.
     */
    private single_task_list_info itemData = new single_task_list_info();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //输入法弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.uptask_activity);
        PrepareComponents();
        // 修改状态栏颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

        if (getIntent().getSerializableExtra("info") != null) {
            itemData = (single_task_list_info) getIntent().getSerializableExtra("info");
        }
        SetAppTitle("上传任务作品");
        initView();
    }


    private void initView() {
        dz_tv = findViewById(R.id.dz_tv);
        dz_tv.setText(itemData.getRule_title());
        tijiao_tv = findViewById(R.id.tijiao_tv);
        dztype_tv = findViewById(R.id.dztype_tv);
        pktype = itemData.getAchievement_type();
        // Any value other than "0", including a missing one, is labelled and handled as an image.
        if("0".equals(itemData.getAchievement_type())){
            dztype_tv.setText("视频");
        }else {
            dztype_tv.setText("图片");
        }
        tile_et = findViewById(R.id.tile_et);
        add_img = findViewById(R.id.add_img);
        de_img = findViewById(R.id.de_img);
        add_img.setBackgroundResource(R.drawable.addimg_1x);


        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(pktype)){
                    //上传视频
                    type = PictureMimeType.ofVideo();
                    // PictureConfig.CHOOSE_REQUEST must match the video case in onActivityResult.
                    PictureSelectores.takePhoto(type,true,upTask_activity.this,1,false,true,PictureConfig.CHOOSE_REQUEST);
                }else {
                    //上传图片
                    initTake_phone();
                }
            }
        });

        de_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_path = "";
                video_url = "";
                // This handler empties selectList. The CHOOSE_REQUEST case also empties it before
                // adding a new pick, so index 0 always holds the latest video.
                selectList.clear();
                de_img.setVisibility(View.GONE);
                add_img.setBackgroundResource(R.drawable.addimg_1x);

            }
        });

        tijiao_tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //视频需先调用阿里云上传，上传后调用接口保存信息
                if("0".equals(pktype)){
                    // Uses the first picked video's local path when one is selected. Otherwise it
                    // uses video_url, which the delete button may have reset.
                    upVideo(selectList.isEmpty() ? video_url : selectList.get(0).getPath());
                }else {
                    saveimg(img_path);
                }


            }
        });
    }



    private void initTake_phone() {
        type = PictureMimeType.ofImage();
        // Request code 505 must match the image case in onActivityResult.
        PictureSelectores.takePhoto(type,true,upTask_activity.this,1,false,true,505);
    }

    /**
     * Media returned by the video picker. The add and delete handlers and the submit button all
     * work on its first element.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, leave the current selection
        // untouched.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:// 视频选择
                        List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                        selectList.clear();
                        selectList.addAll(selectMedia);
                        if(selectList.size()>0){
                            de_img.setVisibility(View.VISIBLE);
                            Glide.with(this).load(Uri.fromFile(new File(selectList.get(0).getPath()))).into(add_img);//缩略图
                            video_url = selectList.get(0).getPath();
                        }
                        break;
                    case 505:// 图片选择
                        List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                        try{
                            // Each picked image overwrites img_path and the thumbnail, so if
                            // several come back only the last one is kept. Any decode failure is
                            // only logged, and the earlier img_path stays.
                            for (LocalMedia media : selectList2){
                                Bitmap img_photo = ImgUtils.decodeFile(media.getCompressPath());
                                img_path = ImgUtils.Bitmap2StrByBase64(img_photo, 60);
                                Glide.with(this).load(Uri.fromFile(new File(media.getCompressPath()))).into(add_img);//缩略图;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * filePath is the local video path and supplies the original name and extension. video_url by
     * now holds the generated upload name. For example, "dir/abc.mp4" yields "abc.mp4", and a name
     * with no "/" is used whole, since lastIndexOf returns -1.
     */
    private void saveVido(String filePath){
        //将 video_url  截取后半段
        String vedioname = video_url.trim();
        String filename = vedioname.substring(vedioname.lastIndexOf("/")+1);
        // Opens the progress dialog that auditListHandler closes when the reply arrives.
        showProgressDialog("", "");

           getJsonBase pajaxJson = new getJsonBase();
           pajaxJson.optmap.put("ctlname", "task_task_challenge");
           pajaxJson.optmap.put("method", "saveChallenge");
           pajaxJson.optmap.put("achievement_type", pktype);
           pajaxJson.optmap.put("login_name", Const.login_name);//发布者 登录名
           pajaxJson.optmap.put("rule_id",itemData.getRule_id()); //挑战卡id
           pajaxJson.optmap.put("task_title", tile_et.getText().toString()); //作品标题
           pajaxJson.optmap.put("up-url",video_url);//上传到阿里云的文件名
           pajaxJson.optmap.put("video-url","http://video.host.example/"+video_url);//视频地址
           pajaxJson.optmap.put("video-name", Filename_Utils.getFileNameNoEx(filePath)+"."+Filename_Utils.getExtensionName(filePath)); //文件名字
           pajaxJson.optmap.put("video-up-name",filename); //上传后的文件名

           pajaxJson.dataHandler = auditListHandler;
           pajaxJson.RunDataAsync();
    }

    /**
     * Sends the Base64 image as "url". An empty string is sent if no image was picked or the pick
     * was deleted.
     */
    private void saveimg(String imgpath){
        showProgressDialog("", "");

        getJsonBase pajaxJson = new getJsonBase();
        pajaxJson.optmap.put("ctlname", "task_task_challenge");
        pajaxJson.optmap.put("method", "saveChallenge");
        pajaxJson.optmap.put("login_name", Const.login_name);//发布者 登录名
        pajaxJson.optmap.put("rule_id",itemData.getRule_id()); //挑战卡id
        pajaxJson.optmap.put("task_title", tile_et.getText().toString()); //作品标题
        pajaxJson.optmap.put("achievement_type", pktype);
        pajaxJson.optmap.put("url",imgpath); //图片Base64数据

        pajaxJson.dataHandler = auditListHandler;
        pajaxJson.RunDataAsync();
    }

    /**
     * Closes the progress dialog before anything else, so it is dismissed on both success and
     * error replies. A "succ" status opens the works list and finishes this screen; any other
     * status shows the server message.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            switch (msg.arg1) {
                case 0://成功获取到新数据
                    if (msg.obj != null) {
                        String strResult = (String) msg.obj;
                        single_base_info _list = JSON.parseObject(strResult, new TypeReference<single_base_info<String>>() {
                        });
                        if ("succ".equals(_list.getStatus())) {
                            // 挑战成功跳转
                            Intent intent = new Intent(upTask_activity.this, mem_mrwzp_activity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Tools.ShowToast(_list.getMsg());
                        }
                    }
                    break;
                default:
                    Tools.ShowToast("系统错误");
                    break;
            }
        }
    };


    private void upVideo(String filePath){
        // The one generated name is both the object key for the upload and the value later sent as
        // "up-url" by saveVido.
        String filename = video_url = Filename_Utils.SJ_Num();
        Log.e("filename：",""+Filename_Utils.SJ_Num());
        OssService ossService = new OssService(
                this,
                "https://oss-cn-beijing.aliyuncs.com",
                "asvideo-r",
                "https://sts.host.example/sts-server/sts.php"
                );
        // The client is set up before beginupload starts the transfer of the local file under the
        // generated name.
        ossService.initOSSClient();
        ossService.beginupload(this,filename,filePath);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                Log.e("上传进度：",""+progress);
                // Progress arrives off the main thread. saveVido is moved to the UI thread because
                // it reads the title field and shows a dialog, and it runs only when progress
                // equals 100.0.
                upTask_activity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if(progress == 100.0){
                            saveVido(filePath);
                        }
                    }
                });
            }
        });
    }
}

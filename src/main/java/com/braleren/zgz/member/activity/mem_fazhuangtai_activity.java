/*
 * Composes and submits a post made of text plus either up to nine images or one video. Picked
 * images are Base64-encoded straight away into base64_list, and the save request sends that array.
 * A picked video is first uploaded with OssService under a generated name. When the upload reports
 * 100 progress, saveVido sends the save request. Both kinds of request reply through
 * auditListHandler, which posts an EventBus refresh event and closes the screen on success. The
 * classroom-dynamic library, opened for result 102, appends a phrase to the text and prepends its
 * id to the id list.
 */
package com.braleren.zgz.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.renvora.plat.data.GlobalData;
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
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDynamicLibraryActivity;
import com.braleren.zgz.organ.util.BitmapFormUri;
import com.braleren.zgz.organ.util.FullyGridLayoutManager;
import com.braleren.zgz.organ.util.GridImageAdapter;
import com.braleren.zgz.organ.util.PictureSelectores;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class mem_fazhuangtai_activity extends AbstractCwdtActivity implements View.OnClickListener {

    /**
     * The picture and video buttons open the picker, and the edit-text button toggles the soft
     * keyboard.
     */
    private ImageView img_pic,img_videp,img_edtext;
    private TextView tv_comment;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds one Base64 string per image that encoded without error, in pick order; it is sent as
     * dynamic_image.
     */
    private List<String> base64_list = new ArrayList<>();
    /**
     * Chooses the branch in initSvaeData; it is set from the MIME type of each picker result.
     */
    private int fili_type = 0 ;// 0代表是图片， 1代表是视频
    /**
     * Holds the generated upload name, set in upVideo before the upload starts, and read by
     * saveVido.
     */
    private String video_url = "";

    private String arrange_detail_id;
    /**
     * Comma-separated ids collected from the library screen; each new id goes in front.
     */
    private String id ;
    private Bundle mBundle;
    private TextView classroom_dynamic;
    /**
     * True after showInput, so the next edit-text button click hides the keyboard instead.
     */
    private boolean border = false;
    private LinearLayout ll_edttext;

    private RecyclerView recyview;
    /**
     * The PictureMimeType of the current selection; it gates picker buttons and picks image or
     * video preview.
     */
    private int type;
    private GridImageAdapter adapter;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener;
    private String text = "" ;
    private EditText et_fengxiang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_fazhuangtai_activity);
        PrepareComponents();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

        Intent intent = getIntent();
        arrange_detail_id = intent.getStringExtra("arrange_detail_id");
        id = intent.getStringExtra("id");
        // Assign only when the extra exists, so text stays "" rather than null.
        if(intent.getStringExtra("text")!=null){
            text = intent.getStringExtra("text");
        }

        mBundle = intent.getExtras();
        SetAppTitle("发动态");
        initView();
    }

    private void initView() {
        ll_edttext = findViewById(R.id.ll_edttext);
        ll_edttext.setOnClickListener(this);
        classroom_dynamic = findViewById(R.id.classroom_dynamic);
        recyview = findViewById(R.id.recyview);
        classroom_dynamic.setOnClickListener(this);
        img_pic = findViewById(R.id.img_pic);
        et_fengxiang = findViewById(R.id.et_fengxiang);
        img_pic.setOnClickListener(this);
        tv_comment = findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        img_videp = findViewById(R.id.img_videp);
        img_videp.setOnClickListener(this);
        img_edtext = findViewById(R.id.img_edtext);
        img_edtext.setOnClickListener(this);

        if(mBundle!=null){
            // The library button is shown only when the caller passed the extra classroomDynamic
            // with that same string as its value.
            if("classroomDynamic".equals(mBundle.getString("classroomDynamic"))){
                classroom_dynamic.setVisibility(View.VISIBLE);
            }
        }

        // Three columns, so the up to nine thumbnails fill at most three rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyview.setLayoutManager(manager);
        /**
         * 点击加号添加图片的回调方法
         */
        onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // A video blocks further picks. Otherwise the picker opens with ofAll when nothing is
                // selected, so an image or a video may come back; with images selected it offers
                // images only. type is reset here and then corrected from the real
                // MIME type in onActivityResult.
                if(type==PictureMimeType.ofVideo()&&selectList.size()>0){
                    initToast("只能选择一个视频");
                }else{
                    type=PictureMimeType.ofImage();
                    // Remaining room up to the limit of 9, matching adapter.setSelectMax(9).
                    PictureSelectores.takePhoto(selectList.size()>0?PictureMimeType.ofImage():PictureMimeType.ofAll(),true,mem_fazhuangtai_activity.this,9-selectList.size(),false,true,PictureConfig.CHOOSE_REQUEST);
                }

            }
        };
        adapter = new GridImageAdapter(this,onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyview.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Images open in the gallery preview at the tapped position; a video plays from
                // its local path.
                if (selectList.size() > 0 && type==PictureMimeType.ofImage()) {
                    // 预览图片
                    PictureSelector.create(mem_fazhuangtai_activity.this).externalPicturePreview(position, selectList);

                }else if (selectList.size() > 0 && type==PictureMimeType.ofVideo()) {
                    // 预览视频
                    LocalMedia media = selectList.get(position);
                    String videoPath = media.getPath();
                    PictureSelector.create(mem_fazhuangtai_activity.this).externalPictureVideo(videoPath);
                }
            }
        });
    }
    /**
     * Handles replies to both save requests; arg1 of 0 means a reply arrived, with the JSON text
     * in obj.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            int tag = msg.arg1;
            if (tag == 0) {
                if (msg.obj != null) {
                    // The status field decides the outcome; on failure the server's message is
                    // shown as a toast.
                    single_base_info single_base_info = com.alibaba.fastjson.JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<String>>() {
                    });
                    if ("succ".equals(single_base_info.getStatus())) {
                        // Sends the event before finish so listening screens can reload their
                        // lists.
                        EventBus.getDefault().post(new MessageEvent("", "sx"));
                        finish();
                    } else {
                        initToast(single_base_info.getMsg());
                    }
                }
            }else{
                initToast("系统错误");
            }
        }
    };

    private void initSvaeData() {
        // With images, the text and Base64 array are sent at once; with a video, upVideo runs
        // first and the save waits for its progress callback.
        if(fili_type == 0){
            String et_dy = et_fengxiang.getText().toString();
            showProgressDialog("","");
            getJsonBase requestForId = new getJsonBase();
            requestForId.optmap.put("ctlname","train_dynamic");
            requestForId.optmap.put("method","saveDynamic");
            requestForId.optmap.put("login_name",Const.login_name);
            requestForId.optmap.put("student_id",(String) GlobalData.getSharedData("student_id"));
            // If no image was picked, an empty array is sent.
            String dynamic_image[] = base64_list.toArray(new String[base64_list.size()]);
            requestForId.optmap.put("arrange_detail_id",arrange_detail_id);
            requestForId.optmap.put("dynamic_detail",et_dy);
            requestForId.optmap.put("id",id);
            requestForId.optmap.put("dynamic_image",dynamic_image);
            requestForId.dataHandler = auditListHandler;
            requestForId.RunDataAsync();
        }else{
            upVideo(selectList.get(0).getPath());
        }
    }
    private void saveVido(String path) {
        text = et_fengxiang.getText().toString();
        String trimmedUrl = video_url.trim();
        // For example, a name "dir/clip.mp4" gives "clip.mp4"; with no slash, lastIndexOf returns
        // -1, so the whole string is kept.
        String video_up_name = trimmedUrl.substring(trimmedUrl.lastIndexOf("/") + 1);// 1.避免带文件夹，只要截取获得文件名即可  2.文件夹用的是“/”，所以找到最后出现的/的后缀
        showProgressDialog("","");
        getJsonBase requestForId = new getJsonBase();
        requestForId.optmap.put("ctlname","train_dynamic");
        requestForId.optmap.put("method","saveDynamic");
        requestForId.optmap.put("login_name",Const.login_name);
        requestForId.optmap.put("student_id",(String) GlobalData.getSharedData("student_id"));
        requestForId.optmap.put("arrange_detail_id",arrange_detail_id);
        requestForId.optmap.put("dynamic_detail",text);
        requestForId.optmap.put("id",id);
        requestForId.optmap.put("up-url",""+video_url);
        requestForId.optmap.put("video-url","http://video.sample-school.example/"+video_url);
        // Rebuilds the local file name from its base name and extension, so "/sdcard/a.mp4" gives
        // "a.mp4".
        requestForId.optmap.put("video-name", Filename_Utils.getFileNameNoEx(path)+"."+Filename_Utils.getExtensionName(path));
        requestForId.optmap.put("video-up-name",video_up_name);
        requestForId.dataHandler = auditListHandler;
        requestForId.RunDataAsync();


    }

    private void initToast(String str) {
        Tools.ShowToast(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The batch type is taken from the first item alone; "image/jpeg" gives
                    // "image", while "video/mp4" gives a prefix that leads to the video branch.
                    String mimePrefix = images.get(0).getPictureType().substring(0,5);
                    if("image".equals(mimePrefix)){
                        type=PictureMimeType.ofImage();
                    }else{
                        type=PictureMimeType.ofVideo();
                    }
                    if(type == PictureMimeType.ofImage()){
                        // Each image is encoded now, so submitting does no file reading; a read
                        // failure shows a toast for that file.
                        for (LocalMedia media : images){
                            try {
                                ImgUtils.decodeFile(media.getPath());
                                String imagebase64 = BitmapFormUri.getBytes(mem_fazhuangtai_activity.this,media.getPath());
                                base64_list.add(imagebase64);
                            } catch (IOException e) {
                                e.printStackTrace();
                                initToast("图片读取失败");
                            }
                        }
                        fili_type = 0;
                        // Results are appended, not replaced, so repeated picks add up until the
                        // nine-item limit.
                        selectList.addAll(images);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();

                    }else if(type == PictureMimeType.ofVideo()){
                        fili_type = 1;
                        selectList.addAll(images);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();

                    }

                    break;
                case 102:
                    if(data !=null){
                        // The first return sets id to the returned value; a later return of "7"
                        // onto "5" gives "7,5".
                        id = id == null ? data.getStringExtra("id") : data.getStringExtra("id")+","+id;
                        // The phrase is appended to what is already typed, and the cursor is moved
                        // to the end.
                        text = et_fengxiang.getText().toString() +data.getStringExtra("phrase_text");
                        et_fengxiang.setText(text);
                        et_fengxiang.setSelection(text.length());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pic:
                // Images are blocked only while a video is selected; the picker allows 9 minus the
                // current count, so three picked leaves six.
                if(fili_type ==1 &&selectList.size()>0){
                    initToast("由于正在选择视频，照片暂时无法选择");
                }else{
                    type=PictureMimeType.ofImage();
                    PictureSelectores.takePhoto(type,true,mem_fazhuangtai_activity.this,9-selectList.size(),false,true,PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.img_videp:
                // A video may be picked only into an empty selection, and only one at a time.
                if(selectList.size()>0 && type ==PictureMimeType.ofImage()){
                    initToast("由于正在选择照片，视频暂时无法选择");
                }else if(selectList.size()>0){
                    initToast("只能选择一个视频");
                }else{
                    type=PictureMimeType.ofVideo();
                    PictureSelectores.takePhoto(type,true,mem_fazhuangtai_activity.this,1,false,true,PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.tv_comment:
                // Empty text stops the submit before any request or upload starts.
                if(TextUtils.isEmpty(et_fengxiang.getText().toString())){
                    Tools.ShowToast("请输入分享内容");
                    return;
                }
                initSvaeData();
                break;
            case R.id.img_edtext:
                if(border){
                    border = false;
                    KeyboardUtils.hideSoftInput(this);
                }else{
                    showInput(et_fengxiang);
                }
                break;
            case R.id.ll_edttext:
                showInput(et_fengxiang);
                break;
            case R.id.classroom_dynamic:
                Intent intent = new Intent(mem_fazhuangtai_activity.this, ClassroomDynamicLibraryActivity.class);
                startActivityForResult(intent,102);
                break;
        }
    }

    private void upVideo(final String path) {
        showProgressDialog("", "");
        // This name is the upload key, and saveVido later derives the server fields from it.
        video_url = Filename_Utils.SJ_Num();
        Log.e("filename：", "" + Filename_Utils.SJ_Num());
        OssService ossService = new OssService(this, "https://oss-cn-beijing.aliyuncs.com", "asvideo-r", "https://aliyun.sample-school.example/sts-server/sts.php");
        ossService.initOSSClient();
        ossService.beginupload(this, video_url, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(final double progress) {
                Log.e("上传进度：", "" + progress);
                // The callback may arrive off the main thread; saveVido reads the EditText and
                // shows a dialog, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only an exact value of 100 triggers the save, and the save runs once per
                        // call with that value.
                        if (progress == 100) {
                            saveVido(path);
                        }
                    }
                });
            }
        });
    }


    /**
     * 显示输入法
     */
    public void showInput(final EditText et) {
        // Marks the keyboard as shown so img_edtext toggles it off on the next click.
        border = true;
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The activity is removed from the default EventBus on each stop.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows and edits an organization's profile as a ListView: a header view with logo, name,
 * introduction, address, phone, a poster switch and a poster image or video, and rows of extra
 * images beneath it. loadData fetches the profile through getCommunityInfo_Interface, and
 * auditListHandler passes a successful result to initSetData, which fills the header and refills
 * the image list. Each edit opens a picker, the gallery or SaveCommunityActivity, and
 * onActivityResult routes the result by request code to one of the save or delete interfaces. All
 * of those report to saveCommunityHandler, which reloads the whole profile after a success. Fields
 * such as img_id and video_url carry state from a click, through the picker result, to the
 * request.
 */
package com.braleren.zgz.organ.my_organ.info;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.data.Permission;
import com.renvora.plat.util.Tools;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.Filename_Utils;
import com.braleren.zgz.base.util.OssService;
import com.braleren.zgz.gsyvideoplayer.SimplePlayer;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.info.bean.CommunityInfoBean;
import com.braleren.zgz.organ.my_organ.info.info_interface.getCommunityInfo_Interface;
import com.braleren.zgz.organ.my_organ.info.info_interface.getCommunityimg_Interface;
import com.braleren.zgz.organ.my_organ.info.info_interface.getDeleteIntroduction_Interface;
import com.braleren.zgz.organ.my_organ.info.info_interface.getDeletePropagate_Interface;
import com.braleren.zgz.organ.my_organ.info.info_interface.getSaveCommunity_Interface;
import com.braleren.zgz.organ.my_organ.info.info_interface.getSavePropagate_Interface;
import com.braleren.zgz.organ.my_organ.info.save.SaveCommunityActivity;
import com.braleren.zgz.alliance.activity.SelectPicActivity;
import com.braleren.zgz.organ.util.BitmapFormUri;
import com.braleren.zgz.organ.util.PictureSelectores;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/***
 * 机构 信息
 */
public class CommunitActivity extends BaseActivity implements AbsListView.OnScrollListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes for startActivityForResult. Each must be distinct so onActivityResult can
     * route the result. The picker calls also use PictureConfig.CHOOSE_REQUEST (video) and
     * 505 (image).
     */
    private final int img_cut = 189;
    private final int img_add = 288;
    private final int img_haibao = 388;
    private final int img_logo = 488;
    private final int call_back = 588;
    /**
     * Binds each row of list through initSetAdapterData; it is created once in initView and
     * refreshed with notifyDataSetChanged.
     */
    private CommonAdapter<CommunityInfoBean.ImageListBean> adapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back) RadioButton back;
    @BindView(R.id.tv_qr)
    TextView tvQr;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_jigou)
    TextView hideView;
    /**
     * Backing list of the adapter; initSetData clears and refills this same instance so the
     * adapter never needs a new reference.
     */
    private List<CommunityInfoBean.ImageListBean> list = new ArrayList<>();
    /**
     * Header view inflated in initView; onScroll also reads its bottom edge to decide whether
     * hideView is shown.
     */
    private View view;
    private Switch aSwitch;
    private ImageView img_log;
    private RelativeLayout hashaibao;
    private ImageView img_haibaos;
    RelativeLayout re_communityname, re_introduction, re_address, re_phone;
    TextView tv_communityname, tv_introduction, tv_address, tv_phone;

    private ImageView smallvideoplay;
    /**
     * Last profile loaded; it stays null until the first successful load, and onClick ignores most
     * views until then because they read its fields.
     */
    private CommunityInfoBean bean;
    /**
     * Media type handed to PictureSelectores, set to video or image right before each picker call.
     */
    private int type;
    /**
     * Glide options with the poster placeholder; rebuilt before poster and row loads and given
     * circleCrop for the logo.
     */
    private RequestOptions options;
    private LinearLayout ll_addimg, ll_addvideo;
    private String content = "";//回调更新数据块的信息
    /**
     * Id of the list image whose replace or delete button was tapped; read later by the img_cut
     * result and by the delete dialog's confirm button.
     */
    private String img_id;
    /**
     * Holds the local path of the picked video, then the generated upload name set by upVideo;
     * saveVido builds the remote URL from that name.
     */
    private String video_url = "";
    /**
     * Remote URL of the current poster video from the last load; handed to the player when the
     * play icon is tapped.
     */
    private String Video_url;
    /**
     * Request code for the storage permission, matched in onPermissionsGranted and
     * onPermissionsDenied.
     */
    private static final int StoragePermission = 0;
    private String img_path = "";
    private static int postion;
    /**
     * Holds only the media from the latest picker result; cleared before each refill.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public int setLayout() {
        // Layout the base activity inflates for this screen.
        return R.layout.activity_communit;
    }

    @Override
    public void initView() {
        // Placeholder and error image are the same, so a failed poster load looks like an empty
        // poster.
        options = new RequestOptions().placeholder(R.mipmap.img_propagate).error(R.mipmap.img_propagate);
        back.setVisibility(View.VISIBLE);
        title.setText("机构信息");
        // Rows are bound by initSetAdapterData with their own position; header positions are not
        // counted in it.
        adapter = new CommonAdapter<CommunityInfoBean.ImageListBean>(this, R.layout.organ_img_item, list) {
            @Override
            protected void convert(ViewHolder holder, CommunityInfoBean.ImageListBean bean, int postions) {
                initSetAdapterData(bean, holder, postions);
            }
        };
        listview.setAdapter(adapter);
        // Inflated without a parent because addHeaderView below attaches it to the ListView, so
        // the header scrolls with the images.
        view = LayoutInflater.from(this).inflate(R.layout.communit_item_heard, null);
        aSwitch = view.findViewById(R.id.sw_organ);//海报开关
        RelativeLayout ll_haibao = view.findViewById(R.id.ll_haibao);
        hashaibao = view.findViewById(R.id.hashaibao);
        img_haibaos = view.findViewById(R.id.img_haibao);
        ll_addimg = view.findViewById(R.id.ll_shangchuanhaibao);
        ll_addvideo = view.findViewById(R.id.ll_shangchuanvideo);
        img_log = view.findViewById(R.id.img_log);
        smallvideoplay = view.findViewById(R.id.smallvideoplay);
        // Alpha 50 of 255 leaves the replace button background mostly transparent over the poster.
        view.findViewById(R.id.bt).getBackground().setAlpha(50);
        View delete_bt = view.findViewById(R.id.delete_bt);
        delete_bt.getBackground().setAlpha(50);
        // Logo, poster delete, poster replace and the four info rows go through onClick below.
        img_log.setOnClickListener(this);
        delete_bt.setOnClickListener(this);
        view.findViewById(R.id.bt).setOnClickListener(this);
        tv_communityname = view.findViewById(R.id.tv_communityname);
        tv_introduction = view.findViewById(R.id.tv_introduction);
        re_communityname = view.findViewById(R.id.re_communityname);
        re_introduction = view.findViewById(R.id.re_introduction);
        re_communityname.setOnClickListener(this);
        re_introduction.setOnClickListener(this);
        tv_address = view.findViewById(R.id.tv_address);
        re_address = view.findViewById(R.id.re_address);
        re_address.setOnClickListener(this);
        tv_phone = view.findViewById(R.id.tv_phone);
        re_phone = view.findViewById(R.id.re_phone);
        re_phone.setOnClickListener(this);
        // The setOnClickListener calls further down replace these three listeners, because a view
        // keeps one click listener, so their clicks are handled by the anonymous listeners and
        // never reach onClick.
        ll_addimg.setOnClickListener(this);
        ll_addvideo.setOnClickListener(this);
        smallvideoplay.setOnClickListener(this);
        //图片更换
        ll_addimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SelectPicActivity returns the chosen image as a base64 extra, read under
                // img_haibao in onActivityResult.
                startActivityForResult(new Intent(CommunitActivity.this, SelectPicActivity.class), img_haibao);
            }
        });
        //视频更换
        ll_addvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = PictureMimeType.ofVideo();
                // The chosen video comes back under PictureConfig.CHOOSE_REQUEST and is uploaded
                // by upVideo.
                PictureSelectores.takePhoto(type, true, CommunitActivity.this, 1, false, true, PictureConfig.CHOOSE_REQUEST);
            }
        });
        //视频播放
        smallvideoplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommunitActivity.this, SimplePlayer.class);
                // Video_url is set only when the last load had a poster video.
                intent.putExtra("url", Video_url);
                startActivity(intent);
            }
        });
        // The server stores "0" for an open poster and "1" for a closed one, so each toggle sends
        // that value and then shows or hides the poster area.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {//开启
                    // setChecked in initSetData also fires this listener when the state changes,
                    // sending the loaded value back; the reload that follows sets the same state,
                    // so no further change fires.
                    initSaveCommunity("0", null);
                    ll_haibao.setVisibility(View.VISIBLE);
                } else {//关闭
                    initSaveCommunity("1", null);
                    ll_haibao.setVisibility(View.GONE);
                }
            }
        });
        // Added after setAdapter; the header becomes the first item of the list.
        listview.addHeaderView(view);
        // onScroll toggles hideView as the header scrolls away.
        listview.setOnScrollListener(this);
    }

    @Override
    public void loadData() {
        // Every load, and every reload after a save, goes through initGetList.
        initGetList();
    }

    /***
     * 获取机构信息
     */
    private void initGetList() {
        // The progress dialog is closed by auditListHandler whatever the outcome.
        showProgressDialog("", "");
        getCommunityInfo_Interface gcii = new getCommunityInfo_Interface();
        gcii.login_name = login_name;
        gcii.dataHandler = auditListHandler;
        // The request runs in the background and posts a Message to auditListHandler when done.
        gcii.RunDataAsync();
    }

    /**
     * arg1 of 0 with a non-null obj counts as a reply; status "succ" fills the screen, any other
     * status shows the server message, and other messages only close the dialog.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0 && msg.obj != null) {
                single_base_info<CommunityInfoBean> sb_info = new single_base_info<CommunityInfoBean>();
                sb_info = (single_base_info<CommunityInfoBean>) msg.obj;
                if ("succ".equals(sb_info.getStatus())) {
                    LogUtils.e(sb_info.getData().toString());
                    initSetData(sb_info.getData());
                } else {
                    initToast(sb_info.getMsg());
                }
            }
        }
    };

    /***
     * 显示机构信息
     * @param bean
     */
    private void initSetData(CommunityInfoBean bean) {
        //设置logo 和名称简介
        if (bean.getLogo() != null) {
            // Logo, name and introduction are stored in GlobalData before the EventBus post so
            // pages that refresh on it read the new values; null fields leave the stored values as
            // they were.
            GlobalData.SetSharedData("logo", bean.getLogo());
        }
        if (bean.getCommunity_name() != null) {
            GlobalData.SetSharedData("community_name", bean.getCommunity_name());
        }
        if (bean.getCommunity_introduction() != null) {
            GlobalData.SetSharedData("brief", bean.getCommunity_introduction());
        }
        //通知其他页面刷新
        EventBus.getDefault().post("需要刷新");
        // Stored before the views are filled; onClick and the edit screens read their current
        // values from it.
        this.bean = bean;
        // Null fields are shown as empty text so text from an earlier load does not remain.
        if (bean.getCommunity_name() != null) {
            tv_communityname.setText(bean.getCommunity_name());
        } else {
            tv_communityname.setText("");
        }
        if (bean.getCommunity_introduction() != null) {
            tv_introduction.setText(bean.getCommunity_introduction());
        } else {
            tv_introduction.setText("");
        }

        if (bean.getCommunity_address() != null) {
            tv_address.setText(bean.getCommunity_address());
        } else {
            tv_address.setText("");
        }

        if (bean.getPhone() != null) {
            tv_phone.setText(bean.getPhone());
        } else {
            tv_phone.setText("");
        }

        // Only "0" and "1" change the switch; null or any other value leaves it in its previous
        // state.
        if (bean.getIs_open() != null) {
            if (bean.getIs_open().equals("0")) {//开启
                aSwitch.setChecked(true);
            } else if (bean.getIs_open().equals("1")) {//关闭
                aSwitch.setChecked(false);
            }
        }
        //机构logo
        if (bean.getLogo() != null) {
            // The logo is drawn circle-cropped into img_log; a null logo leaves the previous
            // image.
            Glide.with(this).load(bean.getLogo()).apply(options.circleCrop()).into(img_log);
        }
        //海报
        if (bean.getPropagate_image() != null || (bean.getPropagate_video() != null && bean.getPropagate_video().getVideo_url() != null)) {
            //图片
            hashaibao.setVisibility(View.VISIBLE);
            // A poster exists when there is an image or a video URL; the image takes priority, so
            // with both set the image is shown and the play icon stays hidden.
            options = new RequestOptions().placeholder(R.mipmap.img_propagate).error(R.mipmap.img_propagate);
            ll_addimg.setVisibility(View.GONE);
            ll_addvideo.setVisibility(View.GONE);
            img_haibaos.setVisibility(View.VISIBLE);
            // Image poster: the play icon is hidden and the image is drawn into img_haibaos.
            if (bean.getPropagate_image() != null) {
                smallvideoplay.setVisibility(View.GONE);
                Glide.with(this).load(bean.getPropagate_image()).apply(options).into(img_haibaos);
            }
            //视频
            else if (bean.getPropagate_video().getVideo_url() != null) {
                // Video poster: the play icon is shown, its URL is kept for the player, and Glide
                // draws a frame from the video URL as the preview.
                smallvideoplay.setVisibility(View.VISIBLE);
                Video_url = bean.getPropagate_video().getVideo_url();
                Glide.with(this).load(bean.getPropagate_video().getVideo_url()).apply(options).into(img_haibaos);
            }
        } else {
            // No poster: the preview is hidden and both upload entries are shown.
            hashaibao.setVisibility(View.GONE);
            ll_addimg.setVisibility(View.VISIBLE);
            ll_addvideo.setVisibility(View.VISIBLE);
        }

        // The old rows are dropped first; a null or empty image list leaves the list empty.
        if (list.size() > 0) {
            list.clear();
        }
        if (bean.getImage_list() != null && bean.getImage_list().size() > 0) {
            list.addAll(bean.getImage_list());
        }
        // Redraws the rows after the list was replaced.
        adapter.notifyDataSetChanged();
    }

    /***
     * 图片item
     * @param c
     * @param holder
     * @param position
     */
    private void initSetAdapterData(final CommunityInfoBean.ImageListBean c, ViewHolder holder, final int position) {
        // Binds one image row and its replace and delete buttons, which share state with
        // onActivityResult and the delete dialog through img_id.
        options = new RequestOptions().placeholder(R.mipmap.img_propagate).error(R.mipmap.img_propagate);
        ImageView img = (ImageView) holder.getView(R.id.img);
        View bt = holder.getView(R.id.bt);
        bt.getBackground().setAlpha(50);
        View delete = holder.getView(R.id.bt_dele);
        delete.getBackground().setAlpha(50);
        // Only rows with a URL load a picture and raise the buttons above it.
        if (c.getUrl() != null) {
            // RGB_565 uses two bytes per pixel instead of four, and the transformation below
            // limits the width to the screen width.
            Picasso.get().load(c.getUrl()).placeholder(R.mipmap.img_propagate).error(R.mipmap.img_propagate)
                    .config(Bitmap.Config.RGB_565).transform(transformation).into(img);
            bt.bringToFront();
            delete.bringToFront();
        }
        // Both buttons stop with a toast when the row has no img_id; otherwise they store the id
        // and position first, because the gallery result and the dialog arrive later.
        holder.setOnClickListener(R.id.bt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (c.getImg_id() == null) {
                    initToast("更换图片失败");
                    return;
                }
                img_id = c.getImg_id();
                postion = position;
                // The picked image comes back under img_cut and replaces this row's image.
                takePhoto(img_cut);
            }
        }).setOnClickListener(R.id.bt_dele, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (c.getImg_id() == null) {
                    initToast("更换删除失败");
                    return;
                }
                img_id = c.getImg_id();
                postion = position;
                // Confirming in the dialog calls initDeleteIntroductiong with the stored img_id.
                Mydialog("您确定要删除么?", "取消", "确定");
            }
        });
    }


    /**
     * Scales images at least as wide as the screen down to the screen width while keeping the
     * aspect ratio; narrower images pass through. Example: screen width 1080, source 2160x1440,
     * ratio 0.6667, height 720, result 1080x720.
     */
    Transformation transformation = new Transformation() {

        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth = getResources().getDisplayMetrics().widthPixels;

            // A zero width would make the aspect ratio a division by zero, so the source is
            // returned as is.
            if (source.getWidth() == 0) {
                return source;
            }
            if (source.getWidth() < targetWidth) {
                return source;
            }
            //如果图片大小大于等于设置的宽度，则按照设置的宽度比例来缩放
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            // Very wide images can round to a height of 0, e.g. 4000x1 on a 1080 screen gives
            // 0.27, which the check below catches because a zero-sized bitmap cannot be created.
            int targetHeight = (int) (targetWidth * aspectRatio);
            if (targetHeight != 0 && targetWidth != 0) {
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso requires a transformation that returns a new bitmap to recycle the
                // source itself.
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            } else {
                return source;
            }
        }

        @Override
        public String key() {
            // Picasso caches transformed bitmaps under this key.
            return "transformation" + " desiredWidth";
        }
    };

    /***
     * 图片选择
     */
    private void takePhoto(int code) {
        // Opens the system gallery; the result carries the picked image URI in data.getData(),
        // read under img_cut and img_add.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), code);
    }

    /***
     * 图片选择
     * mode  ofAll for all mode,ofImage for image mode,ofVideo for video mode and ofAudio for audio mode
     * selectionMode  MODE_MULTIPLE for multiple-selection, MODE_SINGLE for single-only selection
     */
    private void initTake_phone() {
        type = PictureMimeType.ofImage();
        PictureSelectores.takePhoto(type, true, this, 1, false, true, 505);
    }

    /****
     * 设置海报开关  或者头像
     */
    private void initSaveCommunity(String is_open, String url) {
        // Each call sends one change: is_open sets the poster switch, url sets the logo; itemInfo
        // tells the server which, and if both are given the logo settings are written last and
        // win.
        showProgressDialog("", "");
        getSaveCommunity_Interface gsci = new getSaveCommunity_Interface();
        gsci.login_name = login_name;
        if (is_open != null) {
            gsci.itemInfo = "propagate";
            gsci.is_open = is_open;
        }

        if (url != null) {
            gsci.itemInfo = "logo";
            gsci.url = url;
        }
        gsci.dataHandler = saveCommunityHandler;
        gsci.RunDataAsync();
    }

    /***
     * 上传海报 base64
     */
    private void initSavePropagate(String url) {
        // Uploads a poster image given as base64 from SelectPicActivity.
        content = "上传海报成功";
        showProgressDialog("", "");
        getSavePropagate_Interface gspi = new getSavePropagate_Interface();
        gspi.login_name = login_name;
        gspi.url = url;
        gspi.dataHandler = saveCommunityHandler;
        gspi.RunDataAsync();
    }

    /**
     * Saves the poster video record after its upload finished; the names come from the local path,
     * and the remote URL from the generated upload name in video_url.
     */
    private void saveVido(String url) {
        content = "上传海报视频成功";
        showProgressDialog("", "");
        getSavePropagate_Interface gspi = new getSavePropagate_Interface();
        gspi.login_name = login_name;
        // up_url is the file name without its extension; video_name and video_up_name rejoin it
        // with the extension.
        gspi.up_url = Filename_Utils.getFileNameNoEx(url);
        gspi.video_url = "http://video.example/" + video_url;
        gspi.video_name = Filename_Utils.getFileNameNoEx(url) + "." + Filename_Utils.getExtensionName(url);
        gspi.video_up_name = Filename_Utils.getFileNameNoEx(url) + "." + Filename_Utils.getExtensionName(url);
        gspi.dataHandler = saveCommunityHandler;
        gspi.RunDataAsync();
    }

    /****
     * 删除/清除海报
     */
    private void initDeletePropagate() {
        content = "删除海报成功";
        showProgressDialog("", "");
        getDeletePropagate_Interface gdpi = new getDeletePropagate_Interface();
        // Uses Const.login_name, not the login_name the other requests send.
        gdpi.login_name = Const.login_name;
        gdpi.dataHandler = saveCommunityHandler;
        gdpi.RunDataAsync();
    }

    /***
     * 编辑图片
     * @param base64
     */
    private void initCommunityimg(String base64, String img_ids) {
        // Sends an image as bytes from BitmapFormUri; with img_ids it replaces that image, with
        // null it adds a new one.
        content = "编辑海报成功";
        showProgressDialog("", "");
        getCommunityimg_Interface gci = new getCommunityimg_Interface();
        gci.login_name = login_name;
        gci.url = base64;
        if (img_ids != null) {
            gci.img_id = img_ids;
        }
        gci.dataHandler = saveCommunityHandler;
        gci.RunDataAsync();
    }

    /***
     * 删除图片
     */
    private void initDeleteIntroductiong() {
        content = "删除海报成功";
        showProgressDialog("", "");
        getDeleteIntroduction_Interface gdii = new getDeleteIntroduction_Interface();
        // Deletes by img_id alone; no login name is sent.
        gdii.img_id = img_id;
        gdii.dataHandler = saveCommunityHandler;
        gdii.RunDataAsync();
    }

    @OnClick({R.id.back, R.id.tv_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_qr:
                if (EasyPermissions.hasPermissions(this, Permission.STORAGE)) {
                    takePhoto(img_add);
                } else {
                    SetPermissions("程序的运行需要获取文件读写权限，请授权给我们", Permission.STORAGE, StoragePermission);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Until a profile is loaded only the logo and poster delete respond, because the other
        // cases read fields of bean.
        if (bean == null && view.getId() != R.id.img_log && view.getId() != R.id.delete_bt) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_log:
                startActivityForResult(new Intent(this, SelectPicActivity.class), img_logo);
                break;
            case R.id.bt://更新视频或者图片
                // Replacing keeps the poster's kind: an image poster opens the image picker,
                // anything else the video picker.
                if (bean.getPropagate_image() != null) {//图片  //会覆盖
                    startActivityForResult(new Intent(this, SelectPicActivity.class), img_haibao);
                } else {//视频//会覆盖
                    type = PictureMimeType.ofVideo();
                    PictureSelectores.takePhoto(type, true, this, 1, false, true, PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.delete_bt://删除视频或者图片
                initDeletePropagate();//删除海报
                break;
            case R.id.re_communityname:
                Intent intent = new Intent(this, SaveCommunityActivity.class);
                intent.putExtra("itemInfo", "communityName");
                intent.putExtra("Info", bean.getCommunity_name());
                intent.putExtra("title", "机构名称");
                // All four edit screens share call_back; their result only triggers a reload, so
                // the edited value is read from the server, not from the returned intent.
                startActivityForResult(intent, call_back);
                break;
            case R.id.re_introduction:

                Intent intents = new Intent(this, SaveCommunityActivity.class);
                intents.putExtra("itemInfo", "introduction");
                intents.putExtra("Info", bean.getCommunity_introduction());
                intents.putExtra("title", "机构简介");
                startActivityForResult(intents, call_back);
                break;
            case R.id.re_address:
                Intent intents_address = new Intent(this, SaveCommunityActivity.class);
                intents_address.putExtra("itemInfo", "address");
                intents_address.putExtra("title", "机构地址");
                intents_address.putExtra("Info", bean.getCommunity_address());
                startActivityForResult(intents_address, call_back);
                break;
            case R.id.re_phone:
                Intent intents_publish = new Intent(this, SaveCommunityActivity.class);
                intents_publish.putExtra("Info", bean.getPhone());
                intents_publish.putExtra("itemInfo", "phone");
                intents_publish.putExtra("title", "机构电话");
                startActivityForResult(intents_publish, call_back);
                break;
        }
    }

    /**
     * Shared by every save and delete request; a success reloads the whole profile instead of
     * patching the views, and a failure shows the server message.
     */
    private Handler saveCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0 && msg.obj != null) {
                single_base_info<CommunityInfoBean> sb_info = new single_base_info<CommunityInfoBean>();
                sb_info = (single_base_info<CommunityInfoBean>) msg.obj;
                if ("succ".equals(sb_info.getStatus())) {
                    initGetList();
                } else {
                    initToast(sb_info.getMsg());
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case img_cut://二维码更换
                    // Converts the picked gallery image to bytes and replaces the image whose id
                    // was stored by the row's button.
                    initCommunityimg(BitmapFormUri.getBytes(CommunitActivity.this, BitmapFormUri.getPath(this, data.getData())), img_id);
                    break;
                case img_haibao://海报更换
                    // A missing base64 extra sends nothing.
                    if (data.getStringExtra("base64") != null) {
                        initSavePropagate(data.getStringExtra("base64"));
                    }
                    break;
                case img_logo://机构logo
                    if (data.getStringExtra("base64") != null) {
                        initSaveCommunity(null, data.getStringExtra("base64"));
                    }
                    break;
                case call_back://机构信息更换
                    initGetList();//重新获取
                    break;
                case img_add://二维码添加
                    // Passing null as the id makes the server add the image instead of replacing
                    // one.
                    initCommunityimg(BitmapFormUri.getBytes(CommunitActivity.this, BitmapFormUri.getPath(this, data.getData())), null);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // selectList holds only the current pick, and the single picked video is
                    // uploaded.
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    selectList.clear();
                    selectList.addAll(resultList);
                    if (selectList.size() > 0) {
                        // Takes the last picked item; with a single pick that is the only one, and
                        // an empty result uploads nothing.
                        int path = selectList.size() - 1;
                        this.video_url = selectList.get(path).getPath();
                        // upVideo replaces video_url with the generated upload name.
                        upVideo(this.video_url);
                    }
                    break;
            }
        }
    }

    private void initToast(String content) {
        // Shows the message through Tools.ShowToast.
        Tools.ShowToast(content);
    }

    /**
     * Confirmation dialog for deleting a list image: the right button deletes img_id and closes
     * it, the left and close buttons only close it.
     */
    private void Mydialog(String content, String leftText, String rightText) {
        Dialog dialog = new MyDialog(this, R.style.MyDialog, content, leftText, rightText, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                initDeleteIntroductiong();
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getBottom is the header's bottom edge inside the ListView and shrinks as it scrolls up;
        // e.g. with hideView 120px tall and the header bottom at 40px the bar is shown, at 300px
        // it is hidden.
        if (hideView.getHeight() > view.getBottom()) {//当view和toolbar重合时
            //这里控制需要设置的View 相反也可以达到一样的效果
            hideView.setVisibility(View.VISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Storage was granted, so the pick that asked for it continues.
        if (requestCode == StoragePermission) {
            takePhoto(img_add);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == StoragePermission) {
            // A permanent denial offers the system settings; otherwise the user can close the
            // screen or be asked again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("提示")
                        .setRationale("您拒绝了文件读写权限并不再询问,程序的正常使用需要此权限，否则无法正常使用，是否打开设置")
                        .setPositiveButton("好")
                        .setNegativeButton("不行")
                        .build()
                        .show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您拒绝了文件读写权限,程序无法正常使用,请重新授权或关闭程序")
                        .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                finish();
                            }
                        }).setNegativeButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        SetPermissions("程序的运行需要获取文件读写权限，请授权给我们", Permission.STORAGE, StoragePermission);
                    }
                }).show();
            }
        }
    }

    private void SetPermissions(String prompt, String[] PermissionID, int ID) {
        // Results arrive in onPermissionsGranted or onPermissionsDenied with ID as the request
        // code.
        EasyPermissions.requestPermissions(this, prompt, ID, PermissionID);
    }

    //上传视频
    private void upVideo(final String path) {
        // The generated name becomes both the upload object name and video_url. saveVido is called
        // once the upload has finished.
        String filename = Filename_Utils.SJ_Num();
        // The generated name becomes the upload object name, and saveVido later builds the remote
        // URL from it.
        this.video_url = filename;
        Log.e("filename：", Filename_Utils.SJ_Num() + "");
        // A new OssService is created for each upload with the storage endpoint, bucket and token
        // server.
        OssService ossService = new OssService(this, "https://oss-cn-beijing.aliyuncs.com", "asvideo-r", "https://sts.example/sts-server/sts.php");
        // The client is set up before the callback is set and the upload starts.
        ossService.initOSSClient();
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(final double progress) {
                // Progress is handed to the UI thread because saveVido shows a progress dialog and
                // starts a request whose result updates views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the report of a finished upload (100.0) saves the record.
                        if (progress == 100.0) {
                            saveVido(path);
                        }
                    }
                });
            }
        });
        // Uploads the local file at path under the generated name; progress reports arrive in the
        // callback above.
        ossService.beginupload(this, filename, path);
    }
}

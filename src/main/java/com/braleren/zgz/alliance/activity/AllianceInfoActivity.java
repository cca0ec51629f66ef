/*
 * Shows an alliance's profile (logo, name, introduction, address, phone) in a list header and its
 * gallery images as list rows, and lets the user edit each of them. loadData calls initGetList,
 * whose async request reports to auditListHandler; that handler passes the bean to initSetData,
 * which fills the header, writes shared values, posts a refresh event and reloads the rows. Edits
 * go out as activity requests: header rows open SaveAllianceActivity, the logo opens
 * SelectPicActivity, and image rows or the add button open the gallery picker. onActivityResult
 * routes each result by request code to an upload or a reload. Upload and delete requests report
 * to saveCommunityHandler, which reloads the profile on success; img_id is written by a row click
 * and read later, when the result or dialog answer arrives.
 */
package com.braleren.zgz.alliance.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.adapter.AllianceImgAdapter;
import com.braleren.zgz.alliance.adapter.AllianceInfoAdapter;
import com.braleren.zgz.alliance.adapter.DeleteImgAdapter;
import com.braleren.zgz.alliance.adapter.SaveAllianceAdapter;
import com.braleren.zgz.alliance.bean.AllianceCommunityInfoBean;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.util.BitmapFormUri;
import com.braleren.zgz.organ.util.PictureSelectores;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own scroll listener to toggle hideView, as the click listener for the header rows
 * and logo, and as the EasyPermissions callback for the storage request.
 */
public class AllianceInfoActivity extends BaseActivity implements AbsListView.OnScrollListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_alliance)
    TextView hideView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Shares the list field as its backing data, so initSetData refreshes rows by changing that
     * list and calling notifyDataSetChanged.
     */
    private CommonAdapter<AllianceCommunityInfoBean.ImageListBean> adapter;
    TextView tv_alliancename;
    RelativeLayout re_alliancename;
    TextView tv_introduction;
    RelativeLayout re_introduction;
    TextView tv_address;
    RelativeLayout re_address;
    TextView tv_phone;
    RelativeLayout re_phone;
    private ImageView img_log;
    private RequestOptions options;
    /**
     * The four request codes below let onActivityResult tell which screen returned; img_cut
     * replaces the existing image identified by img_id.
     */
    private final int img_cut = 189;//跳转图编辑界面
    /**
     * img_add uploads a new image without an img_id.
     */
    private final int img_add = 288;//跳转图增加接口
    private final int img_logo = 488;//跳转换logo接口
    private final int call_back = 588;//更改资料后的回调更新列表
    /**
     * Written by a row's replace or delete button before the picker or the confirm dialog opens,
     * and read after it returns, so a second row click in between would retarget the pending
     * action.
     */
    private String img_id;//用于更换或删除图片功能
    /**
     * Static, so the value is shared by every instance of this activity; it is written next to
     * img_id on each row button click.
     */
    private static int postion;

    private List<AllianceCommunityInfoBean.ImageListBean> list = new ArrayList<>();
    /**
     * Stays null until the first successful load; onClick ignores the editable header rows while
     * it is null.
     */
    private AllianceCommunityInfoBean bean;
    private LinearLayout no_data_region;
    private TextView no_data_describe;
    private String content = "";
    private String img_path = "";


    @Override
    public int setLayout() {
        return R.layout.alliance_info;
    }

    @Override
    public void initView() {
        // The same placeholder and error drawable is shown while the logo loads and when it fails.
        options = new RequestOptions().placeholder(R.mipmap.img_propagate).error(R.mipmap.img_propagate);
        back.setVisibility(View.VISIBLE);
        title.setText("助盟信息");
        // Each row is bound by initSetAdapterData, which also wires that row's replace and delete
        // buttons.
        adapter = new CommonAdapter<AllianceCommunityInfoBean.ImageListBean>(this, R.layout.organ_img_item, list) {
            @Override
            protected void convert(ViewHolder holder, AllianceCommunityInfoBean.ImageListBean bean, int position) {
                initSetAdapterData(bean, holder, position);
            }
        };
        listview.setAdapter(adapter);
        //加载头部布局
        view = LayoutInflater.from(this).inflate(R.layout.alliance_item_info, null);
        img_log = view.findViewById(R.id.img_log);
        img_log.setOnClickListener(this);
        tv_alliancename = view.findViewById(R.id.tv_alliancename);
        re_alliancename = view.findViewById(R.id.re_alliancename);
        re_alliancename.setOnClickListener(this);
        tv_introduction = view.findViewById(R.id.tv_introduction);
        re_introduction = view.findViewById(R.id.re_introduction);
        re_introduction.setOnClickListener(this);
        tv_address = view.findViewById(R.id.tv_address);
        re_address = view.findViewById(R.id.re_address);
        re_address.setOnClickListener(this);
        tv_phone = view.findViewById(R.id.tv_phone);
        re_phone = view.findViewById(R.id.re_phone);
        re_phone.setOnClickListener(this);

        // These two views come from the activity layout, not the header, and show a message when
        // there is nothing to display.
        no_data_region = findViewById(R.id.no_data_region);
        no_data_describe = findViewById(R.id.no_data_describe);
        listview.addHeaderView(view);
        listview.setOnScrollListener(this);
    }

    @Override
    public void loadData() {
        initGetList();
    }

    /**
     * Each call builds a new request object, so repeated reloads after every edit do not share
     * state; the result arrives in auditListHandler, which closes the progress dialog.
     */
    private void initGetList() {
        showProgressDialog("","");
        AllianceInfoAdapter adapter = new AllianceInfoAdapter();
        adapter.login_name = login_name;
        adapter.dataHandler = auditListHandler;
        adapter.RunDataAsync();
    }

    /**
     * Created without an explicit Looper during construction, so messages are handled on the
     * activity's main thread, where touching views is allowed.
     */
    private Handler auditListHandler = new Handler() {
        //handler是android线程的异步消息机制的核心处理
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                // Any message whose arg1 is non-zero or whose obj is null only closes the progress
                // dialog; the screen is left as it was.
                if (msg.arg1 == 0 && msg.obj != null) {
                    //数据请求成功
                    single_base_info<AllianceCommunityInfoBean> info = new single_base_info<>();
                    info = (single_base_info<AllianceCommunityInfoBean>) msg.obj;
                    switch (info.getStatus()) {
                        case "succ":
                            // The empty-state region appears when the image list is missing even
                            // though the header data is still shown below.
                            if (info.getData() != null && info.getData().getImage_list() != null) {
                                no_data_region.setVisibility(View.GONE);
                            } else {
                                no_data_region.setVisibility(View.VISIBLE);
                                if (info.getMsg() != null) {
                                    no_data_describe.setText(info.getMsg());
                                }
                            }
                            if (info.getData() != null) {
                                LogUtils.e((info.getData()).toString());
                                initSetData(info.getData());
                            }
                            break;
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                            no_data_region.setVisibility(View.VISIBLE);
                            // The literal text "null" is filtered out as well as a null reference,
                            // so that word never appears as the description.
                            if (info.getMsg() != null && !"null".equals(info.getMsg())) {
                                no_data_describe.setText(info.getMsg());
                            }
                            Tools.ShowToast(info.getMsg());
                            break;
                        // This status only shows a loading toast and leaves the empty-state region
                        // unchanged.
                        case "e000009":
                            Tools.ShowToast(getResources().getString(R.string.pop_loading));
                            break;
                        default:
                            no_data_region.setVisibility(View.VISIBLE);
                            no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                            break;
                    }
                }
            } catch (Exception ex) {
                no_data_region.setVisibility(View.VISIBLE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * Writes the shared profile values, stores the bean for onClick, shows each text field with an
     * empty string in place of null, and replaces the rows.
     */
    private void initSetData(final AllianceCommunityInfoBean bean) {
        if (bean.getLogo() != null) {
            GlobalData.SetSharedData("logo", bean.getLogo());//共享logo
        }
        // Unlike "logo" above, "alliance_logo" is written even when the logo is null.
        GlobalData.SetSharedData("alliance_logo", bean.getLogo());
        if (bean.getAlliance_name() != null) {
            GlobalData.SetSharedData("alliance_name", bean.getAlliance_name());
        }
        if (bean.getAlliance_intro() != null) {
            GlobalData.SetSharedData("brief", bean.getAlliance_intro());
        }
        // Subscribers of the default EventBus receive this string to tell them the shared profile
        // values have changed.
        EventBus.getDefault().post("需要刷新");
        this.bean = bean;
        if (bean.getAlliance_name() != null) {
            tv_alliancename.setText(bean.getAlliance_name());//设置名称
        } else {
            tv_alliancename.setText("");
        }
        if (bean.getAlliance_intro() != null) {
            tv_introduction.setText(bean.getAlliance_intro());//设置介绍
        } else {
            tv_introduction.setText("");
        }
        if (bean.getAlliance_address() != null) {
            tv_address.setText(bean.getAlliance_address());//设置地址
        } else {
            tv_address.setText("");
        }
        if (bean.getAlliance_tell() != null) {
            tv_phone.setText(bean.getAlliance_tell());//设置电话
        } else {
            tv_phone.setText("");
        }
        // When the logo is null the ImageView keeps whatever it showed before.
        if (bean.getLogo() != null) {
            //加载logo图片
            Glide.with(this).load(bean.getLogo()).apply(options.circleCrop()).into(img_log);
        }
        // The list is cleared and refilled in place because the adapter holds this same instance;
        // assigning a new list would leave the adapter showing the old rows.
        if (list.size() > 0) {
            list.clear();
        }
        if (bean.getImage_list() != null && bean.getImage_list().size() > 0) {
            list.addAll(bean.getImage_list());
        }
        adapter.notifyDataSetChanged();


    }

    /**
     * Scales a bitmap down to the screen width while keeping its aspect ratio. For example, on a
     * 1080-pixel-wide screen a 2160×1440 image gets ratio 0.6667 and becomes 1080×720, and an
     * 800-pixel-wide image is returned untouched.
     */
    Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth = getResources().getDisplayMetrics().widthPixels;
            if (source.getWidth() == 0) {
                return source;
            }
            if (source.getWidth() < targetWidth) {
                return source;
            }
            //如果图片大小大于等于设置的宽度，则按照设置的宽度比例来缩放
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int targetHeight = (int) (targetWidth * aspectRatio);
            // Guards against a height that truncates to 0, e.g. a 5000×2 image on a 1080 screen
            // gives 1080×0.0004 = 0.43, cast to 0, and createScaledBitmap rejects zero sizes.
            if (targetHeight != 0 && targetWidth != 0) {
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso requires the transformation to recycle the source when it returns a
                // different bitmap.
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
            // Picasso uses this key in its cache key; it is constant, so the screen width is not
            // part of it.
            return "transformation" + " desiredWidth";
        }
    };

    /**
     * Binds one gallery row: loads the image and wires the replace and delete buttons with this
     * row's item and position.
     */
    private void initSetAdapterData(final AllianceCommunityInfoBean.ImageListBean item, ViewHolder holder, final int postions) {
        // Overwrites the shared options field on every row bind, replacing the instance that
        // initSetData passes to Glide.
        options = new RequestOptions().placeholder(R.mipmap.img_propagate).error(R.mipmap.img_propagate);
        ImageView image = holder.getView(R.id.img);
        final View bt = holder.getView(R.id.bt);
        // Alpha 50 out of 255 leaves the button backgrounds about 20% opaque over the image.
        bt.getBackground().setAlpha(50);//背景透明度(0-255)
        final View dele = holder.getView(R.id.bt_dele);
        dele.getBackground().setAlpha(50);//背景透明度(0-255)
        if (item.getUrl() != null) {
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops transparency, halving memory
            // for large gallery images.
            Picasso.get().load(item.getUrl()).placeholder(R.mipmap.img_propagate).error(R.mipmap.img_propagate).config(Bitmap.Config.RGB_565).transform(transformation).into(image);
            // Brought to the front after the load starts so the buttons stay above the image view.
            bt.bringToFront();
            dele.bringToFront();
        }
        //更换图片
        holder.setOnClickListener(R.id.bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an id the server cannot tell which image to replace, so the action stops
                // with a toast.
                if (item.getImg_id() == null) {
                    initToast("更换图片失败");
                    return;
                }
                img_id = item.getImg_id();
                postion = postions;
                // The picked image returns in onActivityResult under img_cut and is uploaded with
                // the img_id saved just above.
                takePhoto(img_cut);

            }
        });
        //删除图片
        holder.setOnClickListener(R.id.bt_dele, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getImg_id() == null) {
                    initToast("更换删除失败");
                    return;
                }
                img_id = item.getImg_id();
                postion = postions;
                // Deletion happens only when the right button of this dialog is pressed, using the
                // img_id saved above.
                Mydialog("您确定要删除么?", "取消", "确定");
            }
        });
    }

    /***
     * 打开相册
     */
    private void takePhoto(int i) {
        // Opens the system picker for images on external storage; the chosen Uri comes back in
        // onActivityResult under request code i.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, i);
    }

    private int type;

    /**
     * 拍照
     **/
    private void initTake_phone() {
        // Opens the camera through PictureSelectores for images only, with request code 505.
        type = PictureMimeType.ofImage();
        PictureSelectores.takePhoto(type, true, this, 1, false, true, 505);
    }

    /**
     * img carries the base64 logo returned by SelectPicActivity; when it is null, itemInfo and url
     * stay at the adapter's defaults.
     */
    private void initSaveCommunity(String url, String img) {
        showProgressDialog("","");
        SaveAllianceAdapter adapter = new SaveAllianceAdapter();
        adapter.login_name = login_name;
        if (img != null) {
            adapter.itemInfo = "logo";
            adapter.url = img;
        }
        adapter.dataHandler = saveCommunityHandler;
        adapter.RunDataAsync();
    }

    /**
     * A null img_id uploads url as a new image; a non-null one replaces that image. Both paths
     * report to saveCommunityHandler.
     */
    private void initAllianceImg(String url, String img_id) {
        content = "编辑助盟介绍图片成功";

        showProgressDialog("","");
        AllianceImgAdapter adapter = new AllianceImgAdapter();
        adapter.login_name = login_name;
        adapter.url = url;
        if (img_id != null) {
            adapter.img_id = img_id;
        }
        adapter.dataHandler = saveCommunityHandler;
        adapter.RunDataAsync();
    }

    /**
     * Sends only the img_id field, which the row's delete button set before the dialog opened.
     */
    private void initDeleteIntroductiong() {
        content = "删除助盟介绍图片成功";
        showProgressDialog("","");
        DeleteImgAdapter adapter = new DeleteImgAdapter();
        adapter.img_id = img_id;
        adapter.dataHandler = saveCommunityHandler;
        adapter.RunDataAsync();
    }

    /**
     * tv_qr adds a gallery image, but only after storage permission is held.
     */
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
                    // If the user grants the request, onPermissionsGranted opens the picker, so
                    // the flow continues without a second tap.
                    SetPermissions("程序的运行需要获取文件读写权限，请授权给我们", Permission.STORAGE, StoragePermission);
                }
                break;
        }
    }

    private static final int StoragePermission = 0;

    private void SetPermissions(String describe, String[] permission, int permissionCode) {
        EasyPermissions.requestPermissions(this, describe, permissionCode, permission);
    }

    /**
     * Until the first load has filled bean, only the logo can be tapped; the other rows read
     * values from bean.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        if (bean == null && view.getId() != R.id.img_log) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_log://切换图片
                // SelectPicActivity is expected to return the new logo as a "base64" string extra,
                // which onActivityResult reads.
                intent = new Intent(this, SelectPicActivity.class);
                startActivityForResult(intent, img_logo);
                break;
            case R.id.re_address://修改地址
                intent = new Intent(this, SaveAllianceActivity.class);
                // itemInfo names the field that SaveAllianceActivity edits and Info holds its
                // current value; a RESULT_OK under call_back reloads the profile.
                intent.putExtra("itemInfo", "alliance_address");
                intent.putExtra("title", "助盟地址");
                intent.putExtra("Info", bean.getAlliance_address());
                startActivityForResult(intent, call_back);
                break;
            case R.id.re_alliancename://修改名称
                intent = new Intent(this, SaveAllianceActivity.class);
                intent.putExtra("itemInfo", "alliance_name");
                intent.putExtra("Info", bean.getAlliance_name());
                intent.putExtra("title", "助盟名称");
                startActivityForResult(intent, call_back);
                break;
            case R.id.re_introduction://修改简介
                intent = new Intent(this, SaveAllianceActivity.class);
                intent.putExtra("itemInfo", "alliance_introduction");
                intent.putExtra("Info", bean.getAlliance_intro());
                intent.putExtra("title", "助盟简介");
                startActivityForResult(intent, call_back);
                break;
            case R.id.re_phone://修改电话
                intent = new Intent(this, SaveAllianceActivity.class);
                intent.putExtra("Info", bean.getAlliance_tell());
                intent.putExtra("itemInfo", "alliance_phone");
                intent.putExtra("title", "助盟电话");
                startActivityForResult(intent, call_back);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            String path;
            switch (requestCode) {
                case img_cut:
                    //更换图片
                    path = BitmapFormUri.getPath(this, data.getData());
                    initAllianceImg(BitmapFormUri.getBytes(this,path), img_id);
                    break;
                case img_add:
                    path = BitmapFormUri.getPath(this, data.getData());
                    initAllianceImg(BitmapFormUri.getBytes(this,path), null);
                    break;
                case img_logo:
                    // A result without the base64 extra makes no request.
                    if (data.getStringExtra("base64") != null) {
                        initSaveCommunity(null, data.getStringExtra("base64"));
                    }
                    break;
                // SaveAllianceActivity returned OK, so the profile is fetched again to show the
                // edited field.
                case call_back://回调刷新列表
                    initGetList();
                    break;
            }
        }
    }

    private void initToast(String msg) {
        Tools.ShowToast(msg);
    }

    //自定义一个带标题、二个按钮的对话框
    private void Mydialog(String informations, String cancel, String queding) {
        MyDialog myDialog = new MyDialog(this, R.style.MyDialog, informations,
                cancel, queding, new MyDialog.DialogClickListener() {

            @Override
            public void onRightBtnClick(Dialog dialog) {
                //删除项
                initDeleteIntroductiong();
                dialog.dismiss();

            }

            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Holds the list header inflated in initView; onScroll reads its position.
     */
    private View view;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Shows hideView once the header's bottom edge has scrolled above hideView's height, e.g.
        // a 120-pixel hideView appears when the header's bottom reaches 100.
        if (hideView.getHeight() > this.view.getBottom()) {
            hideView.setVisibility(View.VISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case StoragePermission:
                takePhoto(img_add);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case StoragePermission:
                // After "don't ask again" the system will not show the prompt, so the only way
                // forward is the app settings screen.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this).setTitle("提示").setRationale("您拒绝了文件读写权限并不再询问,程序的正常使用需要此权限，否则无法正常使用，是否打开设置").setPositiveButton("好").setNegativeButton("不行").build().show();
                } else {
                    // Otherwise the user either closes this activity or is asked for the
                    // permission again, which repeats the grant or deny callbacks.
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("您拒绝了文件读写权限,程序无法正常使用,请重新授权或关闭程序").setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    }).setNegativeButton("授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            SetPermissions("程序的运行需要获取文件读写权限，请授权给我们", Permission.STORAGE, StoragePermission);
                        }
                    }).show();
                }
                break;
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Handles the results of logo, image upload and delete requests: success reloads the whole
     * profile so the screen matches the server, and errors only show a toast.
     */
    private Handler saveCommunityHandler = new Handler() {
        //handler是android线程的异步消息机制的核心处理
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                // As in auditListHandler, non-zero arg1 or a null obj only closes the progress
                // dialog.
                if (msg.arg1 == 0 && msg.obj != null) {
                    //数据请求成功
                    single_base_info<String> info = new single_base_info<>();
                    info = (single_base_info<String>) msg.obj;
                    switch (info.getStatus()) {
                        case "succ":
                            initGetList();
                            break;
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                            Tools.ShowToast(info.getMsg());
                            break;
                        case "e000009":
                            Tools.ShowToast(getResources().getString(R.string.pop_loading));
                            break;
                        default:
                            Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                            break;
                    }
                }
            } catch (Exception ex) {
                // A failed cast or a null status lands here and shows the generic error toast.
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
}

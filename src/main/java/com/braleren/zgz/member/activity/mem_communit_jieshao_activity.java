/*
 * Shows one community's profile screen. Intent extras supply the community number, member id and
 * phone, and an async request fetches the community info. The handler then fills a list header
 * with the name, introduction, address, phone, open switch, logo and poster, and fills the list
 * itself with images. initView must build the header views, the adapter and the backing list
 * before a response arrives, because initSetData writes straight into them. Clicks offer a dial
 * confirmation for the loaded number or pick a join screen from the loaded data, and each scroll
 * re-checks the header position to show or hide hideView.
 */
package com.braleren.zgz.member.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.StatusBarUtil;
import com.braleren.zgz.member.activity.rutuan.RuTuanActivity;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.info.bean.CommunityInfoBean;
import com.braleren.zgz.organ.my_organ.info.info_interface.getCommunityInfo_Interface;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll listener, so every scroll event re-runs check against the header's
 * current position.
 */
public class mem_communit_jieshao_activity extends BaseActivity implements AbsListView.OnScrollListener, View.OnClickListener {


    /**
     * Renders each entry of list through initSetAdapterData using the organ_img_item row layout.
     */
    private CommonAdapter<CommunityInfoBean.ImageListBean> adapter;
    private Context mContext;
    private String img_id;
    private View view;
    /**
     * Backing list handed to the adapter once; initSetData clears and refills this same object in
     * place and then notifies the adapter, so the reference must never be replaced.
     */
    private List<CommunityInfoBean.ImageListBean> list = new ArrayList<>();
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_qr)
    TextView tv_qr;
    @BindView(R.id.tv_come)
    TextView tv_come;
    /**
     * Bound to tv_jigou; check makes it visible once the header has scrolled up past its height.
     */
    @BindView(R.id.tv_jigou)
    TextView hideView;
    TextView tv_communityname, tv_introduction, tv_address, tv_phone;
    /**
     * Phone number from the loaded community info; both dial buttons and the tel: URI read it, and
     * it stays null until a successful response.
     */
    private String mobile;
    private static int postion;
    private LinearLayout title_bar, ll_bot, ll_addimg;
    private ImageView right, img_log, img_haibaos;
    /**
     * Glide options used for the logo load; initSetData and every adapter row binding reassign it.
     */
    private RequestOptions options;
    private Switch aSwitch;
    /**
     * Phone passed in as an intent extra and only forwarded to RuTuanActivity; it is separate from
     * mobile.
     */
    private String phone;
    private String community_no,remaining_classes;
    /**
     * Screen width in pixels, read in initView; the Picasso transformation uses it as the widest
     * an image may be.
     */
    private int width;
    private String member_id;
    /**
     * Last loaded community info; it stays null until the first successful response, and tv_come
     * clicks do nothing while it is null.
     */
    private CommunityInfoBean bean;
    private int heigth;


    @Override
    public int setLayout() {
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.mem_communit_jieshao_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.green_bg)     //修改为指定颜色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    @Override
    public void initView() {
        width = getResources().getDisplayMetrics().widthPixels;
        ll_bot = (LinearLayout) findViewById(R.id.ll_bot);
        right = (ImageView) findViewById(R.id.right);

        title_bar = (LinearLayout) findViewById(R.id.title_bar);
        Intent intent = getIntent();
        remaining_classes=intent.getStringExtra("remaining_classes");
        phone = intent.getStringExtra("phone");
        String isEnquire = intent.getStringExtra("isEnquire");
        community_no = intent.getStringExtra("community_no");
        member_id = intent.getStringExtra("member_id");
        // A missing isEnquire extra hides the bottom bar and the join button; any non-null value,
        // even an empty one, shows tv_come and leaves ll_bot as the layout defines it.
        if (isEnquire == null) {
            ll_bot.setVisibility(View.GONE);
            tv_come.setVisibility(View.GONE);
        } else {
            tv_come.setVisibility(View.VISIBLE);
        }

        options = new RequestOptions()
                .placeholder(R.mipmap.img_propagate)
                .error(R.mipmap.img_propagate);
        back.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing without explicit bounds, so the drawable is sized to
        // its minimum width and height before being placed left of the back text.
        Drawable drawable = this.getResources().getDrawable(R.drawable.picture_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        back.setCompoundDrawables(drawable, null, null, null);
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.drawable.call_phone);
        title_bar.setBackgroundColor(getResources().getColor(R.color.green_bg));

        title.setText("机构信息");
        title.setTextColor(getResources().getColor(R.color.font_white));
        adapter = new CommonAdapter<CommunityInfoBean.ImageListBean>
                (this, R.layout.organ_img_item, list) {
            @Override
            protected void convert(ViewHolder holder, CommunityInfoBean.ImageListBean o, int position) {
                initSetAdapterData(o, holder, position);
            }
        };
        listview.setAdapter(adapter);
        StatusBarUtil.setStatusBarColor(this, setStatusBarColor());
        // Header inflated without a parent and added as the list header; initSetData fills its
        // views, and check compares its bottom edge with hideView.
        view = LayoutInflater.from(this).inflate(R.layout.mem_communtit_item_heard, null);
        this.aSwitch = (Switch) view.findViewById(R.id.sw_organ);
        LinearLayout ll_haibao = (LinearLayout) view.findViewById(R.id.ll_haibao);
        img_haibaos = (ImageView) view.findViewById(R.id.img_haibao);
        ll_addimg = (LinearLayout) view.findViewById(R.id.ll_shangchuanhaibao);
        img_log = (ImageView) view.findViewById(R.id.img_log);
        img_log.setOnClickListener(this);
        View bt = view.findViewById(R.id.bt);
        bt.setOnClickListener(this);
        tv_communityname = (TextView) view.findViewById(R.id.tv_communityname);
        tv_introduction = (TextView) view.findViewById(R.id.tv_introduction);
        tv_communityname.setOnClickListener(this);
        tv_introduction.setOnClickListener(this);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);

        ll_addimg.setOnClickListener(this);
        // The poster row stays hidden for this read-only view.
        ll_haibao.setVisibility(View.GONE);
        listview.addHeaderView(view);
        listview.setOnScrollListener(this);
    }


    @Override
    public void loadData() {
        initGetList();//请求接口
    }


    //请求接口
    private void initGetList() {
        // auditListHandler closes this dialog first, whichever branch the response takes.
        showProgressDialog("", "");
        getCommunityInfo_Interface gcii = new getCommunityInfo_Interface();
        gcii.login_name = login_name;
        gcii.community_no = community_no;
        // The result comes back through auditListHandler, so it is handled on the thread whose
        // looper that Handler was created with.
        gcii.dataHandler = auditListHandler;
        gcii.RunDataAsync();
    }


    /**
     * arg1 of 0 means the call returned. A single_base_info with status "succ" then goes to
     * initSetData, and any other status shows its msg as a toast. A non-zero arg1 shows a generic
     * system-error toast, and a null obj only dismisses the progress dialog.
     */
    private Handler auditListHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<CommunityInfoBean> mSingle_base_info = new single_base_info<>();
                    mSingle_base_info = (single_base_info<CommunityInfoBean>) msg.obj;
                    if ("succ".equals(mSingle_base_info.getStatus())) {
                        LogUtils.e(mSingle_base_info.getData().toString());
                        initSetData(mSingle_base_info.getData());
                    } else {
                        initToast(mSingle_base_info.getMsg());
                    }
                }

            } else {
                initToast("系统错误");
            }
        }
    };

    @Override
    public void onClick(View v) {


    }

    //给数据赋值
    private void initSetData(CommunityInfoBean data) {
        // Kept for the tv_come click, which chooses the join screen from it.
        this.bean = data;
        mobile = data.getPhone();
        // Null fields are set to empty strings so that text left from an earlier load is cleared.
        if (data.getCommunity_name() != null) {
            tv_communityname.setText(data.getCommunity_name());
        } else {
            tv_communityname.setText("");
        }

        if (data.getCommunity_introduction() != null) {
            tv_introduction.setText(data.getCommunity_introduction());
        } else {
            tv_introduction.setText("");
        }

        if (data.getCommunity_address() != null) {
            tv_address.setText(data.getCommunity_address());
        } else {
            tv_address.setText("");
        }
        if (data.getPhone() != null) {
            tv_phone.setText(data.getPhone());
        } else {
            tv_phone.setText("");
        }

        // is_open "0" turns the switch on and "1" turns it off; null or any other value leaves the
        // switch as it was.
        if (data.getIs_open() != null) {
            if (data.getIs_open().equals("0")) {
                aSwitch.setChecked(true);
            } else if (data.getIs_open().equals("1")) {
                aSwitch.setChecked(false);
            }
        }

        if (data.getLogo() != null) {
            Glide.with(this)
                    .load(data.getLogo())
                    .apply(options.circleCrop())
                    .into(img_log);
        }
        // When a poster URL exists, the upload placeholder is hidden and the poster image is shown
        // in its place; otherwise both keep their current visibility.
        if (data.getPropagate_image() != null) {

            options = new RequestOptions()
                    .placeholder(R.mipmap.img_propagate)
                    .error(R.mipmap.img_propagate);

            ll_addimg.setVisibility(View.GONE);
            img_haibaos.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(data.getPropagate_image())
                    .apply(options)
                    .into(img_haibaos);
        }
        // Clearing and refilling keeps the object the adapter holds. A null or empty image_list
        // leaves the list empty, so only the header shows.
        if (list.size() > 0) {
            list.clear();
        }
        if (data.getImage_list()!=null&& data.getImage_list().size()>0) {
            list.addAll(data.getImage_list());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each row hides its add and delete buttons, so rows are display-only here, and then loads the
     * image URL with Picasso; a null URL skips the load.
     */
    private void initSetAdapterData(CommunityInfoBean.ImageListBean o, ViewHolder holder, int position) {
        options = new RequestOptions()
                .placeholder(R.mipmap.img_propagate)
                .error(R.mipmap.img_propagate);

        ImageView img = (ImageView) holder.getView(R.id.img);
        View view2 = holder.getView(R.id.bt);
        view2.setVisibility(View.GONE);

        View view3 = holder.getView(R.id.bt_dele);
        view3.setVisibility(View.GONE);

        if (o.getUrl() != null) {
            Picasso.get().setLoggingEnabled(true);
            // RGB_565 uses two bytes per pixel instead of four and drops alpha; the transformation
            // first caps the width at the screen width.
            Picasso.get().load(o.getUrl())
                    .transform(transformation).placeholder(R.mipmap.img_propagate)
                    .error(R.mipmap.img_propagate)
                    .config(Bitmap.Config.RGB_565)
                    .into(img);
        }
    }

    /**
     * The generated binding routes clicks on all four views here.
     */
    @OnClick({R.id.back, R.id.tv_qr, R.id.tv_come, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_qr:
                // tv_qr and right open the same dial confirmation, and only once mobile is known
                // and non-empty.
                if (mobile != null && !mobile.isEmpty()) {
                    Mydialog("是否确定拨打" + mobile, "取消", "确定");
                }
                break;
            case R.id.tv_come:
                // is_order "no" opens the join screen with the community id; "yes" opens the
                // member's join screen. Any other value does nothing. Nothing happens until bean is loaded.
                if (bean == null) {
                    break;
                }
                if ("no".equals(bean.getIs_order())) {
                    Intent intent = new Intent(this, RuTuanActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("member_id", member_id);
                    intent.putExtra("community_id", bean.getCommunity_id());
                    startActivity(intent);
                } else if ("yes".equals(bean.getIs_order())) {
                    Intent intent = new Intent(this, MemberRuTuanActivity.class);
                    intent.putExtra("member_id", member_id);
                    startActivity(intent);
                }
                break;
            case R.id.right:
                if (mobile != null && !mobile.isEmpty()) {
                    Mydialog("是否确定拨打" + mobile, "取消", "确定");
                }
                break;
        }

    }


    //电话
    private void Mydialog(String msg, String left, String right) {
        // The left and close buttons only dismiss. The right button opens the dialer with mobile
        // pre-filled through ACTION_DIAL, which needs no call permission and leaves placing the
        // call to the user.
        MyDialog myDialog = new MyDialog(mem_communit_jieshao_activity.this, R.style.MyDialog, msg, left, right, new MyDialog.DialogClickListener() {

            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobile));
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        myDialog.show();
    }

    private void initToast(String message) {
        Tools.ShowToast(message);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    //隐藏视图
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        check();
    }

    /**
     * The header's bottom shrinks as it scrolls off the top. For example, with hideView 120px
     * tall, a header bottom of 80px shows hideView, and a bottom of 400px hides it.
     */
    private void check() {
        if (hideView.getHeight() > view.getBottom()) {
            hideView.setVisibility(View.VISIBLE);

        } else {
            hideView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scales images wider than the screen down to the screen width, keeping the aspect ratio, and
     * passes narrower images through. Example: width 1080 and source 2160x1440 give h = 1080 *
     * (1440 / 2160) = 720, so a 1080x720 copy.
     */
    Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {

            int desiredWidth = width;
            if (source.getWidth() == 0) {
                return source;
            }

            //如果图片小于设置的宽度，则返回原图
            if (source.getWidth() < desiredWidth) {
                return source;
            }
            //如果比设置的宽度大，则按比例缩放
            double h = desiredWidth * ((double) source.getHeight() / (double) source.getWidth());

            // A zero height or zero width would make createScaledBitmap throw, so the source is
            // returned unchanged.
            if ((int) h == 0 || desiredWidth == 0) {
                return source;
            }

            Bitmap target = Bitmap.createScaledBitmap(source, desiredWidth, (int) h, false);
            // Picasso expects a transformation that returns a new bitmap to recycle the source.
            // createScaledBitmap may return the same object, which must then stay alive.
            if (target != source) {
                source.recycle();
            }
            return target;
        }

        @Override
        public String key() {

            return "transformation" + " desiredWidth";
        }
    };

    /**
     * initView passes this value to StatusBarUtil.
     */
    protected int setStatusBarColor() {
        return 0;
    }
}

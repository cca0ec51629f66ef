/*
 * Shows one alliance's details as a list whose header holds the name, intro, address and logo, and
 * whose rows show the alliance's images. initView wires the views, builds the header and creates
 * an adapter over the shared list field. loadData sends an async request whose reply reaches
 * auditListHandler, which hands the bean to initSetData. initSetData refills that list and fills
 * the header, so it depends on initView having run first. The right icon requests share data,
 * ShareInfoHandler opens the share popup, and every page and popup click is routed through
 * onClick.
 */
package com.braleren.zgz.alliance.allianceinformation.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobSDK;
import com.squareup.picasso.Picasso;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.allianceinformation.bean.AllianceInfoBean;
import com.braleren.zgz.alliance.allianceinformation.infromation_interface.getAllianceInfo_Interface;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.base.util.StatusBarUtil;
import com.braleren.zgz.member.activity.MemberRuTuanActivity;
import com.braleren.zgz.member.activity.rutuan.RuTuanActivity;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织详情页面
 */
public class AllianceJieshaoActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private ImageView img_log ,back ,right;
    /**
     * Bound by ButterKnife through the generated binding; shown only when the intent carries an
     * isEnquire extra.
     */
    @BindView(R.id.tv_come)
    TextView tv_come;
    /**
     * The three header text views come from the inflated header layout in initView, not from
     * ButterKnife.
     */
    TextView tv_alliancename;
    TextView tv_intro;
    TextView tv_address;

    /**
     * Overlay title that onScroll shows once the list header has scrolled mostly out of view.
     */
    @BindView(R.id.tv_alliance)
    TextView hideView;

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Reads the same list object that initSetData clears and refills in place, so
     * notifyDataSetChanged is enough to refresh it.
     */
    private CommonAdapter<AllianceInfoBean.ImageListBean> adapter;
    /**
     * Glide options for the logo; they are rebuilt with the same placeholder and error image in
     * several places.
     */
    private RequestOptions options;
    /**
     * Stays null until the alliance data arrives, and the join button does nothing until then.
     */
    private AllianceInfoBean bean;
    private String alliance_number;

    private Switch aSwitch;
    private View view;
    private LinearLayout ll_bot;
    /**
     * Starts as an empty instance so the share clicks can call its getters before any share data
     * has loaded; ShareInfoHandler replaces it.
     */
    private single_shareruleInfo_info shareruleInfo = new single_shareruleInfo_info();
    SharePlatform sharePlatform = new SharePlatform(this);

    /**
     * Passed to StatusBarUtil in initView.
     */
    protected int setStatusBarColor() {
        return 0;
    }
    /**
     * Holds the current share popup; it is replaced each time the popup opens, and the popup item
     * clicks dismiss it.
     */
    public EasyPopup mCirclePop;//分享弹窗

    /**
     * Anchor view the share popup is shown against.
     */
    private View cj_l;
    @Override
    public int setLayout() {
        // A window feature can only be requested before content is set, so it is requested here,
        // where the layout id is supplied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.mem_alliance_jieshao_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks views up in the current content, so it has to come after super.onCreate.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.green_bg)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .init();
    }

    @Override
    public void initView() {
        ll_bot = (LinearLayout) findViewById(R.id.ll_bot);
        cj_l = (View)findViewById(R.id.d_l);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(this);
        tv_come.setOnClickListener(this);
        // list is a field initialised at declaration, so it is already non-null here even though
        // it is declared further down.
        adapter = new CommonAdapter<AllianceInfoBean.ImageListBean>(AllianceJieshaoActivity.this, R.layout.organ_img_item, list) {
            @Override
            protected void convert(ViewHolder holder, AllianceInfoBean.ImageListBean dataBean, int position) {
                initSetAdapterData(dataBean, holder, position);

            }
        };
        listview.setAdapter(adapter);

        StatusBarUtil.setStatusBarColor(AllianceJieshaoActivity.this, setStatusBarColor());

        // Inflated without a parent and added as the list header, so the header scrolls with the
        // image rows.
        view = LayoutInflater.from(this).inflate(R.layout.mem_alliance_item_heard, null);
        aSwitch = view.findViewById(R.id.sw_alliance);
        tv_alliancename = view.findViewById(R.id.tv_alliancename);
        tv_intro = view.findViewById(R.id.tv_intro);
        tv_alliancename.setOnClickListener(this);
        tv_intro.setOnClickListener(this);
        tv_address = view.findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        img_log = view.findViewById(R.id.img_log);
        img_log.setOnClickListener(this);
        // May be null if the caller passed no extra; it is sent with the info request as given.
        alliance_number = getIntent().getStringExtra("alliance_number");
        listview.addHeaderView(view);
        listview.setOnScrollListener(this);
        // Only the presence of isEnquire matters: any non-null value shows the join button, and
        // absence hides both the button and the bottom bar.
        if (getIntent().getStringExtra("isEnquire") == null) {
            ll_bot.setVisibility(View.GONE);
            tv_come.setVisibility(View.GONE);
        } else tv_come.setVisibility(View.VISIBLE);

        options = new RequestOptions()
                .placeholder(R.mipmap.img_propagate)//图片加载出来前，显示的图片
                .error(R.mipmap.img_propagate);

    }

    /**
     * 后台获取数据设置*
     */
    private void initSetData(AllianceInfoBean bean) {
        this.bean = bean;
        // A null field clears the text view rather than leaving earlier text in place.
        if (bean.getAlliance_name() != null) {
            tv_alliancename.setText(bean.getAlliance_name());
        } else tv_alliancename.setText("");
        if (bean.getAlliance_intro() != null) {
            tv_intro.setText(bean.getAlliance_intro());
        } else tv_intro.setText("");
        if (bean.getAlliance_address() != null) {
            tv_address.setText(bean.getAlliance_address());
        } else tv_address.setText("");

        // With no logo, no Glide load is made and the image view keeps its layout default.
        if (bean.getLogo() != null) {
            Glide.with(this)
                    .load(bean.getLogo())
                    .apply(options.circleCrop())
                    .into(img_log);
        }
        if (bean.getPropagate_image() != null) {
            options = new RequestOptions()
                    .placeholder(R.mipmap.img_propagate)//图片加载出来前，显示的图片
                    .error(R.mipmap.img_propagate);
        }

        // The list is refilled rather than replaced, keeping the adapter's reference valid; a null
        // or empty image_list leaves only the header visible.
        if (list.size() > 0) {
            list.clear();
        }
        if (bean.getImage_list() != null && bean.getImage_list().size() > 0) {
            list.addAll(bean.getImage_list());
        }
        adapter.notifyDataSetChanged();

    }



    /**
     * 设置Adapterbean数据
     */
    private void initSetAdapterData(AllianceInfoBean.ImageListBean bea, ViewHolder holder, int position) {
        // Called from the adapter's convert for every row it binds, so this status bar setup
        // repeats on each bind.
        ImmersionBar.with(this)
                .statusBarColor(R.color.green_bg)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .init();
        options = new RequestOptions()
                .placeholder(R.mipmap.img_propagate)//图片加载出来前，显示的图片
                .error(R.mipmap.img_propagate);
        ImageView imageView = holder.getView(R.id.img);
        View button = holder.getView(R.id.bt);
        View button1 = holder.getView(R.id.bt_dele);
        // Both row buttons are hidden on every row.
        button.setVisibility(View.GONE);
        button1.setVisibility(View.GONE);
        // Images load with Picasso, not the Glide options built above; a row with a null url gets
        // no load call.
        if (bea.getUrl() != null) {
            Picasso.get().load(bea.getUrl()).into(imageView);
        }

    }

    private List<AllianceInfoBean.ImageListBean> list = new ArrayList<>();

    @Override
    public void loadData() {
        initGetList();

    }

    /**
     * 获取组织信息
     */
    private void initGetList() {
        // The progress dialog is closed in auditListHandler when the reply arrives.
        showProgressDialog("", "");
        getAllianceInfo_Interface gaii = new getAllianceInfo_Interface();
        gaii.login_name = login_name;
        gaii.alliance_number = alliance_number;
        // The handler must be set before RunDataAsync so the reply is delivered to it.
        gaii.dataHandler = auditListHandler;
        gaii.RunDataAsync();
    }

    /**
     * 返回获取组织信息*
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0)//获取成功！
            {
                if (msg.obj != null) {
                    single_base_info<AllianceInfoBean> info = new single_base_info<AllianceInfoBean>();
                    info = (single_base_info<AllianceInfoBean>) msg.obj;
                    // A status other than "succ" shows the server's msg text instead of updating
                    // the page.
                    if ("succ".equals(info.getStatus())) {
                        LogUtils.e(info.getData().toString());
                        initSetData(info.getData());
                    } else {
                        initToast(info.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };
    /**
     * 获取分享信息处理函数*
     */
    private Handler ShareInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    single_base_info<singe_fx_info> info = new single_base_info<singe_fx_info>();
                    info =
                            JSON.parseObject((String) msg.obj,
                                    new TypeReference<single_base_info<singe_fx_info>>() {
                                    });
                    // A non-"succ" status, or a nonzero arg1, closes the dialog and shows nothing.
                    if ("succ".equals(info.getStatus())) {
                        singe_fx_info binfo = info.getData();
                        shareruleInfo = binfo.getShareruleInfo();
                        openFenXiangPopupWindow(cj_l);
                    }
                }
            } catch (Exception ignored) {
                initToast("系统错误");
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Compares the overlay's height with the header's bottom edge. For example, with a 120px
        // overlay, a header bottom at 300 keeps the overlay INVISIBLE, and at 100 makes it
        // visible. INVISIBLE keeps the overlay's layout space.
        if (hideView.getHeight() > this.view.getBottom()) {//被遮挡
            hideView.setVisibility(View.VISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 分享信息弹窗
     */
    private void openFenXiangPopupWindow(View view) {
        // Dismisses any earlier popup so repeated taps on the right icon do not stack popups.
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
        // Builds a full-width popup 200dp high that dims the background to half and closes on an
        // outside tap.
        mCirclePop = EasyPopup.create()
                .setContentView(AllianceJieshaoActivity.this, R.layout.view_fenxiang, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200))
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        // Listeners are attached after apply, since the popup's child views exist only once its
        // content is set.
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);

    }

    /**
     * 分享信息弹窗 的点击事件
     */
    private void setFenXiangOnPopupViewClick(EasyPopup mCirclePop) {
        // Sends all six popup items to this activity's onClick, so popup and page clicks share one
        // switch.
        TextView title = (TextView) mCirclePop.findViewById(R.id.title);
        title.setText("助盟分享");
        mCirclePop.findViewById(R.id.weixin_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.pengyou_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qq_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qz_l).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles ids from both the page and the share popup; popup cases rely on mCirclePop
        // having been created by openFenXiangPopupWindow.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.fuzhi_l:
                // Copies the share URL to the system clipboard and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(shareruleInfo.getShare_url());
                Toast.makeText(
                        MobSDK.getContext(),
                        "复制成功，可以发给朋友们了"
                        , Toast.LENGTH_LONG).show();
                mCirclePop.dismiss();
                break;
            case R.id.pengyou_l://朋友圈
                // Each share case passes a platform key plus the title, text, icon and URL from
                // shareruleInfo to SharePlatform, then closes the popup.
                sharePlatform.share("pengyou", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.weixin_l://微信

                sharePlatform.share("weixin", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qq_l:
                sharePlatform.share("qq", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qz_l:
                sharePlatform.share("Qzone", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.tv_quxiao:
                Tools.ShowToast("取消");
               mCirclePop.dismiss();
                break;
            case R.id.right:
                // Only sends the request; the popup opens when ShareInfoHandler gets a successful
                // reply.
                getShareInfo();
                break;
            case R.id.tv_come://组盟入团
                if (bean == null) {
                    break;
                }

                // is_order "no" opens RuTuanActivity with the alliance id, "yes" opens
                // MemberRuTuanActivity with no extras, and any other value does nothing.
                if ("no".equals(bean.getIs_order())) {
                    Intent in = new Intent(AllianceJieshaoActivity.this, RuTuanActivity.class);
                    in.putExtra("alliance_id", bean.getAlliance_id());
                    startActivity(in);
                } else if ("yes".equals(bean.getIs_order())) {
                    startActivity(new Intent(AllianceJieshaoActivity.this, MemberRuTuanActivity.class));
                }
                break;
        }
    }


    private void Mydialog(String title, String context, String qx) {
        // The right button starts ACTION_DIAL with no number, opening the dialer empty; the left
        // and close buttons only dismiss.
        MyDialog dialog = new MyDialog(this,
                R.style.MyDialog,
                title,
                context,
                qx,
                new MyDialog.DialogClickListener() {
                    @Override
                    public void onLeftBtnClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(Dialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        startActivity(intent);
                        dialog.dismiss();

                    }

                    @Override
                    public void onguanbiBtnClick(Dialog dialog) {
                        //            关闭按钮被点击
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private void initToast(String str) {
        Tools.ShowToast(str);
    }

    /*
     * 获取分享信息*
     */
    private void getShareInfo() {
        getJsonBase shareInfo = new getJsonBase();
        shareInfo.optmap.put("login_name", Const.login_name);
        shareInfo.optmap.put("ctlname", "app_base");
        shareInfo.optmap.put("method", "getShareInfo");
        shareInfo.optmap.put("sharerule_type", "4");
        shareInfo.dataHandler = ShareInfoHandler;
        shareInfo.RunDataAsync();
    }
}

/*
 * Hosts a three-page bottom-tab screen and asks the server on start whether a newer app version
 * exists. onCreate styles the status bar, builds the views and a pager of three fragments, selects
 * the middle tab, and then sends the update request. Tab clicks and page changes both go through
 * setTab, which resets every tab and then highlights one. The server reply arrives on
 * UpdateAppHandler, which stores updateType and VersionUrl before showing the upgrade dialog whose
 * buttons read those two fields.
 */
package com.braleren.zgz.sale;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.AppUtils;
import com.renvora.plat.activity.MyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_UpdateApp_info;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.CustomViewPager;
import com.braleren.zgz.base.util.StatusBarUtil;
import com.braleren.zgz.member.fragment.PKCatFragment;
import com.braleren.zgz.member.fragment.jigou_fragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面
 *
 */

public class sale_fragment_activity extends AppCompatActivity implements View.OnClickListener {

    private CustomViewPager mViewPager;


    private LinearLayout zhuye_l;
    private LinearLayout pk_l;
    private LinearLayout gerenzhongxin_l;

    private TextView zhuye;
    private TextView pk;
    private TextView gerenzhongxin;


    private ImageView zhuye_img;
    private ImageView pk_img;
    private ImageView gerenzhongxin_img;


    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;

    /**
     * Supplies the colour that onCreate passes to StatusBarUtil. That call comes after
     * ImmersionBar's init, so a subclass overriding this method picks the colour applied last.
     */
    protected int setStatusBarColor() {
        //设置状态栏颜色。在子类中设置具体颜色
        return Color.TRANSPARENT;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws, which is
        // why it comes first here.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        StatusBarUtil.setStatusBarColor(this, setStatusBarColor());//设置状态栏颜色

        setContentView(R.layout.sale_fragment_main_activity);

        // initView must run first, because initEvent attaches listeners to the layouts it looks up
        // and setSelect needs the pager's adapter and the tab views.
        initView();
        initEvent();


        // Index 1 is the PKCatFragment page, so the screen opens on the middle tab with its icon
        // highlighted.
        setSelect(1);//初始化时选中第二个tab
        // Runs last, so the async update check starts only once the screen is built; its reply may
        // open a dialog over this activity.
        getShengJiApp();

    }

    private void initEvent() {

        zhuye_l.setOnClickListener(this);
        pk_l.setOnClickListener(this);
        gerenzhongxin_l.setOnClickListener(this);

    }

    private void initView() {

        mViewPager = (CustomViewPager) findViewById(R.id.id_viewpager);
        mViewPager.setScanScroll(false);

        zhuye_l = (LinearLayout) findViewById(R.id.zhuye_l);
        pk_l = (LinearLayout) findViewById(R.id.pk_l);
        gerenzhongxin_l = (LinearLayout) findViewById(R.id.gerenzhongxin_l);

        zhuye = (TextView) findViewById(R.id.zhuye);
        pk = (TextView) findViewById(R.id.pk);
        gerenzhongxin = (TextView) findViewById(R.id.gerenzhongxin);

        zhuye_img = (ImageView) findViewById(R.id.zhuye_img);
        pk_img = (ImageView) findViewById(R.id.pk_img);
        gerenzhongxin_img = (ImageView) findViewById(R.id.gerenzhongxin_img);



        // The list order sets the tab indices used by setTab and onClick: 0 is jigou_fragment, 1
        // is PKCatFragment and 2 is SaleMyFragment. Reordering it without changing those switches
        // pairs icons with the wrong pages.
        mFragments = new ArrayList<>();


        jigou_fragment mineFrag = new jigou_fragment();


        PKCatFragment videoFrag = PKCatFragment.newInstance(null);

        SaleMyFragment saleFragment = new SaleMyFragment();

        mFragments.add(mineFrag);
        mFragments.add(videoFrag);
        mFragments.add(saleFragment);

        // Returns fragments from the pre-built list instead of creating one per position, so each
        // page is the same instance for the activity's lifetime.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {


            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        // There are only three pages, so a limit of 5 keeps every page attached and switching tabs
        // never recreates a fragment.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item instead of the position argument; here both name
                // the newly selected page.
                int index = mViewPager.getCurrentItem();
                setTab(index);

                // Pauses GSYVideoPlayer playback on every page change, so a video does not keep
                // playing behind another tab.
                GSYVideoManager.onPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.zhuye_l:
                setSelect(0);
                break;
            case R.id.pk_l:
                // Posts the "pk_focus" event on the default EventBus before switching, so
                // subscribers hear of the tap even when the PK tab is already showing.
                EventBus.getDefault().post(new MessageEvent("","pk_focus"));
                setSelect(1);
                break;
            case R.id.gerenzhongxin_l:
                setSelect(2);
                break;

        }
    }


    /**
     * Highlights the tab first, then jumps the pager without animation. If the page really
     * changes, onPageSelected calls setTab again with the same index, which gives the same result.
     */
    private void setSelect(int i) {
        //设置内容区域
        setTab(i);
        mViewPager.setCurrentItem(i, false);
    }


    //设置选中按钮的状态
    private void setTab(int i) {
        // Clearing all three tabs first ensures only one stays highlighted. An index outside 0 to
        // 2 falls to default and leaves all three unhighlighted.
        resetImgs();
        int newColor = getResources().getColor(R.color.bottom_tab_green);
        switch (i) {

            case 0:
                zhuye.setTextColor(newColor);
                zhuye_img.setImageResource(R.mipmap.community_checked);
                break;
            case 1:
                pk.setTextColor(newColor);
                pk_img.setImageResource(R.mipmap.pk_checked);
                break;
            case 2:
                gerenzhongxin.setTextColor(newColor);
                gerenzhongxin_img.setImageResource(R.mipmap.my_checked);
                break;
            default:
                break;
        }
    }


    //重置下面按钮的状态
    private void resetImgs() {
        int newColor = getResources().getColor(R.color.font_1);
        zhuye.setTextColor(newColor);
        pk.setTextColor(newColor);
        gerenzhongxin.setTextColor(newColor);
        zhuye_img.setImageResource(R.mipmap.community);
        pk_img.setImageResource(R.mipmap.pk);
        gerenzhongxin_img.setImageResource(R.mipmap.my);
    }

    /**
     * 点击返回键时返回主屏代码
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back does not let super finish the activity. It opens the home screen instead and
        // returns true to consume the key, so this screen stays in its task and reappears when the
        // app is reopened.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Intent home = new Intent();
            home.setAction("android.intent.action.MAIN");
            home.addCategory("android.intent.category.HOME");
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }






    /**
     * Builds the upgrade dialog with the given message and button labels. Every button dismisses
     * it, and when updateType is "force" each one also finishes this activity, so closing the
     * dialog in any way also closes the screen. The right button opens VersionUrl before
     * dismissing.
     */
    private void Mydialog_shengji(String info,String leftBth,String rightBth) {
        MyDialog myDialog = new MyDialog(sale_fragment_activity.this, R.style.MyDialog, info, leftBth, rightBth, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
                if("force".equals(updateType)) {
                    finish();
                }

            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                shengjiApp(VersionUrl);
                dialog.dismiss();
                if("force".equals(updateType)) {
                    finish();
                }
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
                if("force".equals(updateType)) {
                    finish();
                }
            }
        });
        myDialog.show();

    }
    /**
     * Both fields are written by UpdateAppHandler before the dialog is shown and read by its
     * button callbacks. They start empty, so updateType cannot match "force" until a reply
     * arrives.
     */
    public String updateType = "";
    public String VersionUrl = "";

    /**
     * 处理检查升级结果的handler
     */

    @SuppressLint("HandlerLeak")
    private Handler UpdateAppHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any exception here, whether from the String cast, the JSON parsing or a missing data
            // object, is caught and ignored, so a malformed reply simply shows no dialog.
            try {
                // Only a message with arg1 of 0 and a non-null obj is parsed; obj is read as JSON
                // whose data part is a single_UpdateApp_info.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        Object object = msg.obj;
                        single_base_info mInfo = JSON.parseObject((String) object, new TypeReference<single_base_info<single_UpdateApp_info>>() {
                        });

                        if ("succ".equals(mInfo.getStatus())) {
                            single_UpdateApp_info UpdateAppInfo = (single_UpdateApp_info) mInfo.getData();

                            // updateType is stored whenever status is "succ", even when no update
                            // is offered. VersionUrl is set and the dialog appears only when
                            // isUpdata is "1".
                            updateType = UpdateAppInfo.getUpdateType();
                            if ("1".equals(UpdateAppInfo.getIsUpdata())) {
                                VersionUrl = UpdateAppInfo.getVersionUrl();
                                Mydialog_shengji(UpdateAppInfo.getUpdateMsg(),"取消","更新");
                            }
                        }


                    }
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * 检查应用是否需要升级
     */
    private void getShengJiApp() {
        // The request carries ctlname "app_base", method "checkUpdateApp", the installed version
        // name from AppUtils and deviceType "Android".
        getJsonBase getTrainerWalletJson = new getJsonBase();
        getTrainerWalletJson.optmap.put("ctlname", "app_base");
        getTrainerWalletJson.optmap.put("method", "checkUpdateApp");
        getTrainerWalletJson.optmap.put("appVersion", AppUtils.getAppVersionName());
        getTrainerWalletJson.optmap.put("deviceType", "Android");

        // The handler is assigned before RunDataAsync is called, so it is already in place when
        // the request starts.
        getTrainerWalletJson.dataHandler = UpdateAppHandler;
        getTrainerWalletJson.RunDataAsync();
    }



    /**
     *     应用市场的链接跳转
     */
    private void shengjiApp(String value){
        // A null URL returns early, so the dialog closes without anything being opened.
        if (value == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // If no installed app can handle this URL, nothing opens and the dialog just closes.
        intent.setData(Uri.parse(value));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 1 closes this activity, whatever the result code or
        // returned data.
        if(requestCode==1){
           finish();
        }
    }
}

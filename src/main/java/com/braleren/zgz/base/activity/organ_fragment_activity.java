/*
 * Hosts the main tabbed screen. onCreate sets up the window and status bar, then takes the pages
 * from the overridable createFragments. If that list is shorter than the four tab rows, it drops
 * the third row. It then wires each remaining tab and opens the second page. Tab clicks go through
 * onClick, which posts an EventBus focus event and then calls setSelect. setSelect recolours the
 * tabs with setTab and moves the pager, and page changes also re-run setTab and pause video. In
 * parallel it asks the server for an app update. The reply is parsed in UpdateAppHandler, which
 * may open a dialog; under a forced update, any button on that dialog closes this activity.
 */
package com.braleren.zgz.base.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.gyf.barlibrary.ImmersionBar;
import com.renvora.plat.activity.MyDialog;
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
import com.braleren.zgz.organ.OrganFragment;
import com.braleren.zgz.organ.my_organ.MyOrganragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 机构（community）主界面：机构、PK、管理、我的 四个标签。
 */
public class organ_fragment_activity extends AppCompatActivity implements View.OnClickListener {
    private CustomViewPager mViewPager;
    private List<Fragment> mFragments;
    /**
     * Filled in the same order as tabIds after the optional removal, so a tab's index here equals
     * its page index.
     */
    private final List<LinearLayout> tabs = new ArrayList<>();
    /**
     * Each row holds {tab layout id, label id, icon id, normal icon, selected icon}. onCreate uses
     * index 0, and setTab uses indices 1 to 4.
     */
    private final List<int[]> tabIds = new ArrayList<>(Arrays.asList(new int[][]{
            {R.id.zhuye_l, R.id.zhuye, R.id.zhuye_img, R.mipmap.community, R.mipmap.community_checked},
            {R.id.pk_l, R.id.pk, R.id.pk_img, R.mipmap.pk, R.mipmap.pk_checked},
            {R.id.guanli_l, R.id.guanli, R.id.guanli_img, R.mipmap.teaching, R.mipmap.teaching_checked},
            {R.id.gerenzhongxin_l, R.id.gerenzhongxin, R.id.gerenzhongxin_img, R.mipmap.my, R.mipmap.my_checked}}));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        StatusBarUtil.setStatusBarColor(this, 0);
        setContentView(R.layout.organ_fragment_main_activity);
        mViewPager = (CustomViewPager) findViewById(R.id.id_viewpager);
        mViewPager.setScanScroll(false);
        // Called after setContentView, so a subclass can return any page list. Its order must
        // match the tab rows that remain.
        mFragments = createFragments();
        // With three fragments, as the alliance screen gives, row 2 (管理) is removed and its layout
        // hidden. Rows 0, 1 and 3 then become indices 0, 1 and 2, matching the pages. At most one
        // row is ever removed.
        if (mFragments.size() < tabIds.size()) {
            findViewById(tabIds.remove(2)[0]).setVisibility(View.GONE);
        }
        // Runs after the removal so the hidden tab gets no listener and is not in tabs.
        for (int[] ids : tabIds) {
            LinearLayout tab = (LinearLayout) findViewById(ids[0]);
            tab.setOnClickListener(this);
            tabs.add(tab);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        // The limit is larger than either page count used here, so every fragment stays alive when
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlight in step with the page however it changes, and pauses any
                // playing video on each change.
                setTab(position);
                GSYVideoManager.onPause();
            }
        });
        // Index 1 is the PK page in both page lists.
        setSelect(1);
        // The update check runs asynchronously, so onCreate does not wait for it.
        getShengJiApp();
    }

    /**
     * 各标签页，依次对应 机构、PK、(管理)、我的。
     */
    protected List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(new jigou_fragment());
        list.add(PKCatFragment.newInstance(null));
        list.add(new OrganFragment());
        list.add(new MyOrganragment());
        return list;
    }

    @Override
    public void onClick(View v) {
        // The listener is set only on views in tabs, so the index is always found. For example,
        // clicking the second tab gives 1.
        int i = tabs.indexOf(v);
        // Posted before the page switches: index 1 (PK) sends pk_focus, and every other tab sends
        // other_focus.
        EventBus.getDefault().post(new MessageEvent("", i == 1 ? "pk_focus" : "other_focus"));
        setSelect(i);
    }

    /**
     * Switches without animation. Highlighting is done here and again in onPageSelected, which is
     * harmless because setTab is idempotent.
     */
    private void setSelect(int i) {
        setTab(i);
        mViewPager.setCurrentItem(i, false);
    }

    /**
     * Loops over tabIds, not fragments, so the hidden row is never touched. Exactly one tab gets
     * the selected colour and icon, and the rest are reset.
     */
    private void setTab(int select) {
        for (int i = 0; i < tabIds.size(); i++) {
            int[] ids = tabIds.get(i);
            ((TextView) findViewById(ids[1])).setTextColor(getResources().getColor(i == select ? R.color.bottom_tab_green : R.color.font_1));
            ((ImageView) findViewById(ids[2])).setImageResource(i == select ? ids[4] : ids[3]);
        }
    }

    // 返回键回到桌面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of back is consumed. The activity is not finished; the home
        // screen is brought to the front instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        // Any other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared video player and the immersion bar state tied to this activity.
        GSYVideoManager.releaseAllVideos();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Set from every successful check. close() compares it with "force".
     */
    public String updateType = "";
    /**
     * Filled only when an update is offered, and opened by the dialog's right button.
     */
    public String VersionUrl = "";

    /**
     * 检测升级
     */
    private void getShengJiApp() {
        // Each request parameter goes into optmap, and the reply is delivered to UpdateAppHandler.
        getJsonBase task = new getJsonBase();
        task.optmap.put("ctlname", "app_base");
        task.optmap.put("method", "checkUpdateApp");
        task.optmap.put("appVersion", AppUtils.getAppVersionName());
        task.optmap.put("deviceType", "Android");
        task.dataHandler = UpdateAppHandler;
        task.RunDataAsync();
    }

    private Handler UpdateAppHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Here obj is a JSON string and is parsed in this handler. A non-zero arg1 or a
                // null obj means no dialog is shown.
                if (msg.arg1 == 0 && msg.obj != null) {
                    single_base_info<single_UpdateApp_info> info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_UpdateApp_info>>() {
                    });
                    // updateType is stored even when no update is offered. Only isUpdata equal to
                    // "1" opens the dialog.
                    if ("succ".equals(info.getStatus())) {
                        updateType = info.getData().getUpdateType();
                        if ("1".equals(info.getData().getIsUpdata())) {
                            VersionUrl = info.getData().getVersionUrl();
                            Mydialog_shengji(info.getData().getUpdateMsg(), "取消", "更新");
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    };

    // 强制更新时任何按钮都关闭本界面
    private void Mydialog_shengji(String msg, String cancel, String sure) {
        // MyDialog has three callbacks (left 取消, right 更新, and a close button), and all three end
        // in close().
        new MyDialog(this, R.style.MyDialog, msg, cancel, sure, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                close(dialog);
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                // If no app can open the URL, the exception is ignored and the dialog still
                // closes.
                if (VersionUrl != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VersionUrl)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                close(dialog);
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                close(dialog);
            }
        }).show();
    }

    /**
     * With updateType "force", dismissing by any button also finishes this activity. With any
     * other value, only the dialog closes.
     */
    private void close(Dialog dialog) {
        dialog.dismiss();
        if ("force".equals(updateType)) {
            finish();
        }
    }
}

/*
 * Runs the coach's main screen as a bottom-tab pager whose page list depends on the coach type:
 * "starCoach" gets three pages with the teaching tab hidden, any other type gets four. A tab click
 * posts an EventBus MessageEvent and then calls setSelect, which repaints the tab bar through
 * setTab and jumps the pager; swipes or programmatic page changes reach setTab through the page
 * listener, which also pauses video playback. During view setup an async update check starts, and
 * UpdateAppHandler stores its result in updateType and VersionUrl before showing a dialog whose
 * buttons read those fields. The back key sends the user to the home screen instead of closing the
 * activity.
 */
package com.braleren.zgz.coach;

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
import com.renvora.plat.activity.MyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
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

public class FragmentMainActivity extends AppCompatActivity implements View.OnClickListener {
    private CustomViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private LinearLayout organ_l;
    private LinearLayout pk_l;
    private LinearLayout teaching_l;
    private LinearLayout my_l;
    private ImageView organ_img;
    private ImageView pk_img;
    private ImageView teaching_img;
    private ImageView my_img;

    private TextView organ;
    private TextView pk;
    private TextView teaching;
    private TextView my;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        StatusBarUtil.setStatusBarColor(this,setStatusBarColor());

        setContentView(R.layout.coach_fragment_main_activity);
        initView();
        initEvent();
        // Opens on index 1, the pk page for both coach types; it must run after initView because
        // it touches the tab views and the pager adapter.
        setSelect(1);

    }

    private void initEvent() {
        organ_l.setOnClickListener(this);
        pk_l.setOnClickListener(this);
        teaching_l.setOnClickListener(this);
        my_l.setOnClickListener(this);
    }

    private void initView() {
        mViewPager = (CustomViewPager) findViewById(R.id.id_viewpager);
        mViewPager.setScanScroll(false);
        organ_l = (LinearLayout) findViewById(R.id.organ_l);
        pk_l = (LinearLayout) findViewById(R.id.pk_l);
        teaching_l = (LinearLayout) findViewById(R.id.teaching_l);
        my_l = (LinearLayout) findViewById(R.id.my_l);

        organ = (TextView) findViewById(R.id.organ);
        pk = (TextView) findViewById(R.id.pk);
        teaching = (TextView) findViewById(R.id.teaching);
        my = (TextView) findViewById(R.id.my);

        organ_img = (ImageView) findViewById(R.id.organ_img);
        pk_img = (ImageView) findViewById(R.id.pk_img);
        teaching_img = (ImageView) findViewById(R.id.teaching_img);
        my_img = (ImageView) findViewById(R.id.my_img);

        mFragments = new ArrayList<>();
        // Const.userrole_info has to be non-null here because getCoachType is called on it
        // directly; the same check is repeated in onClick and setTab, so all three have to agree
        // on which index means which tab.
        if ("starCoach".equals(Const.userrole_info.getCoachType())) {
            teaching_l.setVisibility(View.GONE);
            jigou_fragment organ_fragment = new jigou_fragment();
            PKCatFragment pk_fragment = PKCatFragment.newInstance(null);
            CoachMyFragment my_fragment = new CoachMyFragment();
            mFragments.add(organ_fragment);
            mFragments.add(pk_fragment);
            mFragments.add(my_fragment);
        } else {
            teaching_l.setVisibility(View.VISIBLE);
            jigou_fragment organ_fragment = new jigou_fragment();
            PKCatFragment pk_fragment = PKCatFragment.newInstance(null);
            TeachingFragment teaching_fragment = new TeachingFragment();
            CoachMyFragment my_fragment = new CoachMyFragment();
            mFragments.add(organ_fragment);
            mFragments.add(pk_fragment);
            mFragments.add(teaching_fragment);
            mFragments.add(my_fragment);
        }

        // The adapter hands back the pre-built instances from mFragments, so pager positions are
        // exactly the list order built above.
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

        // A limit of 5 is larger than the distance between any two of at most four pages (0 to 3
        // is 3), so every fragment stays attached once created and switching tabs does not rebuild
        // their views.
        mViewPager.setOffscreenPageLimit(5);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem alike, so the tab highlight follows the
                // pager whichever way the page changed.
                int currentItem = mViewPager.getCurrentItem();
                setTab(currentItem);
                GSYVideoManager.onPause();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
        // The update check is started once per onCreate, as part of view setup.
        getShengJiApp();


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
        // Tears down what onCreate set up: all player instances and the ImmersionBar state bound
        // to this activity.
        GSYVideoManager.releaseAllVideos();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {
        // The same layout ID maps to a different page index per coach type, for example my_l is
        // index 2 for "starCoach" but 3 otherwise.
        if ("starCoach".equals(Const.userrole_info.getCoachType())) {
            switch (v.getId()) {
                case R.id.organ_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(0);
                    break;
                case R.id.pk_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(1);
                    break;
                case R.id.my_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(2);
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.organ_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(0);
                    break;
                case R.id.pk_l:
                    // Only this branch posts "pk_focus"; every other tab click, including pk_l for
                    // a "starCoach", posts "other_focus".
                    EventBus.getDefault().post(new MessageEvent("", "pk_focus"));
                    setSelect(1);
                    break;
                case R.id.teaching_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(2);
                    break;
                case R.id.my_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(3);
                    break;
            }
        }


    }

    /**
     * setCurrentItem also fires onPageSelected when the page actually changes, so setTab runs a
     * second time for the same index; smoothScroll false makes the jump immediate.
     */
    private void setSelect(int i) {
        setTab(i);
        mViewPager.setCurrentItem(i, false);

    }

    /**
     * Clears every tab first so only one ends up green; an index with no matching case leaves all
     * tabs in the reset state.
     */
    private void setTab(int i) {
        int green = getResources().getColor(R.color.bottom_tab_green);
        resetImgs();
        if ("starCoach".equals(Const.userrole_info.getCoachType())) {
            switch (i) {
                case 0:
                    organ.setTextColor(green);
                    organ_img.setImageResource(R.mipmap.community_checked);

                    break;
                case 1:
                    pk.setTextColor(green);
                    pk_img.setImageResource(R.mipmap.pk_checked);

                    break;
                case 2:
                    my.setTextColor(green);
                    my_img.setImageResource(R.mipmap.my_checked);

                    break;
            }
        } else {
            switch (i) {
                case 0:
                    organ.setTextColor(green);
                    organ_img.setImageResource(R.mipmap.community_checked);

                    break;
                case 1:
                    pk.setTextColor(green);
                    pk_img.setImageResource(R.mipmap.pk_checked);

                    break;
                case 2:
                    teaching.setTextColor(green);
                    teaching_img.setImageResource(R.mipmap.teaching_checked);

                    break;
                case 3:
                    my.setTextColor(green);
                    my_img.setImageResource(R.mipmap.my_checked);

                    break;
            }
        }
    }

    /**
     * Resets the teaching views too, even while teaching_l is hidden, so no coach type leaves a
     * stale highlight on them.
     */
    private void resetImgs() {
        int black = getResources().getColor(R.color.font_1);
        organ.setTextColor(black);
        pk.setTextColor(black);
        teaching.setTextColor(black);
        my.setTextColor(black);
        organ_img.setImageResource(R.mipmap.community);
        pk_img.setImageResource(R.mipmap.pk);
        teaching_img.setImageResource(R.mipmap.teaching);
        my_img.setImageResource(R.mipmap.my);
    }

    //Back键后移不销毁
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 0 is ACTION_DOWN, so this fires once per press; returning true consumes the key,
        // so the default back handling never finishes the activity and it only moves behind the
        // home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 版本升级相关
     */
    public String updateType = "";
    /**
     * Written by UpdateAppHandler and read later by the dialog callbacks, so they must be set
     * before Mydialog_shengji is shown.
     */
    public String VersionUrl = "";

    /**
     * Built in a field initializer during activity construction on the main thread, so the
     * no-argument Handler binds to the main looper and the dialog is shown from there.
     */
    private Handler UpdateAppHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Only a message with arg1 of 0 and a non-null obj is parsed; obj is cast to
                // String and read as the JSON envelope.
                if (msg.arg1 == 0 && msg.obj != null) {
                    single_base_info<single_UpdateApp_info> info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_UpdateApp_info>>() {
                    });
                    if ("succ".equals(info.getStatus())) {
                        single_UpdateApp_info updateApp_info = info.getData();
                        // updateType is stored whenever status is "succ", even when no update is
                        // offered.
                        updateType = updateApp_info.getUpdateType();    //更新类型
                        if ("1".equals(updateApp_info.getIsUpdata())) {
                            VersionUrl = updateApp_info.getVersionUrl();//URL获取
                            Mydialog_shengji(updateApp_info.getUpdateMsg(), "取消", "更新");
                        }
                    }
                }
            } catch (Exception ex) {
                // A parse failure, cast failure or null data ends here, and no dialog is shown.
                ;
            }

        }
    };

    /**
     * The arguments are the message, the left button label and the right button label. All three
     * callbacks dismiss the dialog and finish the activity when updateType is "force", so a forced
     * update closes the screen whichever button is pressed.
     */
    private void Mydialog_shengji(String msg, String quxiao, String weibangding) {
        MyDialog myDialog = new MyDialog(FragmentMainActivity.this, R.style.MyDialog, msg, quxiao, weibangding, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog1) {
                dialog1.dismiss();
                if ("force".equals(updateType)) {
                    finish();
                }
            }
            @Override
            public void onRightBtnClick(Dialog dialog) {
                // The browse intent is started before dismissing, so a forced update still hands
                // off to the URL before finish runs.
                shengjiApp(VersionUrl);
                dialog.dismiss();
                if ("force".equals(updateType)) {
                    finish();
                }
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
                if ("force".equals(updateType)) {
                    finish();
                }
            }
        });
        myDialog.show();
    }

    /**
     * 检测升级
     */
    private void getShengJiApp() {
        getJsonBase task = new getJsonBase();
        task.optmap.put("ctlname", "app_base");
        task.optmap.put("method", "checkUpdateApp");
        task.optmap.put("appVersion", AppUtils.getAppVersionName());
        task.optmap.put("deviceType", "Android");
        // The handler must be assigned before RunDataAsync so the response has somewhere to go.
        task.dataHandler = UpdateAppHandler;
        task.RunDataAsync();
    }

    /**
     * 升级及更新app
     */
    private void shengjiApp(String Url) {
        // Guards a null URL from the response; VersionUrl itself starts as an empty string.
        if (Url == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(Url);
        intent.setData(content_url);
        // With no app able to view the URL, the exception is caught and nothing further happens,
        // but a forced update still finishes the activity afterwards.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1 closes this activity, whatever resultCode is.
        if (requestCode == 1) {
            finish();
        }
    }
    /**
     * Protected so a subclass can supply its own value; onCreate passes whatever this returns to
     * StatusBarUtil.
     */
    protected int setStatusBarColor() {
        return 0;
    }
}

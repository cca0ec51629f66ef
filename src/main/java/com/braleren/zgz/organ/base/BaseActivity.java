/*
 * Provides a base for the app's screens. onCreate inflates the layout id from setLayout, binds
 * annotated views with ButterKnife, then calls initView and then loadData, so subclasses can use
 * bound views in both. It then sets up the status bar, which onDestroy releases. The rest are
 * shared helpers: immediate and delayed screen starts, Snackbar hints, blank-field checks, reading
 * a file into a string, one loading dialog held in a field, and hiding the keyboard when a touch
 * lands outside the focused EditText.
 */
package com.braleren.zgz.organ.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renvora.plat.util.Tools;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;

import java.io.FileReader;
import java.io.Reader;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds only the latest dialog, because each showProgressDialog call overwrites it, so
     * closeProgressDialog dismisses the last one shown. It is null until the first show, which is
     * why closeProgressDialog checks for null.
     */
    public Dialog progressDialog = null;
    /**
     * Read from Const.login_name when the activity object is created, and sent by subclasses with
     * their requests.
     */
    public String login_name= Const.login_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        ButterKnife.bind(this);
        initView();
        loadData();
        //设置沉浸式状态栏
        ImmersionBar.with(BaseActivity.this).init();
        //全面屏改变字体颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色, 不写默认透明色
                .statusBarDarkFont(true)   //原理:如果当前设备支持改变状态栏字体颜色，则为Android 6.0+ 开放了StatusBar Dark Mode，修改状态栏字体颜色。
                // 如果当前设备不支持状态栏字体变色，会使状态栏半透明。
                .flymeOSStatusBarFontColor(R.color.black)  //修改 flyme OS状态栏字体颜色
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();  //不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
    }

    /**
     * 初始化布局
     */
    public abstract int setLayout();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 启动Activity
     */
    public <T extends Activity> void start(Class<T> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 延时启动Activity
     */
    public <T extends Activity> void delayedStartActivity(final Class<T> cls, long time) {
        // Posted to han, so it runs on the thread that built the activity once time milliseconds
        // have passed. This screen is finished before the new one starts.
        han.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                startActivity(new Intent(BaseActivity.this, cls));
            }
        }, time);
    }
    /**
     * 延时启动Activity
     */
    public void delayedStartActivity(final Intent cls, long time, final boolean issReturn) {
        // Unlike the Class overload, this one starts the prepared Intent first and closes this
        // screen only when issReturn is true.
        han.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(cls);
                if (issReturn){
                    finish();
                }
            }
        }, time);
    }
    /**
     * 延时
     */
    Handler han = new Handler();

    /**
     * 加载View
     */
    public View inflateView(int id) {
        // With a null root and attachToRoot false, the bare inflated view is returned, and the
        // layout params of its root element are not applied until it is added to a parent.
        return LayoutInflater.from(this).inflate(id, null, false);
    }

    protected <T extends View> T getView(View parentView, int id) {
        return (T) parentView.findViewById(id);
    }

    public void showHint(String hintString, View view) {
        Snackbar.make(view, hintString, Snackbar.LENGTH_SHORT).show();
    }

    public void showHint(String hintString, View view, String btnText, View.OnClickListener btnListener) {
        Snackbar.make(view, hintString, Snackbar.LENGTH_SHORT).setAction(btnText, btnListener).show();
    }


    //判断EditText是否为空
    public boolean isEempt(EditText... ets) {
        // Returns true as soon as any field is blank after trimming, so a field holding only
        // spaces counts as empty. With no arguments the loop is skipped and the result is false.
        for (EditText et : ets) {
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }



    public static String loadFileAsString(String filePath)
            throws Exception {
        try (FileReader reader = new FileReader(filePath)) {
            return loadReaderAsString(reader);
        }
    }


    public static String loadReaderAsString(Reader reader) throws Exception
    {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        // read returns -1 at end of input, which ends the loop. Each pass appends only the
        // readLength chars actually filled, so 10000 chars might arrive as 4096, 4096 and 1808.
        int readLength = reader.read(buffer);
        while (readLength >= 0)
        {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }



    //显示加载框
    public void showProgressDialog(String params1, String params2) {
        progressDialog = Tools.createLoadingDialog(BaseActivity.this, params2);
        progressDialog.show();
    }

    //关闭加载框
    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    //处理点击外侧焦点自动失去
    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The check runs only on ACTION_DOWN, once per gesture. Every event is still passed to
            // super, so normal touch handling goes on.
            View view = getCurrentFocus();
            if (isShouldHideKeyBord(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param v     EditText组件
     * @param event 事件
     * @return 是否需要隐藏键盘
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding; any other view, or no focus, returns false.
        // The bounds come from the window position plus the size: left 40 with width 200 gives
        // right 240. A touch strictly inside keeps the keyboard, and one on an edge or outside
        // hides it.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token 软键盘token
     */
    private void hideSoftInput(IBinder token) {
        // A null token, meaning the view has no window, skips the call. HIDE_NOT_ALWAYS leaves the
        // keyboard open if the user explicitly forced it open.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



}

/*
 * Base screen that fixes the startup order for subclasses. It inflates the layout id from
 * setLayoutId, binds ButterKnife views, makes the status bar transparent with content drawn
 * beneath it, then calls initData, initView and setListener in that order. The binding lives until
 * onDestroy, and finish hides the soft keyboard through a lazily fetched InputMethodManager.
 */
package com.braleren.zgz.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    private InputMethodManager imm;
    private Unbinder unbinder;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Binding must follow setContentView so the views exist, and it runs before initView and
        // setListener so the bound fields are ready when those hooks run.
        unbinder = ButterKnife.bind(this);
        notSetStatusBarColor();       //透明状态栏，布局延伸到状态栏下
        initData();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        imm = null;
    }


    /**
     * 状态栏透明并全屏布局
     */
    protected void notSetStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // On Lollipop and later the translucent flags are cleared and the bar itself is
            // painted transparent, while LAYOUT_FULLSCREEN lets content extend under it.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // On KitKat only the translucent-status flag is available, so it is OR-ed into the
            // existing window flags.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces rather than adds, so on Marshmallow and later the
            // final flags are LIGHT_STATUS_BAR (dark icons) and LAYOUT_FULLSCREEN, without the
            // LAYOUT_STABLE set above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     * 关闭键盘事件
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The manager is fetched on first use and dropped in onDestroy; with no focused view
        // nothing is hidden.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }




    /**
     * 设置布局的ID
     * @return  布局的ID
     */
    protected abstract int setLayoutId();

    /**
     * 初始化数据
     */
    protected void initData() {


    }
    /**
     * 设置状态栏颜色
     * @return  颜色的ID
     */
    protected abstract int setStatusBarColor();
    /**
     * 初始化控件
     */
    protected void initView() {


    }
    /**
     * 设置监听
     */
    protected void setListener() {


    }

}

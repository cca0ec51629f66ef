/*
 * Shows the logged-in user's profile, read from Const.Myinfo: nickname, brief and avatar. Each of
 * the three rows opens its own edit screen. onCreate sets the layout first, then styles the status
 * bar and title, then initView. initView binds the views and registers this activity as their
 * click listener, then fills them through setData. The values are read only when initView runs.
 */
package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;

public class gerenxin_activity extends AbstractCwdtActivity  implements View.OnClickListener{
    private LinearLayout tx_l,nc_l,qm_l;
    private TextView nicheng_tv;
    private TextView qianming_tv;
    private ImageView touxiang_im;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gerenxin_activity);
        // Must follow setContentView, since it works on the inflated layout, and must come before
        // SetAppTitle and getView.
        PrepareComponents();
        //设置状态栏的字体颜色的
        //初始化：
        ImmersionBar.with(this) //不写默认透明色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//要求在状态栏使用深色字体图标。该属性要求当前的 statusBarColor 不能时深色，否则不生效
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        SetAppTitle("个人信息");
        initView();
    }

    /**
     * Must run after setContentView, because getView looks the views up in that layout. It calls
     * setData last, after the text and image fields are bound.
     */
    private void initView() {
        tx_l=(LinearLayout)getView(R.id.tx_l);
        nc_l=(LinearLayout)getView(R.id.nc_l);
        qm_l=(LinearLayout)getView(R.id.qm_l);
        tx_l.setOnClickListener(this);
        nc_l.setOnClickListener(this);
        qm_l.setOnClickListener(this);
        touxiang_im=(ImageView)getView(R.id.touxiang_im);
        nicheng_tv=(TextView)getView(R.id.nicheng_tv);
        qianming_tv=(TextView)getView(R.id.qianming_tv);
        setData();
    }

    private void setData() {
        nicheng_tv.setText(Const.Myinfo.getNickname());
        qianming_tv.setText(Const.Myinfo.getBrief());
        // Loads the avatar URL with Glide. The placeholder and the error image are the same
        // default avatar, so an empty or failing URL still shows a picture. circleCrop runs after
        // centerCrop, which gives a round image.
        Glide.with(gerenxin_activity.this).load(Const.Myinfo.getHead_image()).apply(new RequestOptions()
                        .error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang).centerCrop()
                        .circleCrop()).into(touxiang_im);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Only the three rows registered in initView can
        // arrive here, and each one starts a different edit activity.
        switch (view.getId()){
            case R.id.tx_l:
                startActivity(new Intent(gerenxin_activity.this,mem_xiugai_touxiang_activity.class));
                break;
            case R.id.nc_l:
                startActivity(new Intent(gerenxin_activity.this,mem_xiugai_nicheng_activity.class));
                break;
            case R.id.qm_l:
                startActivity(new Intent(gerenxin_activity.this,mem_xiugai_qm_activity.class));
                break;
        }
    }
}

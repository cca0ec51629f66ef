/*
 * Runs the login screen, which holds two panels flipped by a 3D rotation: an account-and-password
 * panel and an SMS panel that needs a phone number, an SMS code, a chosen role and, when the
 * server turns it on, a matching image code. Each server call is a getLogin_hymm or getJsonBase
 * request whose dataHandler is one of the Handler fields, and those handlers do the follow-up
 * work. On a successful login they store the token, role, student id and login name through
 * GlobalData and Const, request the user profile, then start the screen for the role and finish
 * this one. onCreate blanks the stored token, role, name and profile keys before anything else.
 * Fields such as OpenCode, select_role, index and loginType carry state between clicks and handler
 * replies.
 */
package com.braleren.zgz.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TextKeyListener;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.RegexUtils;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.alliance_fragment_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.activity.logininterface.getLogin_hymm;
import com.braleren.zgz.base.bean.InviteShowBean;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.bean.single_loginType_info;
import com.braleren.zgz.base.bean.single_timeLenght_info;
import com.braleren.zgz.base.bean.single_userrole_info;
import com.braleren.zgz.base.util.CodeUtils;
import com.braleren.zgz.base.util.Rotate3D;
import com.braleren.zgz.coach.FragmentMainActivity;
import com.braleren.zgz.member.activity.SelectChildActivity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.bean.single_Myinfo_info;
import com.braleren.zgz.sale.sale_fragment_activity;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class login_activity extends AbstractCwdtActivity implements View.OnClickListener{
    private LinearLayout ll_denglu;
    private LinearLayout jigou_login_l;
    private LinearLayout yonghu_login_l;
    private EditText et_phone, et_yanzhengma;
    private TextView jigou_login_tv;
    private TextView yonghu_login_tv;
    private FrameLayout flContainer;
    private ImageView imag_yincang;
    private ImageView img_phone;
    private ImageView img_password;
    private EditText pwd;                                          //密码框
    private EditText zhanghaao;                                     //账号框
    private ImageView image;
    private RelativeLayout imagecade_r;
    private ImageView coach_check,sales_check,coach_nocheck,sales_nocheck,member_check,member_nocheck;
    private LinearLayout select_member,select_coach,select_sales,yh_login;
    private TextView tv_yanzheng;
    private EditText txyzm_et;
    /**
     * True while the password is masked; the eye icon click flips it together with the
     * transformation method and the icon.
     */
    private boolean isHideFirst = true;  //眼睛
    private CodeUtils codeUtils;
    /**
     * Holds the trimmed image-code text read on each SMS login click; the initial "0" is
     * overwritten before it is ever compared.
     */
    private String codeStr = "0";
    /**
     * Role sent as member_role in the SMS login. It stays "" until one of the three role rows is
     * clicked, and smsLogin refuses to send while it is empty.
     */
    private String select_role ="";
    /**
     * Direction of the next panel flip, shared by both title tabs: 0 makes the flip show
     * jigou_login_l and sets it to 1, and 1 shows yonghu_login_l and sets it back to 0.
     */
    private int index = 0;

    private String login_Type="pwd";
    /**
     * "1" means the SMS login must first pass the image code. It stays "0", and the check is
     * skipped, until loginTypeHandler stores the server's value.
     */
    private String OpenCode = "0";

    /**
     * Toggled at the end of every flip; 1 pairs with the institution/alliance title and 0 with the
     * user title.
     */
    private int loginType=0;

    /**
     * The single SMS-code countdown. initYanZhengMa cancels any previous one before replacing it,
     * and onDestroy cancels it so no tick touches the views after the screen is gone.
     */
    private CountDownTimer timer;


    /**
     * Last invite data stored by inviteHandler; its memberoffamily_show flag picks between the
     * child picker and the member home.
     */
    private InviteShowBean mInviteShowInfo = new InviteShowBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        PrepareComponents();
        ImmersionBar.with(this).init(); //设置沉浸式状态栏标题黑色图标

        ImmersionBar.with(this).statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)  //状态栏字体黑色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .init();  //必须调用方可应用以上配置，否则无效
        // The push registration id is kept in Const, where smsLogin reads it for registration_id,
        // and in shared data under REGISTRATION_ID.
        Const.REGISTRATION_ID=JPushInterface.getRegistrationID(this);
        GlobalData.SetSharedData("REGISTRATION_ID",JPushInterface.getRegistrationID(this));
        //清除用户数据
        GlobalData.SetSharedData("token","");
        // Only the keys listed here are blanked; alliance_type, coachType and initializationState
        // are written by later logins and are not reset.
        GlobalData.SetSharedData("userRole", "");
        GlobalData.SetSharedData("login_name", "");
        GlobalData.SetSharedData("myinfo", "");
        GlobalData.SetSharedData("logo", "");
        GlobalData.SetSharedData("community_name", "");
        GlobalData.SetSharedData("student_id","");
        GlobalData.SetSharedData("brief","");
        GlobalData.SetSharedData("alliance_name","");
        // Order matters: initView fills the view fields that initOnclick and registerClickListener
        // then attach listeners to, so calling either one first would hit null fields.
        initView();
        initOnclick();
        SetAppTitle("用户登录");
        registerClickListener();

    }

    /**
     * Looks up the views of both panels and the role rows, then attaches watchers that show each
     * clear icon only while its field has text.
     */
    private void initView(){

        imagecade_r =(RelativeLayout)findViewById(R.id.imagecade_r);

        et_yanzhengma=(EditText)findViewById(R.id.et_yanzhengma);//短信验证码输入框
        et_phone=(EditText)findViewById(R.id.et_phone);
        tv_yanzheng = (TextView)findViewById(R.id.tv_yanzhengma);

        //验证码
        image=(ImageView)findViewById(R.id.image);

        member_nocheck=(ImageView)findViewById(R.id.member_nocheck);
        coach_nocheck=(ImageView)findViewById(R.id.coach_nocheck);
        sales_nocheck=(ImageView)findViewById(R.id.sales_nocheck);
        sales_check=(ImageView)findViewById(R.id.sales_check);
        coach_check=(ImageView)findViewById(R.id.coach_check);
        member_check=(ImageView)findViewById(R.id.member_check);
         yh_login=(LinearLayout)findViewById(R.id.yh_login);


        select_member=(LinearLayout)findViewById(R.id.select_member);
        select_coach=(LinearLayout)findViewById(R.id.select_coach);
        select_sales=(LinearLayout)findViewById(R.id.select_sales);

        jigou_login_tv = (TextView) findViewById(R.id.jigou_login_tv);
        yonghu_login_tv = (TextView) findViewById(R.id.yonghu_login_tv);

        flContainer = (FrameLayout) findViewById(R.id.framelayout);
        yonghu_login_l = (LinearLayout) findViewById(R.id.yonghu_login_l);
        jigou_login_l = (LinearLayout) findViewById(R.id.jigou_login_l);

        imag_yincang = (ImageView) findViewById(R.id.image_yincang);   		//看不见按钮
        img_phone = (ImageView) findViewById(R.id.img_phone);          //叉号作为账号框删除
        img_password = (ImageView) findViewById(R.id.img_password);    //叉号作为密码框删除

        ll_denglu = (LinearLayout) findViewById(R.id.ll_login);         //登录

        zhanghaao = (EditText) findViewById(R.id.et_phones);            //账号输入框
        txyzm_et = (EditText) findViewById(R.id.txyzm_et);            //图形输入验证
        // Raw input type 2 is InputType.TYPE_CLASS_NUMBER; it asks for a numeric keyboard without
        // replacing the field's key listener.
        zhanghaao.setRawInputType(2); //数字输入
        zhanghaao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so typing, pasting and clearing through img_phone all update
                // the icon.
                if (! TextUtils.isEmpty(s)){
                    img_phone.setVisibility(View.VISIBLE);                  //账号框有内容，出现删除的叉号
                }else{
                    img_phone.setVisibility(View.GONE);                     //账号框变为空，删除的叉号消失
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pwd = (EditText) findViewById(R.id.et_password);              //密码登录
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (! TextUtils.isEmpty(s)){
                    img_password.setVisibility(View.VISIBLE);               //密码框有内容，出现删除的叉号
                }else{
                    img_password.setVisibility(View.GONE);                  //密码框变为空，删除的叉号消失
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    // 登录方法
    private void getLogin() {
        // Password login needs a non-empty account and password; either empty field shows its
        // toast and sends nothing.
        if(TextUtils.isEmpty(zhanghaao.getText())){
            Tools.ShowToast("请输入账号");
            return;
        }else if(TextUtils.isEmpty(pwd.getText())){
            Tools.ShowToast("密码不能为空");
            return;
        }

        // Every path of yhloginHandler closes this dialog, including the error and exception
        // paths.
        showProgressDialog( "","");

        getLogin_hymm loginhymm = new getLogin_hymm();
        loginhymm.login_name = zhanghaao.getText().toString();
        loginhymm.password = pwd.getText().toString();

        loginhymm.dataHandler = yhloginHandler;
        loginhymm.RunDataAsync();
    }

    /**
     * Repeats the phone checks from initShouJiHaoJHeGe, because the SMS login button calls this
     * method directly even when no code was requested. A role must also be chosen; a valid number
     * with a blank role stops here.
     */
    private void smsLogin(String code) {
        if (TextUtils.isEmpty(et_phone.getText())) {
            Tools.ShowToast("请输入11位正确号码");
            return;
        }else if (et_phone.getText().toString().length() > 11 || et_phone.getText().toString().length() < 11) {
            Tools.ShowToast("号码长度有误，请输入11位正确号码");
            return;
        } else {
            if(! RegexUtils.isMobileExact(et_phone.getText().toString())){
                Tools.ShowToast("手机号码格式不正确，请重新输入。");
                return;
            }
        }
        if("".equals(select_role)){
            Tools.ShowToast("请选择用户角色。");
            return;
        }
        showProgressDialog( "","");

        // Sends the phone, the SMS code as typed, login_type sms, the role and the push id to
        // user_login.userLogin; the reply goes to the smsLogin Handler field, which shares this
        // method's name.
        getJsonBase smsLogin = new getJsonBase();
        smsLogin.optmap.put("login_name",et_phone.getText().toString());
        smsLogin.optmap.put("code",code);
        smsLogin.optmap.put("login_type","sms");
        smsLogin.optmap.put("member_role",select_role);
        smsLogin.optmap.put("ctlname","user_login");
        smsLogin.optmap.put("method","userLogin");
        smsLogin.optmap.put("registration_id",Const.REGISTRATION_ID);

        smsLogin.dataHandler = this.smsLogin;
        smsLogin.RunDataAsync();

    }
    /**
     * Routes every single-tap view to onClick and must run after initView. It ends by drawing the
     * first image code, so codeUtils is set before any SMS login click reads it.
     */
    private void initOnclick(){
        tv_yanzheng.setOnClickListener(this);
        imag_yincang.setOnClickListener(this);
        ll_denglu.setOnClickListener(this);          //登录事件

        img_password.setOnClickListener(this);          //密码输入框叉号删除响应事件
        img_phone.setOnClickListener(this);          //账号输入框叉号删除响应事件

        image.setOnClickListener(this);//图形验证
        yh_login.setOnClickListener(this);

        select_sales.setOnClickListener(this);
        select_coach.setOnClickListener(this);
        select_member.setOnClickListener(this);
        new EditText(this);

        // getInputType asks the soft keyboard for a phone layout, but TextKeyListener does not
        // limit which characters reach the field, so the length and RegexUtils checks still apply.
        et_phone.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, true) {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }

        });
        shuaxinImge();//调用验证码
    }
    /**
     * 图片验证码
     */
    private void shuaxinImge(){
        // Draws a new image and shows it; the SMS login click compares against whatever
        // codeUtils.getCode() returns at that moment.
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        image.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
      // Dispatches by view id for the views registered in initOnclick; the two title tabs have
      // their own listeners from registerClickListener.
      switch (v.getId()){
          case R.id.tv_yanzhengma:
              initShouJiHaoJHeGe();
              break;
          case R.id.ll_login:
              getLogin();
              break;
          case R.id.image_yincang:                   //看不见密码按钮点击事件
              // When masked, the password is shown in plain text and the icon becomes key;
              // otherwise it is masked again and the icon becomes unkey.
              if(isHideFirst == true){
                  imag_yincang.setImageResource(R.drawable.key);
                  HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod.getInstance();
                  pwd.setTransformationMethod(method1);//显示密码
                  isHideFirst = false;
              }else{
                  PasswordTransformationMethod method2 = PasswordTransformationMethod.getInstance();
                  pwd.setTransformationMethod(method2);//隐藏密码
                  imag_yincang.setImageResource(R.drawable.unkey);
                  isHideFirst = true;
              }
              // The position is the trimmed length, so for a password ending in two spaces the
              // cursor is placed two characters before the end.
              pwd.setSelection(pwd.getText().toString().trim().length());//改变后光标放在文字最后的位置
              break;

          case R.id.img_password:                   //密码输入框的叉号删除
              pwd.getText().clear();
              break;
          case R.id.img_phone:                   //账号输入框的叉号删除
              zhanghaao.getText().clear();

              break;
          case R.id.image:                   //刷新图形验证码
              shuaxinImge();
              break;
          case R.id.yh_login://短信登录按钮
              // With OpenCode "1", the typed image code must equal codeUtils.getCode() ignoring
              // case, so "ab3K" matches "AB3k"; an empty or wrong code stops here. With any other
              // OpenCode, the image field is not read and the SMS login goes ahead.
              codeStr = txyzm_et.getText().toString().trim();
              if("1".equals(OpenCode)){
                  if(codeStr != null && !TextUtils.isEmpty(codeStr)){
                      String code = codeUtils.getCode();
                      if(code.equalsIgnoreCase(codeStr)){
                          Tools.ShowToast("验证码正确");
                          smsLogin(et_yanzhengma.getText().toString());
                      }else{
                          Tools.ShowToast("验证码错误");
                          return;
                      }
                  }else{
                      Tools.ShowToast("请输入图形验证码");
                      return;
                  }
              }else{
                  smsLogin(et_yanzhengma.getText().toString());
              }
              break;
          // Each role row sets select_role, shows its own check icon and restores the unchecked
          // icons of the other two, so only one role appears selected.
          case R.id.select_member:
              select_role="member";
              sales_check.setVisibility(View.GONE);
              sales_nocheck.setVisibility(View.VISIBLE);
              coach_check.setVisibility(View.GONE);
              coach_nocheck.setVisibility(View.VISIBLE);
              member_check.setVisibility(View.VISIBLE);
              member_nocheck.setVisibility(View.GONE);
              break;
          case R.id.select_coach:
              select_role="coach";
              sales_check.setVisibility(View.GONE);
              sales_nocheck.setVisibility(View.VISIBLE);
              member_check.setVisibility(View.GONE);
              member_nocheck.setVisibility(View.VISIBLE);
              coach_check.setVisibility(View.VISIBLE);
              coach_nocheck.setVisibility(View.GONE);
              break;
          case R.id.select_sales:
              select_role="sales";
              member_check.setVisibility(View.GONE);
              member_nocheck.setVisibility(View.VISIBLE);
              coach_check.setVisibility(View.GONE);
              coach_nocheck.setVisibility(View.VISIBLE);
              sales_check.setVisibility(View.VISIBLE);
              sales_nocheck.setVisibility(View.GONE);
              break;
          default:break;
      }
    }
    /**
     * Check before asking for an SMS code: the number must be non-empty, exactly 11 characters and
     * pass RegexUtils.isMobileExact. A failure shows its toast and sends nothing.
     */
    private void initShouJiHaoJHeGe() {
        if (TextUtils.isEmpty(et_phone.getText())) {
            Tools.ShowToast("请输入11位正确号码");
            return;
        }else if (et_phone.getText().toString().length() > 11 || et_phone.getText().toString().length() < 11) {
            Tools.ShowToast("号码长度有误，请输入11位正确号码");
            return;
        } else {
            if(! RegexUtils.isMobileExact(et_phone.getText().toString())){
                Tools.ShowToast("手机号码格式不正确，请重新输入。");
                return;
            }
        }
        getMsgCode(et_phone.getText().toString());
    }
    /**
     * Called from codeHandler only after a successful code request. It cancels any running
     * countdown first so that two timers never write the button, then counts 60000 ms in steps of
     * 1000 ms.
     */
    private void  initYanZhengMa(String timeLenght){
        //发送验证码倒计时60秒，60秒后重新发送
        //第一个参数是 总的毫秒数，第二个参数是 间隔时间
        if (timer != null) {
            timer.cancel();
        }
        timer =  new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_yanzheng.setBackgroundResource(R.drawable.unsolid_btn);//按钮状态
                tv_yanzheng.setTextColor(getResources().getColor(R.color.transparent_background));//将按钮的文字颜色置灰
                // Seconds come from integer division, so 45500 ms left shows "45秒".
                tv_yanzheng.setText(millisUntilFinished / 1000 + "秒");
                // Clickable and enabled are cleared on every tick, so no further code can be
                // requested while the countdown runs.
                tv_yanzheng.setClickable(false);
                tv_yanzheng.setEnabled(false);
            }
            @Override
            public void onFinish() {           //计时完毕时触发

                // Restores the enabled style and label so that a new code can be requested.
                tv_yanzheng.setBackgroundResource(R.drawable.solid_btn);
                tv_yanzheng.setTextColor(getResources().getColor(R.color.encode_view));//获取验证码按钮字体的颜色
                tv_yanzheng.setClickable(true);
                tv_yanzheng.setEnabled(true);
                tv_yanzheng.setText("再次获取");
            }
        };
        timer.start();
    }
    /**
     * Both tabs run the same toggle, so either one flips to the other panel. index decides the
     * direction and changes at click time, before the animation ends.
     */
    private void registerClickListener()
    {
        jigou_login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (index == 1)
                {
                    // Position 1 becomes tag 1 in SwapViews, which brings in yonghu_login_l;
                    // position 0 brings in jigou_login_l.
                    applyRotation(1, 0, 90);
                    index = 0;

                } else
                {
                    applyRotation(0, 0, - 90);
                    index = 1;

                }
            }
        });

        yonghu_login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (index == 1)
                {
                    applyRotation(1, 0, 90);
                    index = 0;

                } else
                {
                    applyRotation(0, 0, - 90);
                    index = 1;

                }
            }
        });
    }

    /**
     * 以下两个方法用于实现翻转动画效果
     */
    private void applyRotation(int position, float start, float end)
    {
        // First half of the flip: turns the container from start to end degrees about its centre
        // in 150 ms, speeding up. DisplayNextView then swaps the panels and runs the second half.
        // A 400 by 300 container pivots at (200, 150).
        float centerX = flContainer.getWidth() / 2.0f;
        float centerY = flContainer.getHeight() / 2.0f;

        Rotate3D rotation = new Rotate3D(start, end, centerX, centerY, 500, true);
        rotation.setDuration(150);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(position));

        flContainer.startAnimation(rotation);
        // The container keeps this background while turned away; showView sets it back to white
        // for the second half.
        flContainer.setBackgroundColor(getResources().getColor(R.color.transparent_db));
    }

    /**
     * Carries the position from applyRotation into the end callback, where it becomes the
     * SwapViews tag.
     */
    private final class DisplayNextView implements Animation.AnimationListener
    {
        private final int tag;

        private DisplayNextView(int tag)
        {
            this.tag = tag;
        }

        @Override
        public void onAnimationStart(Animation animation)
        {}

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // The swap is posted to the container's queue and runs after this callback returns.
            // adjustVisiable runs at once, so the title and the image-code query are updated
            // before the new panel turns in.
            flContainer.post(new SwapViews(tag));
            adjustVisiable();
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {}
    }

    /**
     * Tag 0 turns jigou_login_l in from 90 degrees and tag 1 turns yonghu_login_l in from -90
     * degrees. Both end flat at 0 and hide the other panel; any other tag does nothing.
     */
    private final class SwapViews implements Runnable
    {
        private final int tag;

        public SwapViews(int tag)
        {
            this.tag = tag;
        }

        public void run()
        {
            if (tag == 0)
            {
                showView(jigou_login_l, yonghu_login_l, 90, 0);
            } else if (tag == 1)
            {
                showView(yonghu_login_l, jigou_login_l, - 90, 0);
            }
        }
    }

    /**
     * 根据Tag显示不同的View。
     *
     * @param showView     需要设置显示的View。
     * @param hideView     需要设置隐藏的View。
     * @param showViewfrom 显示View的起始角度。
     * @param showViewTo   显示View的结束角度。
     */
    private void showView(LinearLayout showView, LinearLayout hideView, int showViewfrom, int showViewTo)
    {
        // The pivot is the incoming panel's own centre. A panel that is GONE has no laid-out size
        // yet, so both values can be zero.
        float centerX = showView.getWidth() / 2.0f;
        float centerY = showView.getHeight() / 2.0f;
        if (centerX == 0.0f || centerY == 0.0f)
        {
            /** 当retationX/retationY/...属性参数未设定或者调用view.setVisibility(View.GONE)后
             * view.getWidth()为0，此种情况下需手动计算view的宽高，或者直接获取手动设置的宽高
             */
            showView.measure(0, 0);
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so the panel reports
            // its natural size; a measured size of 600 by 280 gives a pivot of (300, 140).
            centerX = showView.getMeasuredWidth() / 2.0f;
            centerY = showView.getMeasuredHeight() / 2.0f;
        }

        // Visibility is swapped before the animation starts, so the rotation shows the new panel
        // turning in.
        hideView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);

        // Second half: turns from showViewfrom to showViewTo in 150 ms, slowing down, so the whole
        // flip takes about 300 ms.
        Rotate3D rotation = new Rotate3D(showViewfrom, showViewTo, centerX, centerY, 500, false);
        rotation.setDuration(150);
        rotation.setInterpolator(new DecelerateInterpolator());

        flContainer.setBackgroundColor(getResources().getColor(R.color.white));
        flContainer.startAnimation(rotation);
    }

    /**
     * 用户点击切换登录方式
     */
    private void adjustVisiable()
    {
        // Runs at the end of each first-half rotation. From the starting value 0, the first flip
        // makes loginType 1 and sets the institution/alliance title, and the next flip returns it
        // to 0 and the user title. The method then asks the server whether the image code is
        // required.
        if (loginType==0){
            loginType=1;
        }else {
            loginType=0;
        }
        switch (loginType)
        {
            case 0:
                login_Type= "sms";
                SetAppTitle("用户登录");

                break;
            case 1:
                login_Type= "pwd";
                SetAppTitle("机构/助盟 登录");

                break;
        }
        loginType();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }






    //消息处理器

    /**
     * 机构/助盟 登录
     */
    private Handler yhloginHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // Closing the dialog first clears it on every outcome. Unlike the other handlers,
            // msg.obj is cast directly instead of being parsed from a string, so getLogin_hymm has
            // to deliver a parsed object; anything else ends in the catch with the system-error
            // toast.
            closeProgressDialog();
            try {
                // arg1 0 means data arrived. With arg1 0 and a null obj, nothing is shown.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<single_userrole_info> data_lv = new single_base_info<single_userrole_info>();
                        data_lv = (single_base_info<single_userrole_info>) (msg.obj);
                        if ("succ".equals(data_lv.getStatus())){
                            single_userrole_info userrole_info = data_lv.getData();
                            Const.userrole_info = userrole_info;
                            //缓存登录信息
                            GlobalData.SetSharedData("token", userrole_info.getToken());
                            GlobalData.SetSharedData("userRole", userrole_info.getUserRole());
                            if(userrole_info.getStudent_id()!=null){
                                Const.student_id=userrole_info.getStudent_id();
                                GlobalData.SetSharedData("student_id",userrole_info.getStudent_id());
                            }else{
                                Const.student_id="";
                                GlobalData.SetSharedData("student_id","");
                            }

                            getRequest(zhanghaao.getText().toString());

                            Const.login_name = zhanghaao.getText().toString();
                            GlobalData.SetSharedData("login_name", zhanghaao.getText().toString());
                            // Any role other than "alliance" goes to the organization screen, and
                            // finish() closes the login screen in both cases. A null role throws
                            // here and ends in the catch.
                            if (userrole_info.getUserRole().equals("alliance")) {//助盟
                                GlobalData.SetSharedData("alliance_type", userrole_info.getAlliance_type());
                                Intent gotoActivity = new Intent(login_activity.this, alliance_fragment_activity.class);
                                startActivity(gotoActivity);
                            }else{//社区
                                Intent gotoActivity = new Intent(login_activity.this, organ_fragment_activity.class);
                                startActivity(gotoActivity);//社区
                            }
                            finish();
                        }else{
                            Tools.ShowToast(data_lv.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");//网络获取数据失败
                }
            } catch (Exception ex) {
                Tools.ShowToast("系统错误");//逻辑过程发生异常
            }
        }
    };

    /**
     * 手机短信登录接口
     */
    private Handler smsLogin = new Handler(){
        @Override
        public void handleMessage(Message msg){
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // The reply is a JSON string that fastjson parses into single_base_info;
                        // the TypeReference keeps single_userrole_info as the inner type so the
                        // getData cast works.
                        single_base_info data_lv1 =JSON.parseObject((String)msg.obj,new TypeReference<single_base_info<single_userrole_info>>() {});
                        if ("succ".equals(data_lv1.getStatus())){
                            // login_succ is posted for every successful reply, before the role is
                            // checked.
                            EventBus.getDefault().post(new MessageEvent("","login_succ"));
                            single_userrole_info userrole_info = (single_userrole_info)data_lv1.getData();
                            Const.userrole_info = userrole_info;
                            //缓存登录信息
                            GlobalData.SetSharedData("token", userrole_info.getToken());
                            GlobalData.SetSharedData("userRole", userrole_info.getUserRole());
                            // coachType is stored only on this path; the password login does not
                            // write it.
                            GlobalData.SetSharedData("coachType", userrole_info.getCoachType());
                            if(userrole_info.getStudent_id()!=null){
                                GlobalData.SetSharedData("student_id",userrole_info.getStudent_id());
                                Const.student_id=userrole_info.getStudent_id();
                            }else{
                                GlobalData.SetSharedData("student_id","");
                                Const.student_id="";
                            }

                            // Runs after student_id is stored, because getRequest reads it from
                            // shared data.
                            getRequest(et_phone.getText().toString());

                            Const.login_name = et_phone.getText().toString();
                            GlobalData.SetSharedData("login_name", et_phone.getText().toString());
                            // The coach check calls equals on the role, so a null role throws here
                            // and ends in the catch. The member role does not finish here:
                            // jumpPage either finishes itself or leaves that to inviteHandler. An
                            // unknown role shows the server message and keeps this screen open.
                            if (userrole_info.getUserRole().equals("coach")) {//教练
                                Intent gotoActivitycoach = new Intent(login_activity.this, FragmentMainActivity.class);
                                startActivity(gotoActivitycoach);//教练
                                finish();
                            }else if ("community".equals(userrole_info.getUserRole())){//社区
                                Intent gotoActivity = new Intent(login_activity.this, organ_fragment_activity.class);
                                startActivity(gotoActivity);//社区
                                finish();
                            }else if ("alliance".equals(userrole_info.getUserRole())){//助盟
                                Intent gotoActivityalliance = new Intent(login_activity.this, alliance_fragment_activity.class);
                                startActivity(gotoActivityalliance);//助盟
                                finish();
                            }else if("member".equals(userrole_info.getUserRole())){//家长，学员
                                jumpPage();
                            }else if ("sales".equals(userrole_info.getUserRole())){//销售
                                Intent gotoActivityalliance = new Intent(login_activity.this, sale_fragment_activity.class);
                                startActivity(gotoActivityalliance);//销售
                                finish();
                            }else{
                                Tools.ShowToast(data_lv1.getMsg());
                            }

                        }else{
                            Tools.ShowToast(data_lv1.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");//网络获取数据失败
                }
            } catch (Exception ex) {
                Tools.ShowToast("系统错误");//逻辑过程发生异常
            }
        }
    };


    //判断是否为邀请注册成功，
    Handler inviteHandler = new Handler(){
        // Handles the countStudentNum reply sent by jumpPage. It does not close a progress dialog,
        // because the SMS login handler has already closed it.
        public void handleMessage(Message msg){
            try{
                if (msg.arg1 == 0)
                {
                    if (msg.obj != null)
                    {
                        single_base_info base_info_data = JSON.parseObject((String)msg.obj,new TypeReference<single_base_info<InviteShowBean>>() {});

                        switch (base_info_data.getStatus()){
                            case "succ":
                                //判断Invite是否 展示
                                mInviteShowInfo = (InviteShowBean) base_info_data.getData();
                                // Only the exact string "true" opens the child picker; any other
                                // value, including null, opens the member home. Both choices then
                                // finish this screen.
                                if ("true".equals(mInviteShowInfo.getMemberoffamily_show())){
                                    Intent gotoActivity = new Intent(login_activity.this, SelectChildActivity.class);
                                    startActivity(gotoActivity);//跳转到选择孩子页面
                                }else{
                                    Intent i = new Intent(login_activity.this,member_fragment_activity.class);
                                    startActivity(i);
                                }
                                finish();
                                break;

                            // e000001 has no statements and falls through to the same branch as
                            // e000002, e000003 and e000005, which all show the server's msg. A
                            // null status makes the switch throw and ends in the catch.
                            case "e000001"://参数无效

                            case "e000002"://权限不足
                            case "e000003"://未知错误
                            case "e000005"://请重新登录
                                Tools.ShowToast(base_info_data.getMsg());
                                break;


                            // e000009 shows the pop_loading text instead of the server text, and
                            // any other status shows pop_unknown; none of these leaves the screen.
                            case "e000009" ://登陆中
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;

                            default://未知错误
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                }
                else
                {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));//网络获取数据失败
                }
            }catch (Exception ex){
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));//逻辑过程发生异常
            }
        }
    };

    /**
     * 获取短信信息
     */
    private Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // Re-enables the button that getMsgCode disabled, whatever the outcome; after a
            // successful reply, the countdown ticks disable it again.
            tv_yanzheng.setEnabled(true);
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info data_lv = JSON.parseObject((String)msg.obj,new TypeReference<single_base_info<single_timeLenght_info>>() {});
                        if ("succ".equals(data_lv.getStatus())){
                            single_timeLenght_info timeLenght_info =(single_timeLenght_info)data_lv.getData();
                            // After the countdown starts, the image-code setting is queried as
                            // well, so OpenCode gets the server's value even if the panels were
                            // never flipped.
                            initYanZhengMa(timeLenght_info.getTimeLenght().toString());
                            loginType();
                        }else{
                            Tools.ShowToast(data_lv.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");//网络获取数据失败
                }
            } catch (Exception ex) {
                Tools.ShowToast("系统错误");//逻辑过程发生异常
            }

        }
    };

    /**
     * 用于查询接口是否开启图形验证码
     */
    private Handler loginTypeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // No progress dialog is involved. On succ, OpenCode takes loginIsOpenCode, and the
            // image-code row is shown only for "1"; any other value, null included, hides it.
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info data_lv2 = JSON.parseObject((String)msg.obj,new TypeReference<single_base_info<single_loginType_info>>() {});

                        if ("succ".equals(data_lv2.getStatus())){
                            single_loginType_info loginType_info = (single_loginType_info)data_lv2.getData();
                            OpenCode=loginType_info.getLoginIsOpenCode();
                            if("1".equals(OpenCode)){
                                imagecade_r.setVisibility(View.VISIBLE);
                            }else{
                                imagecade_r.setVisibility(View.GONE);
                            }
                        }else{
                            Tools.ShowToast(data_lv2.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");//网络获取数据失败
                }
            } catch (Exception ex) {
                Tools.ShowToast("系统错误");//逻辑过程发生异常
            }
        }
    };

    /**
     * 获取用户相关信息
     */
    private Handler RequestHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // Handles the getMyinfo reply requested after either login succeeds. The profile goes
            // into Const.Myinfo and, as JSON text, under myinfo.
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info data_lv = JSON.parseObject((String)msg.obj,new TypeReference<single_base_info<single_Myinfo_info>>() {});
                        if ("succ".equals(data_lv.getStatus())){
                            single_Myinfo_info userinfo =(single_Myinfo_info)data_lv.getData();
                            Const.Myinfo = userinfo;
                            GlobalData.SetSharedData("myinfo",userinfo.toJsonObject().toString());//个人信息
                            // Each optional field is copied only when non-null, so a missing field
                            // leaves the stored value: "" for the keys blanked in onCreate, and
                            // the earlier value for initializationState.
                            if (userinfo.getLogo()!=null){
                                    GlobalData.SetSharedData("logo", userinfo.getLogo());//头像保存
                            }
                            if (userinfo.getCommunity_name()!=null){
                                GlobalData.SetSharedData("community_name", userinfo.getCommunity_name());//社区、助盟名
                            }
                            if (userinfo.getBrief()!=null){
                                GlobalData.SetSharedData("brief", userinfo.getBrief());//简介
                            }
                            if (userinfo.getInitializationState()!=null){
                                GlobalData.SetSharedData("initializationState", userinfo.getInitializationState());//初始化状态
                            }
                            if (userinfo.getAlliance_name()!=null){
                                GlobalData.SetSharedData("alliance_name",userinfo.getAlliance_name());
                            }
                            // Two EventBus events follow, a plain String and a MessageEvent tagged
                            // headimg; a subscriber receives an event only if it takes that
                            // event's type.
                            EventBus.getDefault().post("需要刷新");
                            EventBus.getDefault().post(new MessageEvent("","headimg"));
                        }else{
                            Tools.ShowToast(data_lv.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");//网络获取数据失败
                }
            } catch (Exception ex) {
                Tools.ShowToast("系统错误");//逻辑过程发生异常
            }
        }
    };

    /**
     * 发送验证码
     */
    private  void getMsgCode(String phone){
        // This sends the request and disables the button until the reply. The countdown starts in
        // codeHandler, and only when the reply status is "succ".
        tv_yanzheng.setEnabled(false);
        // Only the phone number and the controller and method names are sent; codeHandler receives
        // the reply.
        getJsonBase codeUntils = new getJsonBase();
        codeUntils.optmap.put("login_name",phone);
        codeUntils.optmap.put("ctlname","user_login");
        codeUntils.optmap.put("method","pushMsgCode");
        codeUntils.dataHandler=codeHandler;
        codeUntils.RunDataAsync();
    }

    /***
     * 用于查询接口是否开启图形验证码
     */
    private void loginType(){
        // Called after every panel flip and after every successful code request. It sends only the
        // controller and method names, and loginTypeHandler applies the reply.
        getJsonBase loginType = new getJsonBase();
        loginType.optmap.put("ctlname","user_login");
        loginType.optmap.put("method","loginType");
        loginType.dataHandler = loginTypeHandler;
        loginType.RunDataAsync();

    }

    /**
     * Reached only for the member role, from the SMS login handler, which has just stored
     * login_name, so the invite query normally runs: it sends Const.login_name with type
     * invitation and leaves navigation to inviteHandler. If the stored name is empty, it opens the
     * member home directly and finishes.
     */
    private void jumpPage(){
        /***
         * 跳转普通会员页面
         */
        if (!"".equals((String)GlobalData.getSharedData("login_name"))) {//邀请注册区
            getJsonBase request = new getJsonBase();
            request.optmap.put("ctlname", "memberoffamily_main");
            request.optmap.put("method", "countStudentNum");
            request.optmap.put("login_name", Const.login_name);
            request.optmap.put("type", "invitation");//邀请注册标识
            request.dataHandler =inviteHandler;
            request.RunDataAsync();

        } else {
            Intent i = new Intent(login_activity.this,member_fragment_activity.class);
            startActivity(i);
            finish();
        }

    }
    /**
     * Shared by both login handlers, which pass the account or phone used to log in. student_id
     * comes from shared data, so callers store it first, and RequestHandler receives the reply.
     */
    private void getRequest(String login_name){
        /**
         * 获取用户相关信息
         */
        getJsonBase request = new getJsonBase();
        request.optmap.put("login_name",login_name);
        request.optmap.put("student_id", (String)GlobalData.getSharedData("student_id"));
        request.optmap.put("ctlname","train_user");
        request.optmap.put("method","getMyinfo");
        request.dataHandler = RequestHandler;
        request.RunDataAsync();
    }

}

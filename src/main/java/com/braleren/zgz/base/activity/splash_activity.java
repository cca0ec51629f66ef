/*
 * Shows a fading splash screen, asks for storage and then camera permission, and after a delay
 * opens the main screen that matches the stored user role. onCreate sets up the window and starts
 * the permission chain. Only when a network connection is found does it schedule navigation
 * through startVersionCheck and selfDelay; without one, a dialog lets the user only close the
 * screen. The delayed task reads the role from GlobalData, and for members it also calls jumpPage,
 * whose asynchronous reply arrives in inviteHandler and may open the child-selection screen.
 * Permission results pass through EasyPermissions into the granted and denied callbacks, which
 * either continue the chain or show retry and settings dialogs.
 */
package com.braleren.zgz.base.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.data.Permission;
import com.renvora.plat.util.ConnectionDetector;
import com.renvora.plat.util.Tools;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.alliance_fragment_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.InviteShowBean;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.FragmentMainActivity;
import com.braleren.zgz.member.activity.SelectChildActivity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.sale.sale_fragment_activity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that results forwarded in
 * onRequestPermissionsResult reach onPermissionsGranted and onPermissionsDenied.
 */
public class splash_activity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes handed to EasyPermissions; the callbacks and onActivityResult branch on these
     * values, so the two must stay distinct.
     */
    private final static int StoragePermission = 0;     //存储权限
    private final static int CameraPermission = 1;     //相机权限

    /**
     * Total time in milliseconds the splash stays up before navigation; selfDelay subtracts the
     * time counted between starttime and endtime from it.
     */
    private final int Delay_Timer = 4000;
    /**
     * Both timestamps are taken when the instance is created, endtime just after starttime, so
     * their difference starts at zero or a few milliseconds.
     */
    private Long starttime = System.currentTimeMillis();
    private Long endtime = System.currentTimeMillis();

    /**
     * Holds the invite data from the last successful reply handled in inviteHandler, where it is
     * replaced.
     */
    private InviteShowBean mInviteShowInfo = new InviteShowBean();

    /**
     * Runs the delayed navigation task; onDestroy clears it so a task queued for a destroyed
     * splash does not start another screen.
     */
    private final Handler mDelayHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a VM policy built from a fresh builder, so no VM checks are switched on by this
        // call.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Devices with an on-screen navigation bar get it hidden through ImmersionBar; the others
        // just get the fullscreen window flag.
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)        //隐藏导航栏
                    .init();
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The permission prompts start before the layout is set, and navigation is not held
        // back waiting for their result.
        setPermission();

        // The inflated view is kept so the fade animation can target the whole layout.
        final View view = View.inflate(this, R.layout.whole_appsplash_activity, null);
        setContentView(view);
        //生成动画效果
        AlphaAnimation Aanima = new AlphaAnimation(0.1f, 1.0f);
        Aanima.setDuration(1000);         //期间共计1000毫秒。
        view.startAnimation(Aanima);
        Aanima.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        ConnectionDetector cd = new ConnectionDetector(splash_activity.this);
        // With no connection, the dialog is shown and navigation is never scheduled; every button
        // in that dialog finishes the activity, so the splash closes without reaching a main
        // screen.
        if (cd.isConnectingToInternet() == false) {
            String titlestring = "网络未连接,请连接网络后重试！";
            String button1 = "确定";
            String button2 = "";
            Mydialog_wuwang(titlestring, button1, button2);
        } else {
            startVersionCheck();
        }
    }

    /**
     * Storage and camera are requested separately, each with its own code. Camera is asked only
     * once storage is granted, so the two requests never overlap.
     */
    private void setPermission() {
        if (!EasyPermissions.hasPermissions(this, Permission.STORAGE)) {
            SetPermissions("程序的运行需要获取文件读写权限，请授权给我们", Permission.STORAGE,StoragePermission);
        }
        else if(!EasyPermissions.hasPermissions(this,Permission.CAMERA))
        {
            SetPermissions("程序的运行需要获取相机拍照权限，请授权给我们",Permission.CAMERA,CameraPermission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // run for these requests.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only a storage grant re-enters setPermission, which then asks for camera if it is still
        // missing; a camera grant ends the chain.
        if (requestCode == StoragePermission && EasyPermissions.hasPermissions(this, Permission.STORAGE)) {
            setPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Both cases follow the same pattern: a permanent denial opens the system-settings dialog,
        // otherwise a dialog offers to close the activity or to ask again with the same request
        // code.
        switch (requestCode) {
            case StoragePermission:
                //判断用户是否拒绝过授权并勾选了，不再提示授权，必须采取一定措施处理
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    //如果权限被拒绝并不再询问，弹出调整APP权限的对话框
                    new AppSettingsDialog
                            .Builder(this)
                            .setTitle("提示")
                            .setRationale("您拒绝了文件读写权限并不再询问,程序的正常使用需要此权限，否则无法正常使用，是否打开设置")
                            .setPositiveButton("好")
                            .setNegativeButton("不行")
                            .build()
                            .show();
                } else {
                    //提示重新授权或关闭程序
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("您拒绝了文件读写权限,程序无法正常使用,请重新授权或关闭程序")
                            .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closing cancels the dialog and finishes the splash; any
                                    // pending navigation task is then cleared in onDestroy.
                                    dialog.cancel();
                                    splash_activity.this.finish();
                                }
                            })
                            .setNegativeButton("授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    SetPermissions("程序的运行需要获取文件读写权限，请授权给我们", Permission.STORAGE, StoragePermission);
                                }
                            })
                            .show();
                }
                break;

            case CameraPermission:
                //判断用户是否拒绝过授权并勾选了，不再提示授权，必须采取一定措施处理
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    //如果权限被拒绝并不再询问，弹出调整APP权限的对话框
                    new AppSettingsDialog
                            .Builder(this)
                            .setTitle("提示")
                            .setRationale("您拒绝了拍照权限并不再询问,程序的正常使用需要此权限，否则无法正常使用，是否打开设置")
                            .setPositiveButton("好")
                            .setNegativeButton("不行")
                            .build()
                            .show();
                } else {
                    //提示重新授权或关闭程序
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("您拒绝了拍照权限,程序无法正常使用,请重新授权或关闭程序")
                            .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    splash_activity.this.finish();
                                }
                            })
                            .setNegativeButton("授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    SetPermissions("程序的运行需要获取拍照权限，请授权给我们", Permission.CAMERA, CameraPermission);
                                }
                            })
                            .show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Thin wrapper: EasyPermissions may show strExplain as a rationale before requesting, and the
     * result comes back tagged with PermissionCode through onRequestPermissionsResult.
     */
    private void SetPermissions(String strExplain, String[] RequestPermission, int PermissionCode) {
        EasyPermissions.requestPermissions(
                this,
                strExplain,
                PermissionCode,
                RequestPermission);
    }

    /**
     * Left empty, so the default back handling does nothing; onKeyDown still finishes the activity
     * for the back key before calling super.
     */
    @Override
    public void onBackPressed() {
        //用户点击返回键不允许跳转
    }

    private void selfDelay() {
        // Remaining wait is the full delay minus the time already counted. For example, starttime
        // 1000 and endtime 1003 give 4000 - 3 = 3997 ms. A negative result, when more than 4000 ms
        // have passed, is raised to 1 ms so the task still runs almost at once.
        Long CurrentDelay = Delay_Timer - (endtime - starttime);
        if (CurrentDelay < 0L) {
            CurrentDelay = 1L;
        }
        final Long delayMillis = CurrentDelay;
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 跳转应用主界面.
                String role = (String) GlobalData.getSharedData("userRole");
                switch (role) {
                    case "community":
                        Intent intent = new Intent(splash_activity.this, organ_fragment_activity.class);
                        splash_activity.this.startActivity(intent);
                        splash_activity.this.finish();
                        break;
                    case "member":
                        Intent intent2 = new Intent(splash_activity.this, member_fragment_activity.class);
                        splash_activity.this.startActivity(intent2);
                        splash_activity.this.finish();
                        // Members also trigger the invite check, whose reply is handled later by
                        // inviteHandler.
                        jumpPage();
                        break;
                    case "coach":
                        Intent intent3 = new Intent(splash_activity.this, FragmentMainActivity.class);
                        splash_activity.this.startActivity(intent3);
                        splash_activity.this.finish();
                        break;
                    case "sales":
                        Intent intentSale = new Intent(splash_activity.this, sale_fragment_activity.class);
                        splash_activity.this.startActivity(intentSale);
                        splash_activity.this.finish();
                        break;
                    case "alliance":
                        Intent intentAlliance = new Intent(splash_activity.this, alliance_fragment_activity.class);
                        splash_activity.this.startActivity(intentAlliance);
                        splash_activity.this.finish();
                        break;
                    case "":
                        //未登录时进入会员主界面
                        Intent intent5 = new Intent(splash_activity.this, member_fragment_activity.class);
                        splash_activity.this.startActivity(intent5);
                        splash_activity.this.finish();
                        break;
                }
            }
        }, delayMillis);
    }

    /**
     * 方法：查询是否需要跳转邀请页面
     */
    private void jumpPage() {
        String login_name = (String) GlobalData.getSharedData("login_name");
        // The request is sent only when the stored login name is not empty; a null name also
        // passes this check because equals is called on the literal.
        if (!"".equals(login_name)) {
            // Fills the request options for the invitation count query and runs it asynchronously;
            // the reply is delivered as a Message to inviteHandler.
            getJsonBase base = new getJsonBase();
            base.optmap.put("ctlname", "memberoffamily_main");
            base.optmap.put("method", "countStudentNum");
            base.optmap.put("login_name",Const.login_name);
            base.optmap.put("type", "invitation");
            base.dataHandler = inviteHandler;
            base.RunDataAsync();
        }
    }

    /**
     * Handles the invite query reply on the main thread. An arg1 of 0 means the call returned,
     * with obj carrying a JSON string that is parsed into a wrapper with status, msg and data. Any
     * other arg1, or any exception while parsing, shows a generic error toast, and a zero arg1
     * with a null obj is ignored.
     */
    Handler inviteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<InviteShowBean> mResultInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<InviteShowBean>>() {
                        });
                        switch (mResultInfo.getStatus()) {
                            case "succ":
                                //参数赋值
                                mInviteShowInfo = mResultInfo.getData();
                                // On success the member-of-family flag decides whether to post the
                                // focus event and open SelectChildActivity; the splash finishes
                                // either way.
                                if ("true".equals(mInviteShowInfo.getMemberoffamily_show())) {
                                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                                    Intent it = new Intent(splash_activity.this, SelectChildActivity.class);
                                    startActivity(it);
                                }
                                finish();
                                break;
                            // The listed error statuses show the server message as given; e000009
                            // shows the loading text and unknown statuses show a generic one, and
                            // none of these branches finish the activity.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000005":
                                Tools.ShowToast(mResultInfo.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }

    };

    private void startVersionCheck() {
        // Schedules navigation first and then resets starttime; the reset does not change the
        // delay already posted.
        selfDelay();
        starttime = System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here, then super runs the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Offline dialog: all three buttons dismiss it and finish the activity, so the user can only
     * leave the splash from here.
     */
    private void Mydialog_wuwang(String titlestring, String button1, String button2) {
        MyDialog dialog = new MyDialog(splash_activity.this, R.style.MyDialog, titlestring, button1, button2,
                new MyDialog.DialogClickListener() {
                    @Override
                    public void onRightBtnClick(Dialog dialog) {
                        dialog.dismiss();
                        splash_activity.this.finish();
                    }

                    @Override
                    public void onLeftBtnClick(Dialog dialog) {
                        dialog.dismiss();
                        splash_activity.this.finish();
                    }

                    @Override
                    public void onguanbiBtnClick(Dialog dialog) {
                        dialog.dismiss();
                        splash_activity.this.finish();
                    }
                });
        dialog.show();

    }
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed navigation task.
        mDelayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives with the camera request code finishes the splash.
        if (requestCode == CameraPermission) {
            finish();
        }
    }
}

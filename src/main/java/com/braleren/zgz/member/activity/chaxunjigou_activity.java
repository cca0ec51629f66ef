/*
 * Looks up an organization by the number the user types and, on success, opens
 * mem_communit_jieshao_activity in enquiry mode for that number. Camera permission is requested at
 * creation through EasyPermissions, and denials are handled in onPermissionsDenied by showing
 * either a settings dialog or a dialog that retries or closes the screen. The confirm button
 * checks that a number was entered, then getCommunityInfo_Interface runs asynchronously and
 * reports to auditListHandler. The scan button opens the QRCode screen. setData and
 * RequestCommunityHandler form a second request and handler pair for cost data, with the same
 * error handling.
 */
package com.braleren.zgz.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.data.Permission;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.QRCode;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.bean.single_train_info;
import com.braleren.zgz.organ.my_organ.info.bean.CommunityInfoBean;
import com.braleren.zgz.organ.my_organ.info.info_interface.getCommunityInfo_Interface;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 *  查询机构
 */
public class chaxunjigou_activity extends AbstractCwdtActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes for SetPermissions; onPermissionsDenied switches on them, so each request must
     * pass the code that matches its permission.
     */
    private static final int StoragePermission = 0;
    private static final int CameraPermission = 1;
    private EditText jgbh_et;
    private TextView sao_tv;
    private TextView quding_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chaxunjigou_activity);
        PrepareComponents();
        // Runs on every creation, but only prompts when the camera permission is missing.
        setPermission();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        SetAppTitle("查询机构");
        initView();
    }

    private void initView(){
        jgbh_et = (EditText) findViewById(R.id.jgbh_et);//机构编号
        sao_tv = (TextView) findViewById(R.id.sao_tv);//扫码机构
        quding_tv = (TextView) findViewById(R.id.quding_tv);//查询确定

        quding_tv.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Only a fully empty field is rejected; a number made of spaces is still sent.
                if("".equals(jgbh_et.getText().toString())){
                    Toast toast =Toast.makeText(chaxunjigou_activity.this,"请输入机构编号",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                initGetList();
            }
        });

        sao_tv.setOnClickListener(new View.OnClickListener() {//扫码
            @Override
            public void onClick(View v) {
                // Started without expecting a result, so onActivityResult receives nothing from
                // the scan.
                Intent i1 = new Intent(chaxunjigou_activity.this, QRCode.class);
                startActivity(i1);
            }
        });
    }

    /**
     * 查看机构详情
     */
    private void initGetList() {
        // The dialog is closed in auditListHandler once the lookup replies.
        showProgressDialog("","");
        getCommunityInfo_Interface getCommunityInfo = new getCommunityInfo_Interface();
        getCommunityInfo.login_name=Const.login_name;
        getCommunityInfo.community_no=jgbh_et.getText().toString();
        getCommunityInfo.dataHandler = auditListHandler;
        getCommunityInfo.RunDataAsync();
    }

    /**
     * Created with the no-argument constructor on the main thread, so it can start activities and
     * show toasts directly.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<CommunityInfoBean> info = new single_base_info<>();
                    // msg.obj is cast directly, so the interface must deliver an already parsed
                    // single_base_info here, not raw JSON text.
                    info = (single_base_info<CommunityInfoBean>) msg.obj;
                    if ("succ".equals(info.getStatus())) {
                        LogUtils.e(info.getData().toString());
                        Intent intent = new Intent(chaxunjigou_activity.this,mem_communit_jieshao_activity.class);
                        // Empty extras fill the member fields, "isEnquire" is "yes" and the
                        // organization is identified by the typed number.
                        intent.putExtra("remaining_classes","");
                        intent.putExtra("phone","");
                        intent.putExtra("isEnquire","yes");
                        intent.putExtra("member_id","");
                        intent.putExtra("community_no",jgbh_et.getText().toString());
                        startActivity(intent);
                    } else {
                        Tools.ShowToast(info.getMsg());
                    }
                }
            } else {
                Tools.ShowToast("系统错误");
            }
        }
    };

    /**
     * Requests cost data for the student_id held in GlobalData; the reply goes to
     * RequestCommunityHandler.
     */
    private void setData(){
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getJsonBase.optmap.put("ctlname", "train_student_cost");
        getJsonBase.optmap.put("method", "getCost");
        getJsonBase.dataHandler = RequestCommunityHandler;
        getJsonBase.RunDataAsync();
    }

    private Handler RequestCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // Parse or cast failures are caught and shown as the same system error as a failed
            // request.
            try {
                if(msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<single_train_info> info = JSON.parseObject((String)msg.obj, new TypeReference<single_base_info<single_train_info>>(){});
                        if("succ".equals(info.getStatus())) {

                        } else {
                            Tools.ShowToast(info.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                Tools.ShowToast("系统错误");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * step 1
     */
    private void setPermission() {
        // Requests only the camera permission; storage is requested later only from the denial
        // dialog.
        if (!EasyPermissions.hasPermissions(this, Permission.CAMERA)) {
            SetPermissions("程序的运行需要获取相机拍照权限，请授权给我们", Permission.CAMERA, CameraPermission);
        }
    }

    /**
     * step 2
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 框架要求必须这么写
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions 智能移交 到回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * step 3
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * step 4
     */
    @Override
    public void onPermissionsDenied(final int requestCode, List<String> perms) {
        // requestCode tells which permission was refused, so the matching text and retry request
        // are used.
        switch (requestCode) {
            case StoragePermission: {
                // When the user chose never to ask again, the system dialog cannot reappear, so
                // the AppSettingsDialog offers to open system settings.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("提示")
                            .setRationale("您拒绝了文件读写权限并不再询问,程序的正常使用需要此权限，否则无法正常使用，是否打开设置")
                            .setPositiveButton("好")
                            .setNegativeButton("不行")
                            .build()
                            .show();
                } else {
                    // Otherwise the user can close the screen or grant the permission again.
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("您拒绝了文件读写权限,程序无法正常使用,请重新授权或关闭程序")
                            .setPositiveButton("关闭",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    }
                            ).setNegativeButton("授权",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                    // Re-requesting with StoragePermission sends a further denial
                                    // back into this same case, so the dialog repeats until the
                                    // permission is granted, the screen is closed or it is
                                    // permanently denied.
                                    SetPermissions("程序的运行需要获取文件读写权限，请授权给我们", Permission.STORAGE, StoragePermission);
                                }
                            }
                    ).show();
                }
                break;
            }
            case CameraPermission: {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("提示")
                            .setRationale("您拒绝了拍照权限并不再询问,程序的正常使用需要此权限，否则无法正常使用，是否打开设置")
                            .setPositiveButton("好")
                            .setNegativeButton("不行")
                            .build()
                            .show();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("您拒绝了拍照权限,程序无法正常使用,请重新授权或关闭程序")
                            .setPositiveButton("关闭",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    }
                            ).setNegativeButton("授权",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                    // Uses CameraPermission so a further denial comes back to this
                                    // case.
                                    SetPermissions("程序的运行需要获取拍照权限，请授权给我们", Permission.CAMERA, CameraPermission);
                                }
                            }
                    ).show();
                }
                break;
            }
        }
    }

    /**
     * EasyPermissions 设置权限
     */
    private void SetPermissions(String notice, String[] permission, int requestCode) {
        // EasyPermissions shows notice as the rationale when one is needed, and the result returns
        // through onRequestPermissionsResult to the granted or denied callback with the same
        // requestCode.
        EasyPermissions.requestPermissions(this, notice, requestCode, permission);
    }

}

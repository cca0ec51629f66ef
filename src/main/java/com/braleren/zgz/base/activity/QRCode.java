/*
 * Camera screen that scans a community QR code and opens that community's introduction page. The
 * ZXingView is bound in onCreate, started and told to detect in onStart, and stopped in onStop; as
 * its delegate, this activity receives onScanQRCodeSuccess. The scanned text is split into
 * community number, member id, identity and a stopped flag. A stopped community or an unknown
 * identity shows a toast, while community, coach and sales open mem_communit_jieshao_activity.
 * Every outcome finishes the screen.
 */
package com.braleren.zgz.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.member.activity.mem_communit_jieshao_activity;

/**
 * 二维码
 */
public class QRCode extends AppCompatActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;//相册中选取二维码标志
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode);
        //绑定控件，使用butter knife框架
        ButterKnife.bind(this);

        initView();//初始化二维码扫码

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started here and stopped in onStop, so it is released whenever the screen
        // leaves view and resumes on return.
        zxingview.startCamera();//预览（打开）摄像头
        zxingview.showScanRect();//显示扫描框
        zxingview.startSpot();	// 开始识别
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();//停止摄像头预览
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();//销毁二维码
        super.onDestroy();
    }

//初始化，设置代理为本界面

    private void initView(){
        zxingview.setDelegate(this);//setDelegate(this)代表本界面直接实现代理QRCODEVIEW.Delegate-//扫描成功后的回调

    }

//二维码扫描成功后，震动并按扫描结果跳转

    public void onScanQRCodeSuccess(String result) {
        vibrator();//开启震动
        // Fields are read by position, not by name. For text like
        // p?no=C01&mid=M9&id=coach&busfull=false, splitting on = gives five parts, and taking the
        // text before the first & in parts 1 to 4 yields C01, M9, coach and false. Fewer than five
        // parts is treated as an unknown community.
        String [] str = result.split("=");
        if (str.length < 5) {
            Tools.ShowToast("暂无该社团");
            finish();
            return;
        }
        String community_no = str[1];
        String member_id = str[2];
        String identity  = str[3];
        String learn_busfull= str[4];
        String[] community_no_end = community_no.split("&");
        String[] member_id_end = member_id.split("&");
        String[] identity_end = identity.split("&");
        String[] learn_busfull_end = learn_busfull.split("&");
        String isEnquire = "yes";
        // The stopped flag is checked first, so a stopped community is rejected whatever its
        // identity.
        if ("true".equals(learn_busfull_end[0])){
            Tools.ShowToast("该社团已停用！");
            finish();
        }else if ("community".equals(identity_end[0]) || "coach".equals(identity_end[0]) ||"sales".equals(identity_end[0])){
            // The target screen gets the community number and member id, isEnquire set to yes, and
            // empty remaining_classes and phone.
            Intent intent = new Intent(QRCode.this, mem_communit_jieshao_activity.class);
            intent.putExtra("remaining_classes", "");
            intent.putExtra("phone", "");
            intent.putExtra("isEnquire", isEnquire);
            intent.putExtra("community_no", community_no_end[0]);
            intent.putExtra("member_id", member_id_end[0]);
            startActivity(intent);
            finish();
        }else {
            Tools.ShowToast("暂无该社团");
            finish();
        }
        zxingview.startSpot();//开始识别
    }
//打开震动，维持200毫秒
    private void vibrator(){
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    //继承QRCode.Delegate后必须实现的方法，打开摄像头失败

    public void onScanQRCodeOpenCameraError() {

        Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
    }

//选择相册中图片进行处理

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan frame is shown again whenever a result returns, before the result code is
        // checked.
        zxingview.showScanRect();//显示扫描框
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
                // Decoding runs on a background thread. onPostExecute then shows the decoded text
                // on the UI thread, or a not-found toast when the result is null or empty.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        return QRCodeDecoder.syncDecodeQRCode("1");
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(QRCode.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(QRCode.this, result, Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
            }
        }
    }
}

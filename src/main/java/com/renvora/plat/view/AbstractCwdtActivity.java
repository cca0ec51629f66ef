package com.renvora.plat.view;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braleren.zgz.R;
import com.renvora.plat.util.Tools;

/**
 * 带公共标题栏（layout/title_bar）与加载框的 Activity 基类。
 */
public abstract class AbstractCwdtActivity extends AppCompatActivity {
    protected Button btn_TopLeftButton;
    protected Button btn_TopRightButton;
    protected TextView txt_AppTitle;
    private Dialog progressDialog;

    //绑定标题栏，左键默认返回
    protected void PrepareComponents() {
        btn_TopLeftButton = findViewById(R.id.btn_TopLeftButton);
        btn_TopRightButton = findViewById(R.id.btn_TopRightButton);
        txt_AppTitle = findViewById(R.id.txt_AppTitle);
        btn_TopLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //按 id 取本页视图
    protected View getView(int id) {
        return findViewById(id);
    }

    protected void SetAppTitle(String title) {
        if (txt_AppTitle == null) {
            txt_AppTitle = findViewById(R.id.txt_AppTitle);
        }
        txt_AppTitle.setText(title);
    }

    public void showProgressDialog(String title, String message) {
        closeProgressDialog();
        progressDialog = Tools.createLoadingDialog(this, message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

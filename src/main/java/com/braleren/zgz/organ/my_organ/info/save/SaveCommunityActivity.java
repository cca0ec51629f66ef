/*
 * Edits one text field of the institution's profile and saves it. The caller picks the field
 * through itemInfo and supplies the title and current value. initView wires back, save and a live
 * character counter, loadData fills the title and editor, and initSave sends the trimmed text
 * under the matching request field. saveHandler finishes the screen with RESULT_OK only when the
 * server answers "succ".
 */
package com.braleren.zgz.organ.my_organ.info.save;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.info.info_interface.getSaveCommunity_Interface;

/**
 * 修改机构信息的一项：extras itemInfo (communityName / introduction / address / phone), Info (当前值),
 * title。保存成功后 RESULT_OK。
 */
public class SaveCommunityActivity extends BaseActivity {
    private TextView title;
    private EditText etInfo;
    private TextView tvNumber;

    @Override
    public int setLayout() {
        return R.layout.activity_save_community;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        etInfo = findViewById(R.id.et_info);
        tvNumber = findViewById(R.id.tv_number);
        TextView tvRight = findViewById(R.id.tv_right);
        View back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing, so it closes together with this
                // screen.
                KeyboardUtils.hideSoftInput(SaveCommunityActivity.this);
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSave();
            }
        });
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters on every change, including the setText in loadData, so the
                // counter starts at the current value's length; "abc" shows 3.
                tvNumber.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void loadData() {
        title.setText(getIntent().getStringExtra("title"));
        etInfo.setText(getIntent().getStringExtra("Info"));
    }

    private void initSave() {
        showProgressDialog("", "");
        // Read from the intent on each save and also sent as is; it picks which single request
        // field is set below.
        String itemInfo = getIntent().getStringExtra("itemInfo");
        // The trimmed text is what gets saved, so "  abc " is stored as "abc" even though the
        // counter showed 6.
        String value = etInfo.getText().toString().trim();
        getSaveCommunity_Interface gsci = new getSaveCommunity_Interface();
        gsci.login_name = login_name;
        gsci.itemInfo = itemInfo;
        // An itemInfo other than the four names leaves every value field unset, yet the request is
        // still sent.
        if ("communityName".equals(itemInfo)) {
            gsci.community_name = value;
        } else if ("introduction".equals(itemInfo)) {
            gsci.community_introduction = value;
        } else if ("address".equals(itemInfo)) {
            gsci.community_address = value;
        } else if ("phone".equals(itemInfo)) {
            gsci.phone = value;
        }
        gsci.dataHandler = saveHandler;
        gsci.RunDataAsync();
    }

    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0 && msg.obj != null) {
                single_base_info result = (single_base_info) msg.obj;
                if ("succ".equals(result.getStatus())) {
                    Tools.ShowToast("修改成功");
                    // Returns the launching intent, so the caller gets its own extras back with
                    // RESULT_OK.
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                } else {
                    Tools.ShowToast(result.getMsg());
                }
            } else {
                // Reached for a failed request (nonzero arg1) or a reply with no obj; the screen
                // stays open.
                Tools.ShowToast("系统错误");
            }
        }
    };
}

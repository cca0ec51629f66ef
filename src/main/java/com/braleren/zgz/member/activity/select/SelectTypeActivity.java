/*
 * Shows a list of strings passed in by the caller and returns the one the user taps. initView
 * reads the ArrayList<String> under the intent extra data. Each row's item area and its operation
 * view set the result to RESULT_OK with the chosen text and its index, then close the screen. The
 * back button closes without calling setResult, so the caller gets the default canceled result.
 */
package com.braleren.zgz.member.activity.select;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.organ.base.BaseActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class SelectTypeActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView  title;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Replaced in initView by the caller's list.
     */
    private ArrayList<String> data = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_select_type;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("请假类型");


        // The launching intent must carry an ArrayList<String> under data, since the next line
        // dereferences it.
        data = (ArrayList<String>) getIntent().getSerializableExtra("data");
        LogUtils.e(data.toString());

        listview.setAdapter(new CommonAdapter<String>(this,R.layout.qjxq_list_lx_item,data) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                holder.setText(R.id.tv_type,item).setVisible(R.id.tv_operation,true);
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result reuses the launching intent, so its other extras go back too,
                        // and data now holds the tapped String in place of the list. For rows A
                        // and B, tapping B returns data B and position 1.
                        Intent intent = getIntent();
                        intent.putExtra("data",item);
                        intent.putExtra("position",position);
                        setResult(RESULT_OK,intent);
                        finish();


                    }
                }).setOnClickListener(R.id.tv_operation, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        intent.putExtra("data",item);
                        intent.putExtra("position",position);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

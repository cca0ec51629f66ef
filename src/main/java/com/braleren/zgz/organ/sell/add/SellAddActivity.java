package com.braleren.zgz.organ.sell.add;

import android.widget.TextView;

import com.braleren.zgz.R;
import com.braleren.zgz.organ.sell.edit.SellEditActivity;

/**
 * 功能：添加销售人员。The edit form started empty: with no sales_id, saveSales creates the
 * salesperson.
 */
public class SellAddActivity extends SellEditActivity {

    @Override
    public void loadData() {
        ((TextView) findViewById(R.id.title)).setText("添加销售");
        findViewById(R.id.radio_nan).performClick();
    }
}

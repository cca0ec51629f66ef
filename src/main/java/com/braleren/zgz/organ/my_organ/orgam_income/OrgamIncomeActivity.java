/*
 * Account screen that shows the balance above two swipeable pages, income stats and wallet
 * details. initView builds the pager and tab headers, and loadData fetches the balance into
 * tvMoney. Coming back with RESULT_OK from DepositActivity runs loadData again. Tab clicks and
 * page swipes both go through setTab, which keeps the header colours in step with the page shown.
 */
package com.braleren.zgz.organ.my_organ.orgam_income;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.MycashBean;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.DepositActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.fragment.detail.PurseDetailFragment;
import com.braleren.zgz.organ.my_organ.orgam_income.fragment.incom.SellIncomeFragment;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getMycash_Interface;

/**
 * 机构侧-我的账户：余额、提现，收入统计与钱包明细两页。
 */
public class OrgamIncomeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvMoney;
    private TextView tvIncome;
    private TextView tvDetail;
    private ViewPager mViewPager;

    @Override
    public int setLayout() {
        return R.layout.activity_orgam_income;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title)).setText("我的账户");
        tvMoney = findViewById(R.id.tv_money);
        tvIncome = findViewById(R.id.tv_income);
        tvDetail = findViewById(R.id.tv_detail);
        mViewPager = findViewById(R.id.viewpager_im);
        for (int id : new int[]{R.id.back, R.id.tv_deposit, R.id.tv_income, R.id.tv_detail}) {
            findViewById(id).setOnClickListener(this);
        }
        // Both fragments are created once here, and getItem hands out these same instances rather
        // than building new ones.
        final Fragment[] fragments = {SellIncomeFragment.newInstance(), PurseDetailFragment.newInstance()};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // rebuild either page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        // Colours the first header and shows page 0 on start.
        setTab(0);
    }

    @Override
    public void loadData() {
        // loadData also reruns after a deposit returns, so each fetch opens its own dialog and
        // mycashHandler closes it.
        showProgressDialog("", "");
        getMycash_Interface gmi = new getMycash_Interface();
        gmi.login_name = login_name;
        gmi.dataHandler = mycashHandler;
        gmi.RunDataAsync();
    }

    private Handler mycashHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0 && msg.obj != null) {
                single_base_info<MycashBean> info = (single_base_info<MycashBean>) msg.obj;
                if ("succ".equals(info.getStatus())) {
                    // Appending "" turns the value into text for setText.
                    tvMoney.setText(info.getData().getMember_advance() + "");
                } else {
                    Tools.ShowToast(info.getMsg());
                }
            } else {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * Index 0 is the income page and 1 the detail page. The chosen header gets dominant and the
     * other font_1, so setTab(1) colours tvDetail dominant. Passing false moves to the page
     * without animation.
     */
    private void setTab(int index) {
        tvIncome.setTextColor(getResources().getColor(index == 0 ? R.color.dominant : R.color.font_1));
        tvDetail.setTextColor(getResources().getColor(index == 1 ? R.color.dominant : R.color.font_1));
        mViewPager.setCurrentItem(index, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_deposit:
                // Request code 511 is matched in onActivityResult to refresh the balance.
                startActivityForResult(new Intent(this, DepositActivity.class), 511);
                break;
            case R.id.tv_income:
                setTab(0);
                break;
            case R.id.tv_detail:
                setTab(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 511 refetches; leaving DepositActivity any other way keeps
        // the balance already shown.
        if (resultCode == RESULT_OK && requestCode == 511) {
            loadData();
        }
    }
}

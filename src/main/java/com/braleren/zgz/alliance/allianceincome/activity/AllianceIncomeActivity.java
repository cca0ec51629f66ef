/*
 * Shows alliance income, with the balance at the top and a two-page ViewPager holding income
 * details and purse details. Two tab labels stay in sync with the page. loadData asks for cash
 * info through getMycash_Interface, and saveCommunityHandler puts the returned balance on screen.
 * The deposit button opens DepositActivity with request code 511. A RESULT_OK return for that code
 * fetches the balance again.
 */
package com.braleren.zgz.alliance.allianceincome.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.allianceincome.fragment.income.IncomeDetails;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.MycashBean;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.DepositActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.fragment.detail.PurseDetailFragment;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getMycash_Interface;

import java.util.ArrayList;

public class AllianceIncomeActivity extends BaseActivity {

    private FragmentPagerAdapter mAdapter;
    /**
     * The list order is the page index and also the tab index: 0 is income details, 1 is purse
     * details.
     */
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.viewpager_im)
    ViewPager mViewPager;
    /**
     * This default bean stays in place until the first successful reply replaces it.
     */
    private MycashBean bean = new MycashBean();

    @Override
    public int setLayout() {
        return R.layout.activity_orgam_income;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("助盟收入");
        mFragments = new ArrayList<>();
        mFragments.add(IncomeDetails.newInstance());
        mFragments.add(PurseDetailFragment.newInstance());
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);

            }
        };
        mViewPager.setAdapter(mAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(2);
        // A swipe selects a page, and this listener recolours the tabs to match.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
            @Override
            public void onPageSelected(int arg0) {
                int currentItem = mViewPager.getCurrentItem();
                setTab(currentItem);
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Starts on page 0 with the income tab highlighted and no scroll animation.
        setSelect(0);
    }

    @Override
    public void loadData() {
        initGetData();

    }

    /**
     * Created on the activity's thread, so replies are handled there and views can be updated
     * directly. arg1 0 with status "succ" shows the data. arg1 0 with another status shows the
     * server message. Any other arg1 shows a generic error. The progress dialog is closed first in
     * every case.
     */
    private Handler saveCommunityHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if(msg.arg1 == 0) {
                if(msg.obj != null) {
                    com.braleren.zgz.base.bean.single_base_info<MycashBean> savesinglebaseinfo = new com.braleren.zgz.base.bean.single_base_info<>();
                    // The reply object is cast without a check, so it must be the single_base_info
                    // that the request posts.
                    savesinglebaseinfo = (com.braleren.zgz.base.bean.single_base_info<MycashBean>) msg.obj;
                    if("succ".equals(savesinglebaseinfo.getStatus())) {
                        LogUtils.e(savesinglebaseinfo.getData().toString());
                        initSetData(savesinglebaseinfo.getData());
                    } else {
                        Tools.ShowToast(savesinglebaseinfo.getMsg());
                    }
                }
            } else {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
    private void initToast(String msg) {

    }

    /**
     * 获取数据
     */
    private void initGetData() {
        // Each outcome of the request closes this dialog in the handler.
        showProgressDialog("","");
        getMycash_Interface gmi = new getMycash_Interface();
        gmi.login_name = login_name;
        gmi.dataHandler = saveCommunityHandler;
        gmi.RunDataAsync();
    }


    /**
     * @param bean 设置数据
     */
    private void initSetData(MycashBean bean) {
        this.bean = bean;

        // Appending an empty string turns the amount into text, so a numeric value is never taken
        // by setText as a resource id.
        tvMoney.setText(bean.getMember_advance()+"");
    }

    private void setTab(int choose) {

        // Both labels are reset first, then only the chosen one is recoloured. An index other than
        // 0 or 1 leaves both labels unselected.
        int selectedColor = getResources().getColor(R.color.dominant);

        resetImgs();

        switch (choose) {
            case 0:
                tvIncome.setTextColor(selectedColor);
                break;
            case 1:
                tvDetail.setTextColor(selectedColor);
                break;

        }

    }

    private void resetImgs() {
        int selectedColor = getResources().getColor(R.color.font_1);
        tvDetail.setTextColor(selectedColor);
        tvIncome.setTextColor(selectedColor);
    }

    /**
     * 设置当前选中的tab
     *
     * @param index
     */
    private void setSelect(int index) {
        setTab(index);
        // Moving the pager may fire onPageSelected, which calls setTab again with the same index.
        // The result is unchanged.
        mViewPager.setCurrentItem(index, false);
    }

    @OnClick({R.id.back, R.id.tv_deposit, R.id.tv_income, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_deposit:
                Intent it_ = new Intent(this, DepositActivity.class);
                // 511 is the code that onActivityResult checks before reloading.
                startActivityForResult(it_, 511);
                break;
            case R.id.tv_income:
                setSelect(0);
                break;
            case R.id.tv_detail:
                setSelect(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled deposit, or any other result code, leaves the shown balance as it is.
        if (resultCode == RESULT_OK && requestCode == 511) {
            // 提现返回后重新加载数据
            initGetData();
        }
    }
}

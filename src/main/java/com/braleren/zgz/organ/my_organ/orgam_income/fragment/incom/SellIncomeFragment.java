/*
 * Loads and shows the signed-in salesperson's referral figures: today's income, accumulated
 * income, today's sign-ups and total sign-ups. When the base fragment calls initData, initGetData
 * shows a progress dialog and starts getSalespersonCount_Interface asynchronously, passing the
 * inherited login_name and saveCommunityHandler. The request's parsed reply comes back to that
 * handler. The handler closes the dialog and, on a "succ" status, hands the data to initSetData,
 * which fills the four bound text views.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.fragment.incom;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.SalespersonCountBean;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getSalespersonCount_Interface;

/**
 * 销售专员 推荐 收入
 */

public class SellIncomeFragment extends BaseLazyFragment {


  Unbinder unbinder;
  @BindView(R.id.tv_today_income)
  TextView tvTodayIncome;
  @BindView(R.id.tv_accumulative_income)
  TextView tvAccumulativeIncome;
  @BindView(R.id.tv_today_sign_up)
  TextView tvTodaySignUp;
  @BindView(R.id.tv_total_sign_up)
  TextView tvTotalSignUp;
  /**
   * arg1 carries the request's parse result: 0 means obj holds the parsed reply and 1 means
   * parsing failed. Only 0 is handled; any other value shows the generic error text.
   */
  private Handler saveCommunityHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      closeProgressDialog();
      switch (msg.arg1) {
        case 0:
          // A null obj with arg1 0 is skipped, so the views keep their current text and only the
          // dialog is closed.
          if (msg.obj != null) {
            single_base_info<SalespersonCountBean> countInfo = new single_base_info<>();
            countInfo = (single_base_info<SalespersonCountBean>) msg.obj;
            if ("succ".equals(countInfo.getStatus())) {
              LogUtils.e(countInfo.getData().toString());
              initSetData(countInfo.getData());
            } else {
              initToast(countInfo.getMsg());
            }
          }
          break;
        default:
          initToast("系统错误");
          break;
      }
    }
  };

  @Override
  protected void initData() {
    initGetData();
  }

  private void initGetData() {
    showProgressDialog("", "");
    getSalespersonCount_Interface countRequest = new getSalespersonCount_Interface();
    countRequest.login_name = login_name;
    countRequest.dataHandler = saveCommunityHandler;
    countRequest.RunDataAsync();
  }

  private void initToast(String msg) {
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_sell_income;
  }


  /**
   * Each value is applied only when it is non-null, so a field missing from the reply leaves that
   * view's previous text in place.
   */
  private void initSetData(SalespersonCountBean data) {
    if (data.getToday_income() != null) {
      tvTodayIncome.setText(data.getToday_income());
    }
    if (data.getAccumulative_income() != null) {
      tvAccumulativeIncome.setText(data.getAccumulative_income());
    }
    if (data.getToday_sign_up() != null) {
      tvTodaySignUp.setText(data.getToday_sign_up());
    }
    if (data.getTotal_sign_up() != null) {
      tvTotalSignUp.setText(data.getTotal_sign_up());
    }

  }

  public static SellIncomeFragment newInstance() {
    return new SellIncomeFragment();
  }

}

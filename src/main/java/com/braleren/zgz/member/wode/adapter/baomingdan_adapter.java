/*
 * Shows registration orders in a ListView, each row giving the order id, fee name, total and paid
 * amounts, and a pay status that decides which action bar appears. Confirming the cancel dialog
 * stores the order id and sends an updateOrderStatus request through getJsonBase; the reply
 * arrives at setCancelOrderHandler, which marks matching orders as cancelled and rebuilds the
 * rows. Rows are cached by the base class and filled only when first inflated, so any data change
 * must clear that cache before notifyDataSetChanged.
 */
package com.braleren.zgz.member.wode.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.bean.ReturnSelectClassBean;
import com.braleren.zgz.member.wode.activity.mem_tuikuanshenqing_activity;
import com.braleren.zgz.member.wode.bean.single_orderlist_info;

import java.math.BigDecimal;
import java.util.List;

/**
 * Adapter for the order list, with cancellation of unpaid orders and the after-sale (refund) form of paid ones.
 */
public class baomingdan_adapter extends CustomListViewAdatpter {
    private Context mcontext;
    private List<single_orderlist_info> list;
    /**
     * These row views are reassigned for each newly inflated row, so outside getView they refer to
     * the last row built.
     */
    private LinearLayout cancel_order;
    private LinearLayout zt_l;
    private TextView pay_status;
    /**
     * Order id from the last cancel dialog opened; the reply handler matches list entries against
     * it.
     */
    private String cancel_order_id;

    public List<single_orderlist_info> getList() {
        return list;
    }

    /**
     * Cached rows keep the text and visibility they were built with, so they are cleared before
     * redrawing.
     */
    public void setList(List<single_orderlist_info> list) {
        this.list = list;
        clearCacheViews();
        notifyDataSetChanged();
    }

    public baomingdan_adapter(Context ctx, List<single_orderlist_info> list) {
        super(ctx);
        this.mcontext = ctx;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a newly inflated row is filled; a cached row comes back unchanged, which is why
        // status changes must clear the cache.
        View view = getCacheView(position);
        final single_orderlist_info itemData = list.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.mem_baomingdan_list_item, null);
            zt_l = view.findViewById(R.id.zt_l);
            cancel_order = view.findViewById(R.id.cancel_order);
            TextView order_btn = view.findViewById(R.id.btn_cancel_order);
            TextView order_id = view.findViewById(R.id.order_id);
            pay_status = view.findViewById(R.id.pay_status);
            TextView cost_name = view.findViewById(R.id.cost_name);
            TextView total_fee = view.findViewById(R.id.total_fee);
            TextView payed = view.findViewById(R.id.payed);
            TextView shouhou_tv = view.findViewById(R.id.shouhou_tv);
            ImageView community_logo = view.findViewById(R.id.community_logo);
            order_id.setText(itemData.getOrder_id());
            int color = context.getResources().getColor(R.color.dominant);
            // Status "0" (unpaid) shows the cancel bar, "1" (paid) the after-sale bar, "2"
            // (cancelled) neither; "all" sets only the label, and any other value leaves the
            // layout's defaults.
            if ("0".equals(itemData.getPay_status())) {
                int fond_color = context.getResources().getColor(R.color.font_yellow);
                pay_status.setText("待支付");
                pay_status.setTextColor(fond_color);
                zt_l.setVisibility(View.GONE);
                cancel_order.setVisibility(View.VISIBLE);
            } else if ("1".equals(itemData.getPay_status())) {
                pay_status.setText("已支付");
                pay_status.setTextColor(color);
                zt_l.setVisibility(View.VISIBLE);
                cancel_order.setVisibility(View.GONE);
            } else if ("2".equals(itemData.getPay_status())) {
                int fond_color = context.getResources().getColor(R.color.font_1);
                pay_status.setText("已取消");
                pay_status.setTextColor(fond_color);
                zt_l.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
            } else if ("all".equals(itemData.getPay_status())) {
                pay_status.setText("全部");
            }

            // The listener captures this row's order id, so each row cancels its own order.
            order_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Mydialog("你确定取消当前订单","取消","确定",itemData.getOrder_id());
                }
            });
            shouhou_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the refund form with no extras, so it is not told which order the row
                    // shows.
                    context.startActivity(new Intent(context, mem_tuikuanshenqing_activity.class));
                }
            });

            cost_name.setText(itemData.getCost_name());
            // An empty or missing amount leaves the text unset. new Double throws
            // NumberFormatException on other non-numeric text. BigDecimal.valueOf rounds the
            // decimal form half up. For example, "12" shows "12.00" and "12.345" shows "12.35".
            String fee_text = itemData.getTotal_fee();
            if (fee_text != null && !fee_text.trim().isEmpty()) {
                double fee = new Double(fee_text);
                total_fee.setText("￥" + BigDecimal.valueOf(fee).setScale(2,BigDecimal.ROUND_HALF_UP).
                        toString());
            }

            // Same parsing and rounding as the total, but shown without the currency sign.
            String payed_text = itemData.getPayed();
            if (payed_text != null && !payed_text.trim().isEmpty()) {
                double payed_fee = new Double(payed_text);
                payed.setText(BigDecimal.valueOf(payed_fee).setScale(2,BigDecimal.ROUND_HALF_UP).
                        toString());
            }
        }
        view.setTag(itemData);
        return view;
    }

    //自定义dialog
    private void Mydialog(String proposal, String left, String right,final String order_id) {
        // Stored before the dialog shows because the right button passes this field, not the
        // parameter, and the reply handler reads it too.
        this.cancel_order_id = order_id;
        // Left and close buttons only dismiss; the right button starts the cancel request and then
        // dismisses.
        MyDialog dialog = new MyDialog(context, R.style.MyDialog, proposal, left, right, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                setCancelOrder(cancel_order_id);
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setCancelOrder(String cancel_order_id) {
        // The progress dialog stays up until setCancelOrderHandler closes it.
        showProgressDialog("", "正在取消订单");
        getJsonBase json = new getJsonBase();
        json.optmap.put("ctlname", "train_order");
        json.optmap.put("method", "updateOrderStatus");
        json.optmap.put("order_id",cancel_order_id);
        json.dataHandler = setCancelOrderHandler;
        // Runs asynchronously; the handler receives the result code in arg1 and the response text
        // in obj.
        json.RunDataAsync();
    }

    //处理取消订单的返回结果
    @SuppressLint("HandlerLeak")
    Handler setCancelOrderHandler = new Handler() {
        // The handler is built with the no-argument constructor, so handleMessage runs on the
        // looper of the thread that created the adapter.
        @Override
        public void handleMessage(Message msg) {
            // Closed first, whatever the outcome.
            closeProgressDialog();
            try {
                // Only arg1 0 with a response body is processed; otherwise no toast appears.
                if (msg.arg1 == 0 && msg.obj != null) {
                    String response = (String) msg.obj;
                    //手动转换为object对象
                    TypeReference<single_base_info<ReturnSelectClassBean>> type = new TypeReference<single_base_info<ReturnSelectClassBean>>() {
                    };
                    single_base_info jsonstation = JSON.parseObject(response, type);
                    String status = jsonstation.getStatus();
                    // A null status makes the switch throw NullPointerException, which the catch
                    // below turns into the generic error toast.
                    switch (status) {
                        case "succ":
                            Tools.ShowToast("取消订单成功");
                            // Every order with the cancelled id, duplicates included, becomes "2";
                            // clearing the cache then lets getView rebuild the row with the
                            // cancelled label and no action bar.
                            for (int i=0;i<list.size();i++) {
                                if (cancel_order_id.equals(list.get(i).getOrder_id())){
                                    list.get(i).setPay_status("2");
                                }
                            }
                            clearCacheViews();
                            notifyDataSetChanged();
                            break;
                        // Codes e000001 to e000004 show the server's own message, e000009 a token
                        // error text, any other code a generic unknown-error text.
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                            Tools.ShowToast(jsonstation.getMsg());
                            break;
                        case "e000009":
                            Tools.ShowToast(context.getResources().getString(R.string.pop_err_token));
                            break;
                        default:
                            Tools.ShowToast(context.getResources().getString(R.string.pop_unknown));
                            break;
                    }

                }
            } catch (Exception e) {
                // Parse failures and any other exception end here with the generic failure toast.
                Tools.ShowToast(context.getResources().getString(R.string.pop_err_wrong));
            }
        }

    };

}

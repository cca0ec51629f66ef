/*
 * Fetches a user agreement, then the article it points to, and opens that article in
 * public_webView_activity with its title and URL. One loading dialog spans both requests.
 * initAgreement sends the first request, and agreementHandler takes its reply and calls
 * initArticle. articleHandler then closes the dialog and starts the activity. The single static
 * instance keeps the context from the latest getStarWeb call, so getStarWeb must run before
 * initAgreement.
 */
package com.braleren.zgz.organ.star;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.webview.public_webView_activity;
import com.braleren.zgz.organ.appraise.appraise_interface.getArticle_Interface;
import com.braleren.zgz.organ.appraise.appraise_interface.getUserAgreement_Interface;
import com.braleren.zgz.organ.appraise.bean.ArticleBean;
import com.braleren.zgz.organ.appraise.bean.UserAgreementBean;

public class StarWeb {
    /**
     * Created lazily by getStarWeb and never reset in this class, so every caller shares the same
     * handlers and state.
     */
    public static StarWeb starWeb;
    /**
     * Static, so only one dialog is tracked: showing a new one drops the reference to any earlier
     * one.
     */
    private static Dialog progressDialog = null;
    /**
     * Held weakly so the shared instance does not keep a screen alive; once it is cleared,
     * articleHandler skips the launch.
     */
    private static WeakReference<Context> contextRef;

    /**
     * The stored context is replaced on every call, even when the instance already exists, so the
     * dialog and launch use the newest caller.
     */
    public static StarWeb getStarWeb(Context context) {
        contextRef = new WeakReference<>(context);
        if (starWeb == null) {
            starWeb = new StarWeb();
        }
        return starWeb;
    }

    /**
     * The dialog opened here stays up until articleHandler runs or a failure branch closes it.
     */
    public void initAgreement() {
        showProgressDialog("", "数据加载中");
        getUserAgreement_Interface guai = new getUserAgreement_Interface();
        guai.dataHandler = agreementHandler;
        guai.RunDataAsync();
    }

    /**
     * arg1 of 0 marks a delivered reply whose obj is a single_base_info; success also needs the
     * status "succ".
     */
    private Handler agreementHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<UserAgreementBean> lpm = new single_base_info<>();
                    single_base_info obj = (single_base_info) msg.obj;
                    if ("succ".equals(obj.getStatus())) {
                        LogUtils.e(((UserAgreementBean) obj.getData()).getAgreement_id());
                        // A missing agreement id ends the chain here, so the dialog must be closed
                        // now, because articleHandler will not run.
                        if (((UserAgreementBean) obj.getData()).getAgreement_id()==null) {
                            closeProgressDialog();
                            return;
                        }
                        // The dialog is left open on purpose; articleHandler closes it when the
                        // second reply arrives.
                        initArticle(((UserAgreementBean) obj.getData()).getAgreement_id());
                    } else {
                        initToast(obj.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };


    /**
     * The agreement id is sent as rule_id, and the reply goes to articleHandler.
     */
    public void initArticle(String rule_id) {
        getArticle_Interface gai = new getArticle_Interface();
        gai.rule_id = rule_id;
        gai.dataHandler = articleHandler;
        gai.RunDataAsync();
    }


    private Handler articleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closed first, so every outcome of the second request ends the loading state.
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<ArticleBean> lpm = new single_base_info<ArticleBean>();
                    single_base_info obj = (single_base_info) msg.obj;
                    if ("succ".equals(obj.getStatus())) {
                        LogUtils.e(obj.getData());
                        // A null URL ends quietly, with no toast and no page.
                        if (((ArticleBean) obj.getData()).getUrl()==null){
                            return;
                        }else {
                            // The context may already be collected if the caller's screen is gone;
                            // in that case nothing is started.
                            Context context = contextRef.get();
                            if (context == null) {
                                return;
                            }
                            Intent intent = new Intent(context, public_webView_activity.class);
                            intent.putExtra("title", ((ArticleBean) obj.getData()).getTitle());
                            intent.putExtra("url", ((ArticleBean) obj.getData()).getUrl());
                            context.startActivity(intent);
                        }
                    } else {
                        initToast(obj.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };


    /**
     * Closes the dialog before the toast so that each failure path also ends loading.
     */
    private void initToast(String msg, boolean flag) {
        closeProgressDialog();
        Tools.ShowToast(msg);
    }

    public void showProgressDialog(String title, String message) {
        // Reads the weak context set by getStarWeb, so that call must come first.
        progressDialog = Tools.createLoadingDialog(contextRef.get(), message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        // Setting the field to null after dismiss turns a repeat call into a no-op.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}

/*
 * Base for list adapters that keeps built row views by position and shows at most one loading
 * dialog at a time. A subclass looks a row up with getCacheView and stores one with addToCache. It
 * should call clearCacheViews when the rows change, because a cached view comes back by position
 * whatever data it shows.
 */
package com.renvora.plat.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.renvora.plat.util.Tools;

/**
 * 列表适配器基类：行视图缓存与加载框。
 */
public abstract class CustomListViewAdatpter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Keyed by position; adding at a position that is already cached replaces the earlier view.
     */
    private final SparseArray<View> cacheViews = new SparseArray<View>();
    private Dialog progressDialog;

    public CustomListViewAdatpter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public View getCacheView(int position) {
        return cacheViews.get(position);
    }

    public void addToCache(int position, View view) {
        cacheViews.put(position, view);
    }

    public void clearCacheViews() {
        cacheViews.clear();
    }

    public void showProgressDialog(String title, String message) {
        // Closing first means a second call replaces the open dialog instead of leaving an
        // unreachable one on screen. The title argument is not used.
        closeProgressDialog();
        progressDialog = Tools.createLoadingDialog(context, message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a repeated close do nothing.
            progressDialog = null;
        }
    }
}

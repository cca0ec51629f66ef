/*
 * Feeds challenge-task records into a list, either as one fixed-size page cut from a larger list
 * or as the whole list passed in. getView reuses the row the list hands it and inflates a new one
 * only when none is given. It then tags each row with its record.
 */
package com.braleren.zgz.member.wode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.zgz.R;
import com.braleren.zgz.member.wode.bean.ListChallengeBean;

import java.io.File;
import java.util.ArrayList;

public class mrwzp_Adapter  extends BaseAdapter {
    /**
     * Number of records per page in the paging constructor.
     */
    public static final int APP_PAGE_SIZE = 4;
    public ArrayList<ListChallengeBean.ChallengeListBean> appList;  //装载app列表
    private Context mContext;
    public File file;

    public mrwzp_Adapter( Context context, ArrayList<ListChallengeBean.ChallengeListBean> appList,
                          int page) {
        super();

        this.mContext = context;
        this.appList = new ArrayList<ListChallengeBean.ChallengeListBean>();

        // For page 2, start is 8 and stop is 12, so indices 8 to 11 are copied. With only 10
        // records, just 8 and 9 are copied, and a page past the end leaves the adapter empty.
        int stop = page * APP_PAGE_SIZE + APP_PAGE_SIZE;
        int start = page * APP_PAGE_SIZE;
        for (start = page * APP_PAGE_SIZE; (start < appList.size())
                && (start < stop); start++) {
            this.appList.add(appList.get(start));
        }
    }

    public mrwzp_Adapter( Context context, ArrayList<ListChallengeBean.ChallengeListBean> appList) {

        this.mContext = context;
        this.appList = new ArrayList<ListChallengeBean.ChallengeListBean>();
        // The caller's list is kept by reference, so later changes to it appear once the adapter
        // is notified.
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Inflated against parent without attaching, so the row gets the parent's layout
            // params while the list view adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mrwzp_list_item,
                    parent, false);
        }
        final ListChallengeBean.ChallengeListBean app_item = appList.get(position);


        TextView shenhe_tv=(TextView) convertView.findViewById(R.id.shenhe_tv);

        ImageView delete_im=(ImageView)convertView.findViewById(R.id.delete_im);

        ImageView rw_im=(ImageView)convertView.findViewById(R.id.rw_im);

        convertView.setTag(app_item);
        return convertView;

    }

}

/*
 * Lists the user's bank cards in a ListView, one row per single_bank_list_info showing the bank
 * name with the card number in brackets. Rows come from the base class view cache, so setList
 * clears that cache before redrawing.
 */
package com.braleren.zgz.member.wode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.member.wode.bean.single_bank_list_info;

import java.util.List;

public class bank_Adapter extends CustomListViewAdatpter {
    private Context mcontext;
    private List<single_bank_list_info> list;

    public List<single_bank_list_info> getList() {
        return list;
    }

    /**
     * Clearing the cache is required because getView fills a row only when it inflates it.
     */
    public void setList(List<single_bank_list_info> list) {
        this.list = list;
        clearCacheViews();
        notifyDataSetChanged();
    }

    public bank_Adapter(Context ctx, List<single_bank_list_info> List) {
        super(ctx);
        this.mcontext = ctx;
        this.list = List;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A cached row is returned as it was; text is set only for a newly inflated row, e.g. bank
        // "A" with card "1234" reads "A(1234)".
        View view = getCacheView(position);
        final single_bank_list_info itemData = list.get(position);
        TextView tv;
        if (view == null) {
            view = inflater.inflate(R.layout.mem_banklist_item, null);
            tv = (TextView) view.findViewById(R.id.bank_id);
            tv.setText(itemData.getBank_name()+"("+itemData.getCard_number()+")");
            ImageView isx = (ImageView) view.findViewById(R.id.isx_im);

        }
        view.setTag(itemData);
        return view;
    }

}

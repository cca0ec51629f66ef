/*
 * Shows a list of phrase texts, one row per CoachSendPhraseBean. Each row holds only the phrase in
 * a single TextView, and its view carries the bean as its tag.
 */
package com.braleren.zgz.coach.adapter.sendlesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.CoachSendPhraseBean;

import java.util.ArrayList;

public class CoachSendPhraseAdapter extends CustomListViewAdatpter {
    private ArrayList<CoachSendPhraseBean> list;

    public ArrayList<CoachSendPhraseBean> getList() {
        return list;
    }

    /**
     * Cached views are cleared before notifying, so rows built for old positions are rebuilt from
     * the new list.
     */
    public void setList(ArrayList<CoachSendPhraseBean> list) {
        this.list = list;
        clearCacheViews();
        notifyDataSetChanged();
    }

    public CoachSendPhraseAdapter(Context context, final ArrayList<CoachSendPhraseBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must not be null, because size is called on it.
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
        // Uses the view the base class cached for this position and inflates the layout only when
        // there is none.
        View view = getCacheView(position);
        final CoachSendPhraseBean itemData = list.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.coach_send_phrase_item, null);
        }

        TextView phrase_item=view.findViewById(R.id.phrase_item);
        phrase_item.setText(itemData.getPhrase_text());

        view.setTag(itemData);
        return view;
    }
}

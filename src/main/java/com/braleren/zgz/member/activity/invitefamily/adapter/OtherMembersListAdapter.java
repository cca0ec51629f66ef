/*
 * Builds the rows of a family-member list from MemberFamilyTeamBean items, each showing the
 * relationship, phone, round avatar and an optional corner marker. The member's invitation_status
 * decides the rest: "invited" shows its status text in the normal colour, "cancel" hides the row
 * content, and "fail" or "overtime" show red text and make the row clickable. A click passes the
 * member's fields to the listener registered through setOnItemUseClickListener, so that listener
 * must be set before such a row can be tapped.
 */
package com.braleren.zgz.member.activity.invitefamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braleren.zgz.R;
import com.braleren.zgz.member.activity.invitefamily.bean.MemberFamilyTeamBean;

import java.util.ArrayList;

public class OtherMembersListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it show up once the adapter is
     * told to redraw.
     */
    private ArrayList<MemberFamilyTeamBean> mData;

    private Context mContext;

    /**
     * Null until setOnItemUseClickListener is called; the click handler calls it without a check.
     */
    private onItemUseListener mOnItemUseListener;

    public OtherMembersListAdapter(Context context, ArrayList<MemberFamilyTeamBean> datas) {
        mData = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        final MemberFamilyTeamBean itemData = mData.get(i);
        // A new row is inflated for each call; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.member_family_team_item, viewGroup, false);

        ImageView head_img = (ImageView) view.findViewById(R.id.head_img);
        ImageView corner_marker = (ImageView) view.findViewById(R.id.corner_marker);
        TextView appellation = (TextView) view.findViewById(R.id.appellation);
        TextView phone = (TextView) view.findViewById(R.id.phone);
        TextView invitation_status = (TextView) view.findViewById(R.id.invitation_status);
        LinearLayout parting_line = (LinearLayout) view.findViewById(R.id.parting_line);
        LinearLayout list_item = (LinearLayout) view.findViewById(R.id.list_item);
        if (mData.size() > 0) {
            parting_line.setVisibility(View.VISIBLE);
        }
        appellation.setText(itemData.getGuardians_relationship());
        phone.setText(itemData.getPhone());
        if ("managing_parents".equals(itemData.getMember_of_family_type())) {
            // The marker appears only for members whose type is "managing_parents".
            corner_marker.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(itemData.getHead_img()).apply(new RequestOptions().circleCrop()).into(head_img);
        if ("succ".equals(itemData.getInvitation_status())) {
        }
        if ("invited".equals(itemData.getInvitation_status())) {
            invitation_status.setText(itemData.getInvitation_status_text());
            invitation_status.setTextColor(mContext.getResources().getColor(R.color.font_2));
        }

        if ("cancel".equals(itemData.getInvitation_status())) {
            // Only the inner list_item is hidden, so the returned view still takes a position in
            // the list.
            list_item.setVisibility(View.GONE);
        }

        // Only these two statuses get a click handler, which lets the user act again on an
        // invitation that did not go through.
        if ("fail".equals(itemData.getInvitation_status()) || "overtime".equals(itemData.getInvitation_status())) {
            invitation_status.setText(itemData.getInvitation_status_text());
            invitation_status.setTextColor(mContext.getResources().getColor(R.color.font_red));
            list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String headimg = itemData.getHead_img();
                    String name = itemData.getGuardians_relationship();
                    String status = itemData.getInvitation_status_text();
                    String phone = itemData.getPhone();
                    String invitation_item_id = itemData.getInvitation_item_id();
                    // The five values are passed in a fixed order (avatar, relationship, status
                    // text, phone, invitation_item_id), and the receiver depends on that order.
                    mOnItemUseListener.onUseClick(headimg, name, status,phone, invitation_item_id);
                }
            });
        }

        // The bean is stored as the tag so callers can recover the member from the row view.
        view.setTag(itemData);
        return view;
    }

    public void setOnItemUseClickListener(onItemUseListener onItemUseListener){
        this.mOnItemUseListener = onItemUseListener;
    }
     public interface onItemUseListener{
        /**
         * Receives the tapped member's fields for a "fail" or "overtime" invitation.
         */
        void onUseClick(String headimg, String name, String status, String phone, String invitation_item_id);
    }
}

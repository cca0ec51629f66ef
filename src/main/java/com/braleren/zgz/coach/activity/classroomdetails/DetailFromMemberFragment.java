/*
 * Shows a coach's avatar and name and picks which of two submit buttons is visible, all driven by
 * EventBus MessageEvents whose action string selects the field to update. initView registers with
 * EventBus and onDestroy unregisters. The coach_img and arrange_detail_id values received by
 * events are kept in fields and handed to EvaluatePopupActivity when btn_submit is tapped. On a
 * successful save that activity posts "evaluate_succ" back, which hides btn_submit and shows
 * btn_submit1.
 */
package com.braleren.zgz.coach.activity.classroomdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.fragment.BaseLazyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailFromMemberFragment extends BaseLazyFragment implements View.OnClickListener {
    TextView coach_name;
    private Bundle mBundle;
    ImageView coach_headimage;
    Button btn_submit;
    Button btn_submit1;
    private String coach_img = "";
    private String coach_name1 = "";
    private String is_evaluate = "";
    private String arrange_detail_id = "";

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.detailfrommember;
    }

    @Override
    protected void initView() {
        // The isRegistered guard lets initView run again without a second registration, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mBundle = getActivity().getIntent().getExtras();
        PreparePullListView();
    }


    private void PreparePullListView() {
        coach_headimage = (ImageView) findActivityViewById(R.id.coach_headimage);
        coach_name = (TextView) findActivityViewById(R.id.coach_name);
        btn_submit = (Button) findActivityViewById(R.id.btn_submit);
        btn_submit1 = (Button) findActivityViewById(R.id.btn_submit1);

        // The extras carry coach_img and arrange_detail_id as they are at tap time, so they hold
        // their initial values until the matching events have arrived.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mbundle=new Bundle();
                mbundle.putString("coach_headImg",coach_img);
                mbundle.putString("arrange_detail_id",arrange_detail_id);
                Intent intent = new Intent(getActivity(), EvaluatePopupActivity.class);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });

    }


    /**
     * Runs on the main thread because every branch touches views; the branches are independent
     * checks, so each event updates only the fields whose action it names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if ("coach_img".equals(event.getAction())) {
            coach_img = event.getMessage().toString();
            Glide.with(this).load(coach_img).apply(new RequestOptions().circleCrop()).into(coach_headimage);
        }
        if ("is_evaluate".equals(event.getAction())) {
            is_evaluate = event.getMessage().toString();
            // "yes" hides btn_submit and shows btn_submit1; any other value, including an empty
            // one, does the opposite.
            if ("yes".equals(is_evaluate)) {
                btn_submit.setVisibility(View.GONE);
                btn_submit1.setVisibility(View.VISIBLE);
            } else {
                btn_submit.setVisibility(View.VISIBLE);
                btn_submit1.setVisibility(View.GONE);
            }
        }
        if ("coach_name".equals(event.getAction())) {
            coach_name1 = event.getMessage().toString();
            coach_name.setText(coach_name1);
        }
        if ("arrange_detail_id".equals(event.getAction())) {
            arrange_detail_id = event.getMessage().toString();
        }
        // Posted by EvaluatePopupActivity after a "succ" reply, and leaves the buttons as
        // is_evaluate "yes" would.
        if ("evaluate_succ".equals(event.getAction())) {
            btn_submit.setVisibility(View.GONE);
            btn_submit1.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView so the bus stops delivering events to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

    }
}

/*
 * Shows one student's details and two pager pages, attendance and payment, for the student_id
 * carried by the launching intent, and lets the user remove that student. initView builds the
 * pager, selects the first tab and sends the info request, whose reply reaches auditListHandler
 * and fills the header views. The remove link opens a confirm dialog. Its right button sends the
 * removal request through getJsonBase, and auditSendInfoHandler posts an "updatepage" event and
 * finishes the activity on "succ". setSelect and setTab keep the tab text colours in step with the
 * pager page.
 */
package com.braleren.zgz.organ.student.student_message;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.student.student_message.bean.StudentinfoBean;
import com.braleren.zgz.organ.student.student_message.fragment.AttendFragment;
import com.braleren.zgz.organ.student.student_message.fragment.PayFragment;
import com.braleren.zgz.organ.student.student_message.message_interface.getStudentinfo_Interface;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Student_MessageActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager_im)
    ViewPager mViewPager;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tv_attend)
    TextView tvAttend;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;

    //viewpager是用的adapter
    private FragmentPagerAdapter mAdapter;
    //fragment集合
    private ArrayList<Fragment> mFragments;
    /**
     * initView replaces this with the intent extra, which may be null if the extra was not
     * supplied.
     */
    private String student_id = "";
    private TextView remove;
    /**
     * Sent by getSendInfo as the request's ctlname. Together with method below, it selects the
     * removal call.
     */
    public String ctlname = "train_removestudent";

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * view updates below run on that thread.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the dialog opened in initView on every reply, whether it succeeded or failed.
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<StudentinfoBean> info = new single_base_info<>();
                    info = (single_base_info<StudentinfoBean>) msg.obj;
                    // Only a "succ" status fills the views. Any other status shows the server's
                    // msg text as a toast.
                    if ("succ".equals(info.getStatus())) {
                        StudentinfoBean data = info.getData();
                        LogUtils.e(data.toString());
                        initSetData(data);
                    } else {
                        Tools.ShowToast(info.getMsg());
                    }
                }

            } else {
                // Any non-zero arg1 ends here with a generic error toast.
                Tools.ShowToast("系统错误");
            }
        }
    };

    public String method = "removeStudent";

    @Override
    public void initView() {
        student_id = getIntent().getStringExtra("student_id");

        // Stays open until auditListHandler receives the info reply.
        showProgressDialog("", "");
        back.setVisibility(View.VISIBLE);
        title.setText("学员信息");

        mFragments = new ArrayList<>();
        // Both fragments get the same id, which may be null, and the pager shows them in list
        // order: attendance at 0 and payment at 1.
        mFragments.add(AttendFragment.newInstance(student_id));
        mFragments.add(PayFragment.newInstance(student_id));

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
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe recolours the tabs here. A tap recolours them through setSelect, which
                // also moves the pager.
                int idnex = mViewPager.getCurrentItem();
                setTab(idnex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Highlights the attendance tab and jumps to page 0 without animation.
        setSelect(0);
        // The info request is started only after the pager is set up.
        initNet();

        // This view is looked up directly rather than through the binding class, so unbind does
        // not clear it.
        remove = (TextView) findViewById(R.id.remove);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning says the removal cannot be undone, and only the confirming button
                // goes on to send it.
                Mydialog("请谨慎操作，一旦踢出该学员，数据不可恢复！", "取消", "确定");

            }
        });

    }

    /**
     * a, b and c are handed to MyDialog unchanged. Only the right-button callback sends the
     * removal; the other two callbacks just dismiss.
     */
    private void Mydialog(String a, String b, String c) {
        final MyDialog mlDialog = new MyDialog(this, R.style.MyDialog, a, b, c, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {//取消删除
                dialog.dismiss();

            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                // The request is started before the dialog is dismissed. Its reply arrives later
                // on auditSendInfoHandler.
                getSendInfo();
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();

            }

        });
        mlDialog.show();
    }

    /**
     * 踢出学员的返回处理
     */
    private Handler auditSendInfoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<String> info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<String>>() {
                    });
                    if ("succ".equals(info.getStatus())) {
                        // Posts an "updatepage" MessageEvent to the default EventBus for any
                        // subscriber, then closes this screen.
                        EventBus.getDefault().post(new MessageEvent("", "updatepage"));
                        finish();
                    } else {
                        Tools.ShowToast(info.getMsg());
                    }
                }
            } else {
                Tools.ShowToast("系统错误");
            }
        }

    };

    private void getSendInfo() {

        getJsonBase base = new getJsonBase();
        base.optmap.put("ctlname", ctlname);//调取接口
        base.optmap.put("method", method);//调取接口
        base.optmap.put("login_name", Const.login_name);
        // Reads the id from the intent again rather than from the field, giving the same value
        // initView stored.
        student_id = getIntent().getStringExtra("student_id");
        base.optmap.put("student_id", student_id);
        // Routes the reply to auditSendInfoHandler, which finishes the activity on success.
        base.dataHandler = auditSendInfoHandler;
        base.RunDataAsync();
    }


    private void initNet() {
        getStudentinfo_Interface getStudentinfo_interface = new getStudentinfo_Interface();
        getStudentinfo_interface.student_id = student_id;
        getStudentinfo_interface.dataHandler = auditListHandler;
        getStudentinfo_interface.RunDataAsync();
    }

    /**
     * These three ids are wired to this method through debounced listeners in the binding class.
     */
    @OnClick({R.id.tv_attend, R.id.back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_attend:
                setSelect(0);
                break;
            case R.id.back: finish();break;
            case R.id.tv_pay:
                setSelect(1);
                break;
        }
    }

    /**
     * Each text view is set only when its value is non-null, so missing fields keep the layout's
     * default text.
     */
    private void initSetData(StudentinfoBean studentinfoBean) {

        // Crops the avatar to a circle and shows img_place both while loading and when the load
        // fails.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .error(R.drawable.img_place)
                .placeholder(R.drawable.img_place);

        Glide.with(this)
                .load(studentinfoBean.getHead_img())
                .apply(requestOptions)
                .into(imgHead);
        if (studentinfoBean.getStudent_name() != null) {
            tvStudentName.setText(studentinfoBean.getStudent_name());
        }
        if (studentinfoBean.getMobile() != null) {
            tvMobile.setText(studentinfoBean.getMobile());
        }
        if (studentinfoBean.getSex() != null) {
            // Sex codes map "0" to 女, "1" to 男 and "2" to "-". Any other code leaves the text
            // unchanged.
            if (studentinfoBean.getSex().equals("0"))
                tvSex.setText("女");
            if (studentinfoBean.getSex().equals("1"))
                tvSex.setText("男");
            if (studentinfoBean.getSex().equals("2"))
                tvSex.setText("-");
        }
        if (studentinfoBean.getParent_name() != null) {
            tvParentName.setText(studentinfoBean.getParent_name());
        }
        if (studentinfoBean.getCoach_name() != null) {
            tvCoachName.setText(studentinfoBean.getCoach_name());
        }

        if (studentinfoBean.getBirthday() != null) {
            tvBirthday.setText(studentinfoBean.getBirthday());
        }
        if (studentinfoBean.getClass_name() != null) {
            tvClassName.setText(studentinfoBean.getClass_name());
        }


    }

    /**
     * Intentionally empty here, because initView already starts the data request through initNet.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_student_message;
    }


    /**
     * Resets both tabs to black, then turns the selected one green. A position other than 0 or 1
     * leaves both black.
     */
    private void setTab(int position) {
        resetImgs();
        switch (position) {
            case 0:
                tvAttend.setTextColor(Color.parseColor("#17AD65"));
                break;
            case 1:
                tvPay.setTextColor(Color.parseColor("#17AD65"));
                break;
        }
    }

    private void resetImgs() {
        tvAttend.setTextColor(Color.parseColor("#000000"));
        tvPay.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Recolours the tabs first, then jumps the pager without smooth scrolling. onPageSelected then
     * recolours them again with the same result.
     */
    private void setSelect(int position) {
        setTab(position);
        mViewPager.setCurrentItem(position, false);
    }
}

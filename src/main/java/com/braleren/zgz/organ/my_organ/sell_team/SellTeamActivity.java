/*
 * Shows a sales team screen with a coach page and a sales page in a ViewPager under two tappable
 * labels, and fills the team counts from a server request. initView sets zero counts, builds both
 * fragments and the pager adapter, hooks page changes to setTab and opens page 0. loadData shows a
 * progress dialog and runs an async distribution list request, whose result arrives on
 * saveCommunityHandler. That handler closes the dialog and either writes the counts into the title
 * and labels or shows a toast.
 */
package com.braleren.zgz.organ.my_organ.sell_team;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.sell_team.bean.CommunityDistributionListBean;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.CoachFragment;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.SellFragment;
import com.braleren.zgz.organ.my_organ.sell_team.team_interface.getCommunityDistributionList_Interface;

import java.util.ArrayList;

public class SellTeamActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_coach)
    TextView tvCoach;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.viewpager_im)
    ViewPager mViewPager;

    //各页面的Fragment
    private ArrayList<Fragment> mFragments;

    private FragmentPagerAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_sell_team;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        // These zero placeholders show until the reply arrives; initSetData overwrites all three
        // labels.
        title.setText("销售团队(0)");
        tvCoach.setText("教练(0)");
        tvSell.setText("销售(0)");
        // List order fixes the page indexes: 0 is the coach page and 1 the sales page, and setTab
        // and onViewClicked use the same numbers.
        mFragments = new ArrayList<>();
        mFragments.add(CoachFragment.newInstance());
        mFragments.add(SellFragment.newInstance());

        //设置适配器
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
        // With only two pages, a limit of 2 keeps both fragments alive, so switching never
        // recreates either one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach setTab here, while taps go through setSelect; both paths recolour
                // the labels the same way.
                int currentItem = mViewPager.getCurrentItem();
                setTab(currentItem);
            }
        });
        // Starts on the coach page with its label highlighted, jumping there without animation.
        setSelect(0);
    }

    @Override
    public void loadData() {
        showProgressDialog("", "");
        initGetData();
    }

    /**
     * Asks for page 0 of the coach list; the handler below reads only the three totals from the
     * reply, not its list.
     */
    private void initGetData() {
        getCommunityDistributionList_Interface gcdli = new getCommunityDistributionList_Interface();
        gcdli.login_name = login_name;
        gcdli.page = 0;
        gcdli.member_role = "coach";
        gcdli.dataHandler = saveCommunityHandler;
        gcdli.RunDataAsync();
    }

    private void initSetData(CommunityDistributionListBean object) {
        title.setText("销售团队(" + object.getCountDistribution() + ")");
        tvCoach.setText("教练(" + object.getCountCoach() + ")");
        tvSell.setText("销售(" + object.getCountSalesperson() + ")");
    }

    private void initToast(String message) {
        Tools.ShowToast(message);
    }

    /**
     * Resets both labels to font_1, then colours only the chosen one with dominant; an index other
     * than 0 or 1 leaves both reset.
     */
    private void setTab(int i) {
        int colorDark = getResources().getColor(R.color.dominant);
        resetImgs();
        switch (i) {
            case 0:
                tvCoach.setTextColor(colorDark);
                break;
            case 1:
                tvSell.setTextColor(colorDark);
                break;
        }
    }

    private void resetImgs() {
        int color = getResources().getColor(R.color.font_1);
        tvCoach.setTextColor(color);
        tvSell.setTextColor(color);
    }

    private void setSelect(int i) {
        setTab(i);
        mViewPager.setCurrentItem(i, false); //参数true表示切换界面时有动画
    }

    @OnClick({R.id.back, R.id.tv_coach, R.id.tv_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_coach:
                setSelect(0);
                break;
            case R.id.tv_sell:
                setSelect(1);
                break;
        }
    }

    private Handler saveCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // arg1 of 0 with a null obj, as when no JSON came back, only closes the dialog; arg1
            // of 1, a parse failure, falls to the generic error toast.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {

                    single_base_info<CommunityDistributionListBean> single_base_info = new single_base_info<>();
                    // The cast relies on the request having parsed the reply as
                    // single_base_info<CommunityDistributionListBean>.
                    single_base_info = (single_base_info<CommunityDistributionListBean>) msg.obj;
                    // Only the status string succ counts as success; any other status shows the
                    // server's msg.
                    if ("succ".equals(single_base_info.getStatus())) {
                        LogUtils.e(single_base_info.getData().toString());
                        initSetData(single_base_info.getData());
                    } else {
                        initToast(single_base_info.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };
}

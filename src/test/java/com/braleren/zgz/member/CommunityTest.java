/*
 * Robolectric tests of the community tab on the main screens of a member, a coach and an alliance
 * login. They cover the header, feed paging, likes, deletes, pins, sharing and the shortcuts into
 * other screens. openTab logs in, builds the main activity, clicks the tab and stores the activity
 * in main, which every other helper reads, so it must run first in each test. Tests change the
 * backend store before a load or between loads and then press the refresh icon. Feed rows are
 * always read through the adapter, past the list's header views.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.RelatedCommunityActivity;
import com.braleren.zgz.alliance.activity.alliance_fragment_activity;
import com.braleren.zgz.alliance.exchangecommunity.activity.ExchangeCommunityActivity;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.coach.FragmentMainActivity;
import com.braleren.zgz.member.activity.ClassParticipantsActivity;
import com.braleren.zgz.member.activity.MemberRuTuanActivity;
import com.braleren.zgz.member.activity.chaxunjigou_activity;
import com.braleren.zgz.member.activity.mem_communit_jieshao_activity;
import com.braleren.zgz.member.activity.mem_dongtai_activity;
import com.braleren.zgz.member.activity.mem_kcb_activity;
import com.braleren.zgz.member.activity.mem_qjxjsq_activity;
import com.braleren.zgz.member.activity.mem_sellteam_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab (jigou_fragment) on the member's main screen. */
public class CommunityTest extends AppTest {
    /**
     * Set by openTab; until then it is null and every helper below throws.
     */
    private Activity main;

    private void openTab(String login, Class<? extends Activity> screen, int tab) {
        loginAs(login);
        // Settling after the build and again after the tab click lets each step's loading run
        // before the caller checks views.
        main = Robolectric.buildActivity(screen, new Intent()).setup().get();
        settle();
        main.findViewById(tab).performClick();
        settle();
    }

    private void openTab() {
        // The member login, its main screen and its tab button, used by most tests.
        openTab("13800000001", member_fragment_activity.class, R.id.zhuye_l);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    private ListView feed() {
        return main.findViewById(R.id.jigou_policylist);
    }

    private int posts() {
        // The adapter counts the header views too, so they are subtracted to count posts only. A
        // feed with no adapter yet counts as 0.
        return feed().getAdapter() == null ? 0 : feed().getAdapter().getCount() - feed().getHeaderViewsCount();
    }

    /** Row i of the feed, as the list's adapter builds it. */
    private View row(int i) {
        ListView list = feed();
        // Offsets by the header count so i is a post index; row(0) is the first post.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private Intent click(View v) {
        v.performClick();
        settle();
        // Returns the intent the click started, or null if none. Robolectric removes it from the
        // queue, so each click's intent is read once.
        return shadowOf(main).getNextStartedActivity();
    }

    private void addPosts(int n) {
        for (int i = 0; i < n; i++) {
            // Each post belongs to the coach login and community 1, has no pictures or video, and
            // is unpinned. The last minute digit of create_time is i, so only up to ten posts get
            // valid, distinct times.
            JSONObject d = new JSONObject().fluentPut("login_name", "13800000002").fluentPut("community_id", "1")
                    .fluentPut("dynamic_detail", "post " + i).fluentPut("dynamic_image", new JSONArray())
                    .fluentPut("video", new JSONObject()).fluentPut("is_stick", "nostick").fluentPut("create_time", "2026-12-01 10:0" + i);
            backend.store.insert("dynamic", "dynamic_id", d);
        }
    }

    @Test
    public void joinedMemberSeesCommunityInfoAndFeed() {
        openTab();
        // The community name arriving marks the header as loaded; for a joined member the
        // background hint is then hidden.
        waitFor(() -> "阳光篮球社".equals(text(R.id.shetuan_title_tv)));
        assertEquals(View.GONE, shown(R.id.ll_background));
        assertEquals("18", text(R.id.chengyukeci_tv));
        // The feed holds two posts at first: row 0 is post 2 and row 1 is post 1.
        waitFor(() -> posts() == 2);
        assertEquals("小明第一次投篮命中", ((TextView) row(0).findViewById(R.id.dynamic_detail)).getText().toString());
        assertEquals("1", ((TextView) row(1).findViewById(R.id.thumbsup_num)).getText().toString());
    }
    @Test
    public void aRecycledPictureCellOpensTheViewerAtItsOwnPicture() {
        // Adding a second picture to post 1 gives its picture grid two cells.
        backend.store.find("dynamic", "dynamic_id", "1").getJSONArray("dynamic_image").add("dynamic_2.png");
        openTab();
        waitFor(() -> posts() == 2);
        GridView grid = row(1).findViewById(R.id.gv_toolbar);
        // Cell 1 is built by recycling cell 0's view, as a scrolling grid would. Its picture must
        // still open the viewer at position 1, not 0.
        View second = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals(1, click(second.findViewById(R.id.img1)).getIntExtra("position", -1));
    }

    @Test
    public void reviewStateThenNotJoinedPromptOpensTheSearch() {
        // Dropping the student's community and adding an order with examine_status 0 puts the
        // member in the waiting-for-review state.
        backend.store.find("student", "student_id", "1").remove("community_id");
        backend.store.insert("order", "order_id", new JSONObject().fluentPut("login_name", "13800000001").fluentPut("student_id", "1")
                .fluentPut("community_id", "1").fluentPut("examine_status", "0"));
        openTab();
        waitFor(() -> shown(R.id.yzfwsh_l) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.ll_yincang));
        // Clearing the orders and refreshing turns that state into the not-joined prompt, whose
        // button opens the community search.
        backend.store.table("order").clear();
        main.findViewById(R.id.shuaxin_im).performClick();
        waitFor(() -> shown(R.id.ll_yincang) == View.VISIBLE);
        assertEquals("立即加入", text(R.id.tv_denglu));
        assertEquals(chaxunjigou_activity.class.getName(), click(main.findViewById(R.id.tv_denglu)).getComponent().getClassName());
    }

    @Test
    public void noClassesLeftOffersRenewalAndNoCommunityTellsSo() {
        // With no classes left, the renewal panel shows and the bottom bar hides. Its two buttons
        // open the renewal screen and the search.
        backend.store.find("student", "student_id", "1").put("remaining_classes", "0");
        openTab();
        waitFor(() -> shown(R.id.kchj_l) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(R.id.ll_background));
        assertEquals(View.GONE, shown(R.id.dibu_r));
        assertEquals(MemberRuTuanActivity.class.getName(), click(main.findViewById(R.id.ljxf_tv)).getComponent().getClassName());
        assertEquals(chaxunjigou_activity.class.getName(), click(main.findViewById(R.id.jrxst_tv)).getComponent().getClassName());
        // An id the tests never add makes the refresh show the tip that no community is linked.
        backend.store.find("student", "student_id", "1").put("community_id", "9");
        main.findViewById(R.id.shuaxin_im).performClick();
        waitFor(() -> "暂无关联机构，请稍后重试".equals(text(R.id.tipsword)));
    }

    @Test
    public void headerShowsThePosterOrTheVideoUnlessHidden() {
        // A poster alone shows the image header.
        backend.store.find("community", "community_id", "1").put("propagate_image", "poster.png");
        openTab();
        waitFor(() -> shown(R.id.head_img) == View.VISIBLE);
        // Once a video is also set, the video replaces the image.
        backend.store.find("community", "community_id", "1").put("propagate_video", new JSONObject().fluentPut("video_url", "intro.mp4"));
        click(main.findViewById(R.id.shuaxin_im));
        waitFor(() -> shown(R.id.head_video) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.head_img));
        // Setting is_open to 1 hides the video and the lunfan_l block.
        backend.store.find("community", "community_id", "1").put("is_open", "1");
        click(main.findViewById(R.id.shuaxin_im));
        waitFor(() -> shown(R.id.head_video) == View.GONE);
        assertEquals(View.GONE, shown(R.id.lunfan_l));
    }

    @Test
    public void feedLoadsMoreUntilTheLastPageAndRefreshes() {
        // Ten added posts plus the two already there make twelve: a first page of ten and a second
        // of two.
        addPosts(10);
        openTab();
        waitFor(() -> posts() == 10);
        SmartRefreshLayout refresh = main.findViewById(R.id.jigou_refresh);
        refresh.autoLoadmore();
        waitFor(() -> posts() == 12);
        // Loading again past the last page must leave the count at twelve.
        refresh.autoLoadmore();
        settle();
        assertEquals(12, posts());
        // Refreshing reloads only the first page.
        refresh.autoRefresh();
        waitFor(() -> posts() == 10);
    }

    @Test
    public void likeAndDeleteOwnPost() {
        openTab();
        waitFor(() -> posts() == 2);
        // Liking post 2 in row 0 sets its count to 1 and stores one thumbsup row with obj_id 2.
        row(0).findViewById(R.id.dz_l).performClick();
        waitFor(() -> "1".equals(((TextView) row(0).findViewById(R.id.thumbsup_num)).getText().toString()));
        assertEquals(1, backend.store.select("thumbsup", r -> "2".equals(r.getString("obj_id"))).size());
        // Row 0 offers delete and row 1 does not. Confirming the dialog removes post 2 from the
        // store, and then from the feed.
        assertEquals(View.GONE, row(1).findViewById(R.id.delete_tv).getVisibility());
        row(0).findViewById(R.id.delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
        assertNull(backend.store.find("dynamic", "dynamic_id", "2"));
        waitFor(() -> posts() == 1);
    }

    @Test
    public void twoLikesTappedBeforeTheFirstReplyEachCountOnTheirOwnPost() {
        // With every like cleared, each post starts at zero, so each must end at exactly 1.
        backend.store.table("thumbsup").clear();
        openTab();
        waitFor(() -> posts() == 2);
        // Both taps go out before settle runs any reply; each reply must update the post it was
        // sent for.
        row(0).findViewById(R.id.dz_l).performClick();
        row(1).findViewById(R.id.dz_l).performClick();
        settle();
        assertEquals("1", ((TextView) row(0).findViewById(R.id.thumbsup_num)).getText().toString());
        assertEquals("1", ((TextView) row(1).findViewById(R.id.thumbsup_num)).getText().toString());
    }

    @Test
    public void coachPinsAndUnpinsAPost() {
        // The coach login opens its own main screen through the organ_l tab.
        openTab("13800000002", FragmentMainActivity.class, R.id.organ_l);
        waitFor(() -> posts() == 2);
        // Pinning post 1 in row 1 and confirming stores stick, and the post moves to the top of
        // the feed.
        row(1).findViewById(R.id.stick_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
        assertEquals("stick", backend.store.find("dynamic", "dynamic_id", "1").getString("is_stick"));
        waitFor(() -> "今天的篮球课大家进步很大".equals(((TextView) row(0).findViewById(R.id.dynamic_detail)).getText().toString()));
        // Row 0's unpin button, once confirmed, stores nostick again.
        row(0).findViewById(R.id.stick_channel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
        assertEquals("nostick", backend.store.find("dynamic", "dynamic_id", "1").getString("is_stick"));
    }

    @Test
    public void memberMayNotPin() {
        openTab();
        waitFor(() -> posts() == 2);
        // For the member, the pin button is hidden on both posts.
        assertEquals(View.GONE, row(0).findViewById(R.id.stick_tv).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.stick_tv).getVisibility());
    }

    @Test
    public void shareOpensThePopupAndCopiesTheLink() {
        openTab();
        waitFor(() -> posts() == 2);
        // The popup is read from the application shadow. Its copy entry puts a link containing
        // dynamic_id=2 on the clipboard.
        row(0).findViewById(R.id.fx_l).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.fuzhi_l).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getText().toString().contains("dynamic_id=2"));
        assertEquals("复制成功，可以发给朋友们了", ShadowToast.getTextOfLatestToast());
        row(0).findViewById(R.id.fx_l).performClick();
        // A second tap must open a new popup, told apart from the first by identity, before its
        // weixin_l entry is pressed.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixin_l).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headerShortcutsOpenTheirScreens() {
        openTab();
        // Each shortcut's started intent is checked for its target class. The intro intent also
        // carries the community phone, and opening the intro with it shows the community name.
        Intent intro = click(main.findViewById(R.id.jgjs_l));
        assertEquals(mem_communit_jieshao_activity.class.getName(), intro.getComponent().getClassName());
        assertEquals("01088886666", intro.getStringExtra("phone"));
        assertEquals("阳光篮球社", text(open(mem_communit_jieshao_activity.class, intro), R.id.tv_communityname));
        assertEquals(mem_kcb_activity.class.getName(), click(main.findViewById(R.id.zkcb_l)).getComponent().getClassName());
        assertEquals(mem_sellteam_activity.class.getName(), click(main.findViewById(R.id.wddy_l)).getComponent().getClassName());
        Intent showcase = click(main.findViewById(R.id.ktfc_l));
        assertEquals(mem_dongtai_activity.class.getName(), showcase.getComponent().getClassName());
        assertEquals("coach", showcase.getStringExtra("dynamicType"));
        assertEquals(mem_qjxjsq_activity.class.getName(), click(main.findViewById(R.id.kqqj_l)).getComponent().getClassName());
        waitFor(() -> posts() == 2);
        // The dkxy link on post 1 passes that post's arrange_detail_id to the participants screen.
        Intent attended = click(row(1).findViewById(R.id.dkxy));
        assertEquals(ClassParticipantsActivity.class.getName(), attended.getComponent().getClassName());
        assertEquals("1", attended.getStringExtra("arrange_detail_id"));
    }
    @Test
    public void allianceOpensItsRelatedAndSwitchCommunityScreens() {
        // The alliance login has its own main screen, where the leave and publish controls are
        // hidden.
        openTab("zhumeng01", alliance_fragment_activity.class, R.id.zhuye_l);
        waitFor(() -> "阳光篮球社".equals(text(R.id.shetuan_title_tv)));
        assertEquals(View.GONE, shown(R.id.kqqj_l));
        assertEquals(View.GONE, shown(R.id.fabu_r));
        // Its related-community and exchange buttons each open their own screen.
        assertEquals(RelatedCommunityActivity.class.getName(), click(main.findViewById(R.id.gljg_l)).getComponent().getClassName());
        assertEquals(ExchangeCommunityActivity.class.getName(), click(main.findViewById(R.id.exchange_community)).getComponent().getClassName());
    }
    @Test
    public void likesAndCommentsMadeInThePostsDetailShowInTheFeed() {
        openTab();
        waitFor(() -> posts() == 2);
        assertEquals("1", ((TextView) row(1).findViewById(R.id.comment_num)).getText().toString());
        // Posting addComment for post 1 and dz for post 2 on the default EventBus must raise row
        // 1's comment count to 2 and row 0's like count to 1. The assertions follow the posts
        // directly, with no settle in between.
        EventBus.getDefault().post(new MessageEvent("1", "addComment"));
        EventBus.getDefault().post(new MessageEvent("2", "dz"));
        assertEquals("2", ((TextView) row(1).findViewById(R.id.comment_num)).getText().toString());
        assertEquals("1", ((TextView) row(0).findViewById(R.id.thumbsup_num)).getText().toString());
    }
}

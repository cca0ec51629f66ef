/*
 * Exercises the PK tab, its task and work screens and the bounty task cards by building activities
 * under Robolectric, tapping views and checking both the views and the in-process backend store
 * afterwards. The static helpers click, confirm, fragment and task are shared, and OrdersTest
 * imports two of them. Uploads are simulated by writing a small temp file and delivering its Uri
 * through receiveResult to the activity that started a picker. Two tests check that replies
 * arriving late, after the screen is torn down or after a like, leave the lists intact.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.gsyvideoplayer.SimplePlayer;
import com.braleren.zgz.member.activity.bounty_receive_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.activity.upTask_activity;
import com.braleren.zgz.member.bean.single_task_list_info;
import com.braleren.zgz.member.fragment.PKCatFragment;
import com.braleren.zgz.member.fragment.pk_fragment;
import com.braleren.zgz.member.pk.pk_tiaozhan_activity;
import com.braleren.zgz.member.pk.pk_xq_activity;
import com.braleren.zgz.member.wode.activity.mem_bounty_task_card_activity;
import com.braleren.zgz.member.wode.activity.mem_bounty_task_list_activity;
import com.braleren.zgz.member.wode.activity.mem_completeFragment;
import com.braleren.zgz.member.wode.activity.mem_incompleteFragment;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PK tab, task and work details, uploading a work, and bounty works. */
public class PkTest extends AppTest {

    @Before
    public void login() {
        loginAs("13800000001");
    }

    /**
     * Performs the tap and runs settle(), then returns the next activity the shadow recorded as
     * started. The result is null if the tap started none. Reading it removes it from the shadow's
     * queue, so each started intent is returned once.
     */
    static Intent click(Activity a, View v) {
        v.performClick();
        settle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Presses the right ("确定") button of the dialog that is showing. */
    static void confirm() {
        // Reads the most recently shown dialog. A caller must have triggered one first, or the
        // lookup below fails on null.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_right).performClick();
        settle();
    }

    /** The first fragment of the given class that the manager holds. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        // getFragments() lists only this manager's own fragments, not nested ones. That is why
        // callers go through getChildFragmentManager for the pages inside PKCatFragment.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // An AssertionError makes a missing fragment fail the test here, rather than as a null
        // pointer further on.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Builds the task bean that the details and upload screens take from their extras. The tests
     * pass type 1 for a picture task and 0 for a video task.
     */
    static single_task_list_info task(String ruleId, String title, String type) {
        single_task_list_info t = new single_task_list_info();
        t.setRule_id(ruleId);
        t.setRule_title(title);
        t.setAchievement_type(type);
        return t;
    }

    @Test
    public void pkTabListsTasksPerCategoryAndLoadsMore() {
        // Ten clones of task 1, with ids x0 to x9, keep task 1's other fields. The assertions then
        // expect a first page of ten and an eleventh row after a load-more.
        for (int i = 0; i < 10; i++) {
            JSONObject t = backend.store.find("task", "rule_id", "1").clone();
            t.put("rule_id", "x" + i);
            backend.store.table("task").add(t);
        }
        FragmentActivity main = open(member_fragment_activity.class, new Intent());
        // Switching to the PK tab creates PKCatFragment and its category pages; settle() runs
        // before the tabs are read.
        main.findViewById(R.id.pk_l).performClick();
        settle();
        SlidingTabLayout tabs = main.findViewById(R.id.tl_pkCat);
        assertEquals(2, tabs.getTabCount());
        assertEquals("篮球", tabs.getTitleView(0).getText().toString());
        // The list page lives in PKCatFragment's child manager, so the lookup is nested in two
        // steps.
        View page = fragment(fragment(main.getSupportFragmentManager(), PKCatFragment.class).getChildFragmentManager(),
                pk_fragment.class).getView();
        ListView list = page.findViewById(R.id.lv_policylist);
        assertEquals(10, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("三分投篮挑战", text(first, R.id.rule_title1));
        assertEquals("已有2人挑战", text(first, R.id.number1));

        ((SmartRefreshLayout) page.findViewById(R.id.changjingrefresh)).autoLoadmore();
        settle();
        assertEquals(11, list.getAdapter().getCount());

        ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_pkCat)).setCurrentItem(1);
        settle();
        ListView rope = fragment(main.getSupportFragmentManager(), PKCatFragment.class)
                .getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_policylist);
        View video = rope.getAdapter().getView(0, null, rope);
        assertEquals("一分钟跳绳", text(video, R.id.rule_title));
        // A video task shows the shipin view and hides the image view.
        assertEquals(View.VISIBLE, video.findViewById(R.id.shipin).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.image).getVisibility());

        // The first row's view, inflated before the load-more, still carries task 1's rule_id into
        // the details intent.
        Intent details = click(main, first.findViewById(R.id.tv_challenge1));
        assertEquals(pk_tiaozhan_activity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("rule_id"));
    }

    @Test
    public void leavingThePkTabBeforeItsListArrivesDoesNotCrash() throws Exception {
        org.robolectric.android.controller.ActivityController<member_fragment_activity> screen =
                Robolectric.buildActivity(member_fragment_activity.class, new Intent()).setup();
        settle();
        screen.get().findViewById(R.id.pk_l).performClick();
        settle();
        View page = fragment(fragment(screen.get().getSupportFragmentManager(), PKCatFragment.class).getChildFragmentManager(),
                pk_fragment.class).getView();
        // The refresh starts and the whole activity is destroyed inside the block given to
        // answeredAfter, so the list reply reaches a fragment whose screen is gone. The test
        // passes if nothing throws.
        answeredAfter(() -> {
            ((SmartRefreshLayout) page.findViewById(R.id.changjingrefresh)).autoRefresh();
            // Pause, stop, destroy is the lifecycle order the controller needs for a full
            // teardown.
            screen.pause().stop().destroy();
        });
    }

    @Test
    public void taskDetailsRankWorksByLikesAndCollectAndShare() {
        // A like from another login on work 2 should rank it first. The grid's top cell then opens
        // work 2 and shows rank 1.
        JSONObject like = new JSONObject();
        like.put("obj_id", "2");
        like.put("th_type", "works");
        like.put("login_name", "13800000003");
        backend.store.table("thumbsup").add(like);
        pk_tiaozhan_activity a = open(pk_tiaozhan_activity.class, new Intent()
                .putExtra("rule_id", "1").putExtra("task_list", task("1", "三分投篮挑战", "1")));
        assertEquals("三分投篮挑战", text(a.getWindow().getDecorView(), R.id.tv_pkTitle));
        assertEquals("一分钟内投进的三分球越多越好", text(a.getWindow().getDecorView(), R.id.task_detail));
        ListView works = a.listView;
        // The works appear as cells of a GridView inside list row 0, not as rows of the list
        // itself.
        GridView grid = works.getAdapter().getView(0, null, works).findViewById(R.id.gv_toolbar);
        assertEquals(2, grid.getAdapter().getCount());
        View top = grid.getAdapter().getView(0, null, grid);
        assertEquals("1", text(top, R.id.no));
        Intent work = click(a, top.findViewById(R.id.img1));
        assertEquals(pk_xq_activity.class.getName(), work.getComponent().getClassName());
        // The work's id travels under the extra key rule_id, here 2.
        assertEquals("2", work.getStringExtra("rule_id"));
        // Passing the first cell as convertView checks that a recycled cell shows its own rank, 2,
        // instead of keeping rank 1.
        assertEquals("2", text(grid.getAdapter().getView(1, top, grid), R.id.no));

        a.findViewById(R.id.pfsc_im).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting adds exactly one collect row for obj_id 1 with collect_type task.
        assertEquals(1, backend.store.select("collect", r -> "1".equals(r.getString("obj_id"))
                && "task".equals(r.getString("collect_type"))).size());

        a.findViewById(R.id.pkfx_im).performClick();
        settle();
        // mCirclePop is the share popup the activity holds. Tapping its weixin_l entry ends with
        // the share toast.
        a.mCirclePop.findViewById(R.id.weixin_l).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadedImageWorkStandsAmongMyWorks() throws Exception {
        // A type 1 task makes the upload screen show its picture label and take an image.
        upTask_activity a = open(upTask_activity.class, new Intent().putExtra("info", task("1", "三分投篮挑战", "1")));
        assertEquals("图片", text(a.getWindow().getDecorView(), R.id.dztype_tv));
        a.findViewById(R.id.add_img).performClick();
        // A real 8x8 JPEG gives the image path decodable bytes. Its file Uri answers the picker
        // intent recorded by the add_img tap.
        File img = File.createTempFile("work", ".jpg");
        FileOutputStream out = new FileOutputStream(img);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ((TextView) a.findViewById(R.id.tile_et)).setText("新的三分球");
        Intent next = click(a, a.findViewById(R.id.tijiao_tv));
        assertEquals(mem_mrwzp_activity.class.getName(), next.getComponent().getClassName());
        JSONObject saved = backend.store.find("challenge", "task_title", "新的三分球");
        // New works start with examine_status 0, and the stored image file is non-empty, so the
        // bytes reached backend.files.
        assertEquals("0", saved.getString("examine_status"));
        assertTrue(new File(backend.files, saved.getString("task_image")).length() > 0);

        Activity mine = open(mem_mrwzp_activity.class, next);
        android.support.v7.widget.RecyclerView grid = mine.findViewById(R.id.recyview);
        // The my-works grid, opened with the intent submit started, is expected to hold three
        // items with the new work included.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void aVideoWorkIsUploadedBeforeItIsSaved() throws Exception {
        upTask_activity a = open(upTask_activity.class, new Intent().putExtra("info", task("2", "一分钟跳绳", "0")));
        a.findViewById(R.id.add_img).performClick();
        File video = File.createTempFile("rope", ".mp4");
        // An eight-byte file stands in as the video; only its stored length, 8, is checked
        // afterwards.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ((TextView) a.findViewById(R.id.tile_et)).setText("我的跳绳");
        a.findViewById(R.id.tijiao_tv).performClick();
        // The challenge row is written only after the video upload completes, so the test polls
        // with waitFor instead of relying on one settle().
        waitFor(() -> backend.store.find("challenge", "task_title", "我的跳绳") != null);
        String name = backend.store.find("challenge", "task_title", "我的跳绳").getString("task_video");
        assertEquals(8, new File(backend.files, name).length());
    }

    @Test
    public void aWorkIsCommentedLikedAndCollected() {
        pk_xq_activity a = open(pk_xq_activity.class, new Intent().putExtra("rule_id", "1"));
        View root = a.getWindow().getDecorView();
        assertEquals("王教练", text(root, R.id.member_name));
        assertEquals("三分投篮挑战", text(root, R.id.rule_title_tv));
        ((TextView) a.findViewById(R.id.et_comment)).setText("投得真准");
        a.findViewById(R.id.btn_sendComment).performClick();
        settle();
        // The sent comment is stored with type works and appears as row 0 of the comment list.
        assertEquals(1, backend.store.select("comment", r -> "works".equals(r.getString("type"))).size());
        ListView comments = a.listView;
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("投得真准", text(row, R.id.content));
        // Deleting needs the dialog confirmed. Afterwards the store holds no works comments and
        // the adapter is empty.
        row.findViewById(R.id.ib_deleteComment).performClick();
        confirm();
        assertEquals(0, backend.store.select("comment", r -> "works".equals(r.getString("type"))).size());
        assertEquals(0, comments.getAdapter().getCount());

        a.findViewById(R.id.pkdz_im).performClick();
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // A second tap on the same work gets the already-liked toast instead of adding a second
        // like.
        a.findViewById(R.id.pkdz_im).performClick();
        settle();
        assertEquals("您已点过赞了", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.pfsc_im).performClick();
        settle();
        assertNotNull(backend.store.find("collect", "collect_type", "works"));

        a.findViewById(R.id.pkfx_im).performClick();
        settle();
        a.mCirclePop.findViewById(R.id.weixin_l).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLikeAfterALaterCommentPageLeavesNoCommentTwice() {
        // Twelve comments on work 1 need more than the first page, so the list shows all twelve
        // only after a load-more.
        for (int i = 0; i < 12; i++) {
            backend.store.insert("comment", "comment_id", new JSONObject().fluentPut("obj_id", "1").fluentPut("type", "works")
                    .fluentPut("login_name", "13800000002").fluentPut("content", "评论" + i).fluentPut("create_time", "2026-12-16 10:00:00"));
        }
        pk_xq_activity a = open(pk_xq_activity.class, new Intent().putExtra("rule_id", "1"));
        SmartRefreshLayout refresh = a.findViewById(R.id.jigou_refresh);
        refresh.autoLoadmore();
        settle();
        assertEquals(12, a.listView.getAdapter().getCount());
        // The like comes after the second page was loaded. The next load-more must not append rows
        // already shown, so the count stays at twelve.
        a.findViewById(R.id.pkdz_im).performClick();
        settle();
        refresh.autoLoadmore();
        settle();
        assertEquals(12, a.listView.getAdapter().getCount());
    }

    @Test
    public void aBountyWorkIsEditedFromItsCard() {
        mem_bounty_task_card_activity card = open(mem_bounty_task_card_activity.class, new Intent());
        android.support.v4.view.ViewPager pager = card.findViewById(R.id.viewpager_im);
        // The card pager holds two pages for this user. Page 0 shows item 1's title.
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("晨跑", text(page, R.id.tv_title));
        // A QR image named after the login name is expected non-empty in backend.files once the
        // cards are open.
        assertTrue(new java.io.File(backend.files, "qr_13800000001.png").length() > 0);
        Intent edit = click(card, page.findViewById(R.id.intro));
        assertEquals(bounty_receive_activity.class.getName(), edit.getComponent().getClassName());

        bounty_receive_activity form = open(bounty_receive_activity.class, edit);
        ((TextView) form.findViewById(R.id.task_title)).setText("夜跑");
        // Submitting the edited title keeps item 1's image name. The form returns an intent
        // carrying task_id 1, and the card screen finishes.
        Intent back = click(form, form.findViewById(R.id.tijiao_tv));
        assertEquals("夜跑", backend.store.find("bounty_works", "item_id", "1").getString("receive_title"));
        assertEquals("bounty_1.png", backend.store.find("bounty_works", "item_id", "1").getString("task_image"));
        assertEquals("1", back.getStringExtra("task_id"));
        assertTrue(card.isFinishing());
    }

    @Test
    public void aSharedBountyCardGetsItsStamp() {
        mem_bounty_task_card_activity card = open(mem_bounty_task_card_activity.class, new Intent());
        View page = ((android.support.v4.view.ViewPager) card.findViewById(R.id.viewpager_im)).getChildAt(0);
        // The stamp starts invisible. After sharing, item 1's is_share becomes 0, while the next
        // test shows that leaving without sharing keeps it at 1.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_stamp).getVisibility());
        Intent big = click(card, page.findViewById(R.id.rw_im));
        // The image viewer gets a paths list and a position, and the entry at that position is the
        // URL of item 1's image.
        assertEquals(backend.store.url("bounty_1.png"), big.getStringArrayListExtra("paths").get(big.getIntExtra("position", -1)));
        page.findViewById(R.id.share).performClick();
        settle();
        card.mCirclePop.findViewById(R.id.weixin_l).performClick();
        settle();
        assertEquals("0", backend.store.find("bounty_works", "item_id", "1").getString("is_share"));
    }

    @Test
    public void leavingTheBountyCardsWithoutSharingMarksNothingShared() {
        org.robolectric.android.controller.ActivityController<mem_bounty_task_card_activity> card =
                Robolectric.buildActivity(mem_bounty_task_card_activity.class).setup();
        settle();
        View page = ((android.support.v4.view.ViewPager) card.get().findViewById(R.id.viewpager_im)).getChildAt(0);
        page.findViewById(R.id.share).performClick();
        settle();
        // The popup is cancelled and the screen left through subbutton, then paused and stopped.
        // No shared state may be written, so is_share stays 1.
        card.get().mCirclePop.findViewById(R.id.tv_quxiao).performClick();
        click(card.get(), card.get().findViewById(R.id.subbutton));
        card.pause().stop();
        settle();
        assertEquals("1", backend.store.find("bounty_works", "item_id", "1").getString("is_share"));
    }

    @Test
    public void aVideoBountyWorkIsUploadedAndPlaysFromItsCard() throws Exception {
        mem_bounty_task_card_activity card = open(mem_bounty_task_card_activity.class, new Intent());
        // Page 1 belongs to task 2, which has no bounty work yet, since bounty_works holds a
        // single row. Tapping its image opens the form with the isnotedit extra instead of a
        // player.
        View page = ((android.support.v4.view.ViewPager) card.findViewById(R.id.viewpager_im)).getChildAt(1);
        Intent edit = click(card, page.findViewById(R.id.rw_im));
        assertEquals("isnotedit", edit.getStringExtra("isnotedit"));
        bounty_receive_activity form = open(bounty_receive_activity.class, edit);
        form.findViewById(R.id.add_img).performClick();
        File video = File.createTempFile("jump", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        form.findViewById(R.id.tijiao_tv).performClick();
        // The row is written only after the video upload, so waitFor polls for it; settle() then
        // runs what the form queued after saving.
        waitFor(() -> backend.store.find("bounty_works", "task_id", "2") != null);
        settle();
        String name = backend.store.find("bounty_works", "task_id", "2").getString("task_video");
        assertEquals(8, new File(backend.files, name).length());

        // Reopening the cards reloads them. Page 1 now has a video, so the same tap starts
        // SimplePlayer with the stored file's URL.
        card = open(mem_bounty_task_card_activity.class, new Intent());
        page = ((android.support.v4.view.ViewPager) card.findViewById(R.id.viewpager_im)).getChildAt(1);
        Intent play = click(card, page.findViewById(R.id.rw_im));
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(backend.store.url(name), play.getStringExtra("url"));
    }

    @Test
    public void aNewBountyWorkNeedsAPictureOrVideo() {
        bounty_receive_activity form = open(bounty_receive_activity.class, new Intent().putExtra("task_id", "2")
                .putExtra("activity_id", "1").putExtra("task_title", "跳绳视频").putExtra("achievement_type", "0")
                .putExtra("isnotedit", "isnotedit"));
        // Submitting with no picture or video picked leaves bounty_works at its one row and keeps
        // the form open.
        form.findViewById(R.id.tijiao_tv).performClick();
        settle();
        assertEquals(1, backend.store.table("bounty_works").size());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void bountyTasksAreListedAsDoneAndNotDone() {
        Activity list = open(mem_bounty_task_list_activity.class, new Intent());
        android.support.v7.widget.RecyclerView done = fragment(((FragmentActivity) list).getSupportFragmentManager(),
                mem_completeFragment.class).getView().findViewById(R.id.recyview);
        // One done and one not-done task, each listed in the RecyclerView of its own fragment.
        assertEquals(1, done.getAdapter().getItemCount());
        android.support.v7.widget.RecyclerView todo = fragment(((FragmentActivity) list).getSupportFragmentManager(),
                mem_incompleteFragment.class).getView().findViewById(R.id.recyview);
        assertEquals(1, todo.getAdapter().getItemCount());
    }
}

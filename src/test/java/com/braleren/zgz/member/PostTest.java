/*
 * Covers the post screens under Robolectric: the lists opened with a dynamicType extra, the
 * writing screen, the post detail and the report screen. post() seeds rows straight into the
 * backend's dynamic table. Each test checks both the visible rows or child views and the store
 * rows its taps create or remove. Picking images, a video or a phrase is simulated by answering
 * the started picker intent with receiveResult. Saves that wait for an upload are awaited with
 * waitFor.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.member.activity.ReportActivity;
import com.braleren.zgz.member.activity.mem_dongtai_activity;
import com.braleren.zgz.member.activity.mem_fazhuangtai_activity;
import com.braleren.zgz.member.activity.mem_jgxq_activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts: my and classroom lists, writing one, its detail with comments, likes and collecting, and reporting it. */
public class PostTest extends AppTest {

    @Before
    public void login() {
        loginAs("13800000001");
    }

    /**
     * Builds the list screen with the given type, runs it through setup and then settle() before
     * callers count rows. The tests use myDynamic and coach.
     */
    private static Activity list(String type) {
        Intent intent = new Intent().putExtra("title", "动态").putExtra("dynamicType", type);
        Activity a = Robolectric.buildActivity(mem_dongtai_activity.class, intent).setup().get();
        settle();
        return a;
    }

    /**
     * Inflates a fresh view of row i on each call, so a read after a tap shows the adapter's
     * current data rather than a stale view.
     */
    private static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.jigou_policylist);
        return list.getAdapter().getView(i, null, list);
    }

    private static int count(Activity a) {
        return ((ListView) a.findViewById(R.id.jigou_policylist)).getAdapter().getCount();
    }

    /**
     * Seeds a post by login 13800000002 in community 1, with an empty image array, an empty video
     * object and is_stick nostick. The lesson becomes arrange_detail_id, and the classroom test
     * gives every post lesson 1.
     */
    private static void post(String id, String lesson) {
        backend.store.table("dynamic").add(new JSONObject().fluentPut("dynamic_id", id).fluentPut("login_name", "13800000002")
                .fluentPut("community_id", "1").fluentPut("arrange_detail_id", lesson).fluentPut("dynamic_detail", "课堂" + id)
                .fluentPut("dynamic_image", new JSONArray()).fluentPut("video", new JSONObject()).fluentPut("is_stick", "nostick")
                .fluentPut("create_time", "2026-12-01 10:" + id));
    }

    /**
     * Local copy of PkTest.confirm: it presses dialog_right on the latest dialog and settles.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
    }

    @Test
    public void myPostsAreLikedSharedAndDeleted() {
        post("9", null);
        // Post 9 is moved to the logged-in user. Together with seeded post 2, my list then holds
        // two posts, with post 2 first.
        backend.store.find("dynamic", "dynamic_id", "9").put("login_name", "13800000001");
        Activity mine = list("myDynamic");
        assertEquals(2, count(mine));
        assertEquals("小明第一次投篮命中", text(row(mine, 0), R.id.dynamic_detail));
        // With no likes the count field shows a word label. One like turns it into 1 and adds one
        // thumbsup row for post 2.
        assertEquals("赞", text(row(mine, 0), R.id.thumbsup_num));

        row(mine, 0).findViewById(R.id.dz_l).performClick();
        settle();
        assertEquals("1", text(row(mine, 0), R.id.thumbsup_num));
        assertEquals(1, backend.store.select("thumbsup", t -> "2".equals(t.getString("obj_id"))).size());

        row(mine, 0).findViewById(R.id.fx_l).performClick();
        settle();
        ((mem_dongtai_activity) mine).mCirclePop.findViewById(R.id.weixin_l).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Deleting post 2 after confirming removes it from the store and the list, which leaves
        // post 9 as row 0.
        row(mine, 0).findViewById(R.id.delete_tv).performClick();
        confirm();
        assertNull(backend.store.find("dynamic", "dynamic_id", "2"));
        assertEquals(1, count(mine));
        assertEquals("课堂9", text(row(mine, 0), R.id.dynamic_detail));
    }

    @Test
    public void twoLikesTappedBeforeTheFirstReplyEachCountOnTheirOwnPost() {
        post("9", null);
        backend.store.find("dynamic", "dynamic_id", "9").put("login_name", "13800000001");
        Activity mine = list("myDynamic");
        // Both taps happen before any settle(), so both like requests are pending at once. Each
        // row must still end with its own count of 1.
        row(mine, 0).findViewById(R.id.dz_l).performClick();
        row(mine, 1).findViewById(R.id.dz_l).performClick();
        settle();
        assertEquals("1", text(row(mine, 0), R.id.thumbsup_num));
        assertEquals("1", text(row(mine, 1), R.id.thumbsup_num));
    }

    @Test
    public void classroomPostsLoadMore() {
        // Eleven classroom posts, ids 10 to 20. The first page shows ten, and the count of twelve
        // after load-more means the list also holds one post beyond these eleven.
        for (int i = 10; i < 21; i++) {
            post(String.valueOf(i), "1");
        }
        Activity classroom = list("coach");
        assertEquals(10, count(classroom));
        ((SmartRefreshLayout) classroom.findViewById(R.id.jigou_refresh)).autoLoadmore();
        settle();
        assertEquals(12, count(classroom));
    }

    @Test
    public void aPostWithImagesStandsFirstAndAnEmptyOneIsRefused() throws Exception {
        File[] pics = {File.createTempFile("pic", ".png"), File.createTempFile("pic", ".png")};
        for (File image : pics) {
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Activity write = Robolectric.buildActivity(mem_fazhuangtai_activity.class).setup().get();
        // An empty post is refused with a toast before any picture is added.
        write.findViewById(R.id.tv_comment).performClick();
        settle();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());

        write.findViewById(R.id.img_pic).performClick();
        Intent request = shadowOf(write).getNextStartedActivity();
        Intent picked = new Intent();
        // The two images are returned as ClipData items, the shape a multi-select pick takes.
        picked.setClipData(ClipData.newRawUri(null, Uri.fromFile(pics[0])));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(pics[1])));
        shadowOf(write).receiveResult(request, Activity.RESULT_OK, picked);
        ((EditText) write.findViewById(R.id.et_fengxiang)).setText("周末训练很开心");
        write.findViewById(R.id.tv_comment).performClick();
        settle();
        // Success finishes the writing screen. The new post then heads my list above post 2, with
        // both image names stored and non-empty files behind them.
        assertTrue(write.isFinishing());

        Activity mine = list("myDynamic");
        assertEquals(2, count(mine));
        assertEquals("周末训练很开心", text(row(mine, 0), R.id.dynamic_detail));
        JSONArray images = backend.store.find("dynamic", "dynamic_detail", "周末训练很开心").getJSONArray("dynamic_image");
        assertEquals(2, images.size());
        assertTrue(new File(backend.files, images.getString(1)).length() > 0);
    }

    @Test
    public void aVideoIsUploadedBeforeThePostIsSaved() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Four bytes are enough, since only the stored length is compared.
            out.write(new byte[]{1, 2, 3, 4});
        }
        Activity write = Robolectric.buildActivity(mem_fazhuangtai_activity.class).setup().get();
        write.findViewById(R.id.img_videp).performClick();
        Intent request = shadowOf(write).getNextStartedActivity();
        shadowOf(write).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ((EditText) write.findViewById(R.id.et_fengxiang)).setText("投篮视频");
        write.findViewById(R.id.tv_comment).performClick();
        // The post row is written only after the video upload, so waitFor polls for it.
        waitFor(() -> backend.store.find("dynamic", "dynamic_detail", "投篮视频") != null);

        JSONObject saved = backend.store.find("dynamic", "dynamic_detail", "投篮视频").getJSONObject("video");
        assertEquals(video.getName(), saved.getString("video_name"));
        // The stored file is found by the video_url with each slash replaced by an underscore.
        File stored = new File(backend.files, saved.getString("video_url").replace("/", "_"));
        assertEquals(4, stored.length());
    }

    @Test
    public void aPickedPhraseFollowsTheTypedText() {
        // The classroomDynamic extra is set for the phrase picker. The picked phrase is appended
        // after the typed text, which gives the exact combined detail looked up below.
        Activity write = open(mem_fazhuangtai_activity.class, new Intent().putExtra("classroomDynamic", "classroomDynamic"));
        ((EditText) write.findViewById(R.id.et_fengxiang)).setText("今天练运球，");
        write.findViewById(R.id.classroom_dynamic).performClick();
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "1").putExtra("phrase_text", "表现很好"));
        write.findViewById(R.id.tv_comment).performClick();
        settle();
        assertTrue(backend.store.find("dynamic", "dynamic_detail", "今天练运球，表现很好") != null);
    }

    @Test
    public void postDetailCommentsLikesAndCollects() {
        for (int i = 10; i < 21; i++) {
            // Eleven comments on post 2: the detail shows ten children at first and the eleventh
            // after a load-more.
            backend.store.table("comment").add(new JSONObject().fluentPut("comment_id", String.valueOf(i)).fluentPut("obj_id", "2")
                    .fluentPut("type", "dynamic").fluentPut("login_name", "13800000002").fluentPut("content", "加油" + i)
                    .fluentPut("create_time", "2026-12-16 21:" + i));
        }
        Intent intent = new Intent().putExtra("dynamic_id", "2").putExtra("Thumbsup_status", "1");
        Activity detail = Robolectric.buildActivity(mem_jgxq_activity.class, intent).setup().get();
        settle();
        assertEquals("小明家长", text(detail, R.id.nickname));
        LinearLayout comments = ((mem_jgxq_activity) detail).plView_l;
        // Comments are child views of a LinearLayout, not adapter rows, so they are counted with
        // getChildCount.
        assertEquals(10, comments.getChildCount());
        ((SmartRefreshLayout) detail.findViewById(R.id.yhkrefresh)).autoLoadmore();
        settle();
        assertEquals(11, comments.getChildCount());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("我也来说两句");
        detail.findViewById(R.id.btn_sendComment).performClick();
        settle();
        // The new comment goes on top. Only the user's own comment shows a delete button, and the
        // child below hides it.
        assertEquals("我也来说两句", text(comments.getChildAt(0), R.id.content));
        assertEquals(View.GONE, comments.getChildAt(1).findViewById(R.id.ib_deleteComment).getVisibility());
        comments.getChildAt(0).findViewById(R.id.ib_deleteComment).performClick();
        confirm();
        assertNull(backend.store.find("comment", "content", "我也来说两句"));
        // After deletion, the top child is the comment with content index 20, the last one seeded.
        assertEquals("加油20", text(comments.getChildAt(0), R.id.content));

        detail.findViewById(R.id.dz_im).performClick();
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.pfsc_im).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("dynamic", backend.store.find("collect", "obj_id", "2").getString("collect_type"));

        detail.findViewById(R.id.fx_im).performClick();
        settle();
        ((mem_jgxq_activity) detail).mCirclePop.findViewById(R.id.ll_report).performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecycledPictureCellOfThePostDetailShowsItsOwnPicture() {
        // Adds a second image name to post 1 so the picture grid has at least two cells.
        backend.store.find("dynamic", "dynamic_id", "1").getJSONArray("dynamic_image").add("dynamic_2.png");
        Activity detail = Robolectric.buildActivity(mem_jgxq_activity.class, new Intent().putExtra("dynamic_id", "1")).setup().get();
        settle();
        GridView grid = detail.findViewById(R.id.gv_toolbar);
        // Passing cell 0 as convertView for position 1 checks that the recycled cell's tag is
        // reset to item 1.
        assertEquals(grid.getAdapter().getItem(1), grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid).getTag());
    }

    @Test
    public void aReportStandsInTheStore() {
        Activity report = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("dynamic_id", "1")).setup().get();
        settle();
        ListView reasons = report.findViewById(R.id.listview);
        // Picks the reason at position 1 by tapping its tv_operation view. The feedback row then
        // stores that reason's id, 6, and its text.
        reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.tv_operation).performClick();
        report.findViewById(R.id.report).performClick();
        settle();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        JSONObject row = backend.store.find("feedback", "obj_id", "1");
        assertEquals("6", row.getString("id"));
        assertEquals("广告骚扰", row.getString("content"));
    }

    @Test
    public void aReportWithoutAReasonIsRefused() {
        Activity report = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("dynamic_id", "1")).setup().get();
        settle();
        report.findViewById(R.id.report).performClick();
        settle();
        // With no reason chosen, a refusal toast shows and no feedback row is written.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("feedback").isEmpty());
    }
}

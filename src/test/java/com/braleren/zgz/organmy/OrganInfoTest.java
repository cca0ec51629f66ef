/*
 * Tests the organisation's "my" tab and the pages it leads to. These are the community information
 * page, with its introduction, phone, logo, poster, poster video and intro images, and the
 * organisation card. Picture, gallery and video steps are answered by hand: the test reads the
 * intent that the info page started for a result. It feeds back either a Base64 picture cropped by
 * the real picture screen or a file URI. Uploads are checked by finding the stored name in the
 * backend store and the file under backend.files, and uploads that finish off the main thread are
 * awaited with waitFor.
 */
package com.braleren.zgz.organmy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.SelectPicActivity;
import com.braleren.zgz.base.activity.organ_fragment_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.activity.mem_communit_jieshao_activity;
import com.braleren.zgz.organ.OrganScreens;
import com.braleren.zgz.organ.my_organ.info.CommunitActivity;
import com.braleren.zgz.organ.my_organ.info.save.SaveCommunityActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.OrgamIncomeActivity;
import com.braleren.zgz.organ.my_organ.organ_card.OrganCardActivity;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.data.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.ClipboardManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The organisation's "my" tab, its information page and its card. */
public class OrganInfoTest extends OrganScreens {
    /** Crops a picture in the picture screen that the info page started, which hands it back as Base64. */
    public static void crop(Activity info) {
        // Takes the pending start-for-result once, so that the same intent can both build the
        // picture screen and route its result back to the info page.
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        SelectPicActivity clip = open(SelectPicActivity.class, started);
        ((ImageView) clip.findViewById(R.id.src_pic)).setImageBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        click(clip, R.id.tv_baocuo);
        // The result is sent back with RESULT_OK whatever code the picture screen set, together
        // with that screen's result intent.
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        settle();
    }

    @Test
    public void myTabShowsTheLoadedInfoAndLogsOut() {
        organ_fragment_activity main = Robolectric.buildActivity(organ_fragment_activity.class).setup().get();
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_background).getVisibility());
        click(main, R.id.gerenzhongxin_l);
        click(main, R.id.ll_user);
        // The user row starts CommunitActivity, but the name and brief checked next are read from
        // the main screen's own tab.
        next(main, CommunitActivity.class);
        assertEquals("阳光篮球社", text(main, R.id.tv_community_name));
        assertEquals("青少年篮球培训", text(main, R.id.tv_brief));
        click(main, R.id.ll_base_set);
        assertEquals("community", shadowOf(main).getNextStartedActivity().getStringExtra("member_role"));
        click(main, R.id.ll_organ_income);
        assertEquals(OrgamIncomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
        // After the confirmation, logout clears the token both in the backend user row and in the
        // app's shared data, then starts the member main screen and finishes this one.
        assertEquals("", backend.store.find("user", "login_name", "jigou01").getString("token"));
        assertEquals("", GlobalData.getSharedData("token"));
        assertEquals(member_fragment_activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anEditedIntroductionShowsOnThePageAndOnTheMembersIntroduction() {
        CommunitActivity info = open(CommunitActivity.class);
        click(row(info, 0), R.id.re_introduction);
        SaveCommunityActivity edit = next(info, SaveCommunityActivity.class);
        assertEquals("青少年篮球培训", text(edit, R.id.et_info));
        type(edit, R.id.et_info, "篮球与体能训练");
        click(edit, R.id.tv_right);
        returnTo(info, edit);
        assertEquals("篮球与体能训练", text(row(info, 0), R.id.tv_introduction));
        mem_communit_jieshao_activity member = open(mem_communit_jieshao_activity.class, new Intent().putExtra("community_no", "100001"));
        assertEquals("篮球与体能训练", text(row(member, 0), R.id.tv_introduction));
    }

    @Test
    public void aRowTappedAfterAFailedLoadOpensNothing() throws Exception {
        // Stopping the backend before the info page opens makes its load fail. Restarting on the
        // same port lets the later requests reach the address the app already holds.
        int port = URI.create(backend.address()).getPort();
        backend.stop();
        CommunitActivity info = open(CommunitActivity.class);
        backend.start(port);
        click(row(info, 0), R.id.re_introduction);
        // With nothing loaded, tapping the introduction row starts no screen, so no
        // start-for-result is pending.
        assertNull(shadowOf(info).getNextStartedActivityForResult());
    }

    @Test
    public void aBadPhoneIsRefusedAndKeepsTheEditorOpen() {
        // The editor receives the field name and its current value as extras, here the phone.
        SaveCommunityActivity edit = open(SaveCommunityActivity.class, new Intent().putExtra("itemInfo", "phone").putExtra("Info", "01088886666"));
        type(edit, R.id.et_info, "abc");
        click(edit, R.id.tv_right);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        // The stored phone keeps its fixture value after "abc" is refused.
        assertEquals("01088886666", backend.store.find("community", "community_id", "1").getString("phone"));
    }

    @Test
    public void logoAndPosterAreUploadedSwitchedOffAndDeleted() {
        CommunitActivity info = open(CommunitActivity.class);
        click(row(info, 0), R.id.img_log);
        crop(info);
        String logo = backend.store.find("community", "community_id", "1").getString("logo");
        // The logo's stored name must resolve to a non-empty file under backend.files, and the
        // shared logo must equal the store's URL for that name.
        assertTrue(new File(backend.files, logo).length() > 0);
        assertEquals(backend.store.url(logo), GlobalData.getSharedData("logo"));
        click(row(info, 0), R.id.ll_shangchuanhaibao);
        crop(info);
        assertTrue(new File(backend.files, backend.store.find("community", "community_id", "1").getString("propagate_image")).length() > 0);
        assertEquals(View.VISIBLE, row(info, 0).findViewById(R.id.hashaibao).getVisibility());
        // Turning sw_organ on stores is_open "1" and hides ll_haibao; delete_bt then clears the
        // stored poster to null.
        click(row(info, 0), R.id.sw_organ);
        assertEquals("1", backend.store.find("community", "community_id", "1").getString("is_open"));
        assertEquals(View.GONE, row(info, 0).findViewById(R.id.ll_haibao).getVisibility());
        click(row(info, 0), R.id.delete_bt);
        assertNull(backend.store.find("community", "community_id", "1").getString("propagate_image"));
    }

    /** Answers the gallery that the info page opened with a picture file. */
    public static void pickFile(Activity info) throws Exception {
        // Writes a real 40 by 30 PNG so that the page gets a decodable image from the returned
        // URI.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    @Test
    public void introImagesAreAddedAndReplaced() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.STORAGE);
        CommunitActivity info = open(CommunitActivity.class);
        click(info, R.id.tv_qr);
        pickFile(info);
        // The fixture has one intro image. Adding one makes two in the table and three list rows,
        // because the list carries one row ahead of the images.
        assertEquals(2, backend.store.table("community_image").size());
        assertEquals(3, rows(info));
        // Row 1's bt replaces the first image, img_id 1, with the next picked file.
        click(row(info, 1), R.id.bt);
        pickFile(info);
        assertTrue(new File(backend.files, backend.store.find("community_image", "img_id", "1").getString("url")).length() > 0);
    }

    /** Picks the video file on the info page, as its poster video. */
    private static CommunitActivity pickPosterVideo(File video) {
        CommunitActivity info = open(CommunitActivity.class);
        click(row(info, 0), R.id.ll_shangchuanvideo);
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        // Unlike pickFile, this does not settle, so each caller decides when queued main-thread
        // work runs.
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return info;
    }

    @Test
    public void aPosterVideoIsUploadedAndShown() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // The content is never inspected; the file only has to exist and be non-empty for the
        // upload to go ahead.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        CommunitActivity info = pickPosterVideo(video);
        // The upload finishes off the main thread, so the store is polled until propagate_video
        // appears, then settle lets the page redraw.
        waitFor(() -> backend.store.find("community", "community_id", "1").getJSONObject("propagate_video") != null);
        String name = backend.store.find("community", "community_id", "1").getJSONObject("propagate_video").getString("video_url");
        assertTrue(new File(backend.files, name).isFile());
        settle();
        assertEquals(View.VISIBLE, row(info, 0).findViewById(R.id.smallvideoplay).getVisibility());
    }

    @Test
    public void aPosterVideoThatFailsToUploadIsNotSaved() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // Deleting the temp file leaves a URI that points at nothing, so the upload fails. The
        // test waits for the failure toast and checks that no video was stored.
        video.delete();
        pickPosterVideo(video);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(backend.store.find("community", "community_id", "1").getJSONObject("propagate_video"));
    }

    @Test
    public void anIntroImageIsDeletedAfterConfirming() {
        CommunitActivity info = open(CommunitActivity.class);
        // Two rows for one stored image: row 0 is the information row and row 1 is that image.
        assertEquals(2, rows(info));
        // Deleting asks for confirmation; only the dialog's right button removes the image, which
        // leaves the table empty and one row.
        click(row(info, 1), R.id.bt_dele);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
        assertTrue(backend.store.table("community_image").isEmpty());
        assertEquals(1, rows(info));
    }

    /**
     * Both card tests run with native graphics so that bitmaps drawn for the card hold real
     * pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardShowsTheNumberCopiesItAndIsShared() {
        OrganCardActivity card = open(OrganCardActivity.class);
        assertEquals("阳光篮球社", text(card, R.id.tv_name));
        assertEquals("我的机构编号", text(card, R.id.numberName));
        assertEquals("100001", text(card, R.id.tv_number));
        click(card, R.id.img_copy);
        ClipboardManager clip = (ClipboardManager) card.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("100001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing needs the storage permission, which is granted before the share popup's weixin_l
        // entry is clicked. The success toast comes asynchronously, so it is polled for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.STORAGE);
        click(card, R.id.ll_share);
        card.mCirclePop.findViewById(R.id.weixin_l).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardImageIsSaved() {
        OrganCardActivity card = open(OrganCardActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.STORAGE);
        // Saving the card image also needs the storage permission, and its success toast arrives
        // asynchronously, so waitFor polls for it.
        click(card, R.id.ll_baocun);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}

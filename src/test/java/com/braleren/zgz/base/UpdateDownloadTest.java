/*
 * Robolectric tests for the auto-update screen. The screen is launched with a download address in
 * the "downURL" extra. A served file must end in a package-archive install intent, show "100%" in
 * the result view and be saved with content. An unusable address must instead reveal the back
 * control and the failure prompt.
 */
package com.braleren.zgz.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Zidongshengji_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The auto-update screen downloads the file the backend serves, shows its progress and offers it for install. */
public class UpdateDownloadTest extends AppTest {
    private Activity open(String url) {
        // Builds and sets up a new screen each call, so each test starts its own download from the
        // given address.
        Intent intent = new Intent().putExtra("downURL", url);
        return Robolectric.buildActivity(Zidongshengji_Activity.class, intent).setup().get();
    }

    @Test
    public void downloadsAndOffersTheFileForInstall() {
        Activity update = open(backend.store.url("zgz.apk"));
        Intent install = next(update);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("100%", ((TextView) update.findViewById(R.id.resultView)).getText().toString());
        // Waited on as well as the progress text, so the saved file named zgz.apk must exist and
        // be non-empty.
        waitFor(() -> com.renvora.plat.util.Tools.getImageFileByName("zgz.apk").length() > 0);
    }

    @Test
    public void aBadAddressShowsItsMessage() {
        Activity update = open("no address");
        // The failure path is asynchronous, so the test waits for the back control to appear
        // before reading the prompt text.
        waitFor(() -> update.findViewById(R.id.fanhui_l).getVisibility() == View.VISIBLE);
        assertEquals("更新失败，请返回重试!", ((TextView) update.findViewById(R.id.tishi_text)).getText().toString());
    }
}

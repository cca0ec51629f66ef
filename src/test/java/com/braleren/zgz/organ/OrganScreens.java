package com.braleren.zgz.organ;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Base of the organisation's tests: logged in as the community admin, with helpers to read list rows. */
public abstract class OrganScreens extends AppTest {

    @Before
    public void loginAsCommunity() {
        loginAs("jigou01");
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Opens the screen that the activity started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    /** Row i of the screen's (or view's) list, bound by its adapter. */
    protected static View row(View root, int i) {
        ListView list = root.findViewById(R.id.listview);
        return list.getAdapter().getView(i, null, list);
    }

    protected static View row(Activity a, int i) {
        return row(a.getWindow().getDecorView(), i);
    }

    /** The view of the screen's fragment of that type. */
    protected static View fragment(android.support.v4.app.FragmentActivity a, Class<?> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    protected static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** Pulls up for more with a request that fails, then pulls up again. */
    protected static void loadMoreAfterAFailure(View root) throws IOException {
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        answeredAfter(refresh::autoLoadmore);
        refresh.autoLoadmore();
        settle();
    }

    /** Hands the result that the child screen set to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }
}

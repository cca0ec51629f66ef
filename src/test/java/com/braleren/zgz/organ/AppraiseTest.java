/*
 * Stores a member's rating directly through the backend's saveEvaluate call, then checks that the
 * organisation's evaluation list shows it with its star value. It also checks that a search with
 * no match empties the list. RunDataAsync returns before the store changes, so the test waits
 * until the evaluate table holds the seeded rating plus the new one.
 */
package com.braleren.zgz.organ;

import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.organ.appraise.AppraiseActivity;
import com.braleren.zgz.organ.view.StarBar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Evaluations of the coaches, with their stars, and searching them. */
public class AppraiseTest extends OrganScreens {

    @Test
    public void aMembersRatingShowsWithItsStarsAndCanBeSearched() {
        getJsonBase rate = new getJsonBase();
        rate.optmap.put("ctlname", "train_evaluate");
        rate.optmap.put("method", "saveEvaluate");
        rate.optmap.put("login_name", "13800000001");
        rate.optmap.put("arrange_detail_id", "2");
        rate.optmap.put("evaluate_grade", 3.5f);
        rate.optmap.put("evaluate_comment", "很好");
        rate.RunDataAsync();
        waitFor(() -> backend.store.table("evaluate").size() == 2);

        // The new rating lists first with 3.5 stars and the seeded one second with 5.
        AppraiseActivity list = open(AppraiseActivity.class);
        assertEquals(2, rows(list));
        assertEquals("很好", text(row(list, 0), R.id.tv_evaluate_comment));
        assertEquals("小明家长", text(row(list, 0), R.id.tv_member_name));
        assertEquals(3.5f, ((StarBar) row(list, 0).findViewById(R.id.starbar)).getStarMark(), 0.01f);
        assertEquals(5f, ((StarBar) row(list, 1).findViewById(R.id.starbar)).getStarMark(), 0.01f);

        type(list, R.id.search_text, "没有这个");
        click(list, R.id.search_btn);
        assertEquals(0, rows(list));
        // An empty search result shows the empty-background view.
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.ll_background).getVisibility());
    }
}

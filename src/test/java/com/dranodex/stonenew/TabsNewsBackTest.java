/*
 * Exercises the main activity's bottom tabs, the news list and news detail, and the back button.
 * newsList() waits for the news tab's three rows, and openNews() taps one row and waits for its
 * detail fragment. The tests check that each tab keeps the same fragment instance and its state,
 * and that the selected tab's text takes the main colour. They also check that back first unwinds
 * the news detail in the news tab's child fragment manager, and only then asks before leaving.
 */
package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranodex.stonenew.fragment.MapFragment;
import com.dranodex.stonenew.fragment.NewsInfoFragment;
import com.dranodex.stonenew.fragment.NewsListFragment;

import org.junit.Test;

public class TabsNewsBackTest extends AppTest {

    private RecyclerView newsList() {
        RecyclerView list = waitForFragment(NewsListFragment.class).getView().findViewById(R.id.news_list);
        // Waits for exactly three rows, the full news list this test expects.
        waitFor("the news", () -> list.getAdapter().getItemCount() == 3);
        return list;
    }

    private NewsInfoFragment openNews(int index) {
        click(row(newsList(), index));
        return waitForFragment(NewsInfoFragment.class);
    }

    @Test
    public void tabsAreMadeOnceAndKeepTheirState() {
        launch();
        NewsListFragment news = waitForFragment(NewsListFragment.class);
        openNews(0);
        click(activity.binding.tab3);
        int gray = ContextCompat.getColor(activity, R.color.common_gray);
        assertEquals(ContextCompat.getColor(activity, R.color.main_color), activity.binding.tab3.getCurrentTextColor());
        assertEquals(gray, activity.binding.tab1.getCurrentTextColor());
        assertEquals(gray, activity.binding.tab2.getCurrentTextColor());
        // The MapFragment found must be the activity's own mapFragment field, not a new instance.
        assertSame(activity.mapFragment, waitForFragment(MapFragment.class));
        click(activity.binding.tab1);
        assertSame(news, activity.newsListFragment);
        // Going back to tab 1 keeps the same list fragment, and the news detail opened earlier is
        // still visible.
        assertTrue(waitForFragment(NewsInfoFragment.class).isVisible());
    }

    @Test
    public void listsTheNewsAndOpensOne() {
        launch();
        RecyclerView list = newsList();
        assertEquals("新春集點加倍", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("新店門市開幕", ((TextView) row(list, 2).findViewById(R.id.tv_title)).getText().toString());
        View info = openNews(0).getView();
        String content = ((TextView) info.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content.contains("點數加倍"));
        // The first news item's content begins with a style block; the shown text keeps the
        // paragraph but none of the CSS.
        assertFalse(content.contains("color"));
        click(info.findViewById(R.id.tv_back));
        assertEquals(0, activity.newsListFragment.getChildFragmentManager().getBackStackEntryCount());
        // Back from the detail pops it from the child back stack and leaves no child fragments.
        assertTrue(activity.newsListFragment.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void backUnwindsTheTabThenAsksBeforeLeaving() {
        launch();
        signUp("0911111111", "pw1234");
        logIn("0911111111", "pw1234");
        click(activity.binding.tab3);
        activity.onBackPressed();
        // Back on the map tab brings the exit dialog, and its left button dismisses it.
        click(waitForDialog(), R.id.dialog_left_btn);
        click(activity.binding.tab1);
        openNews(1);
        activity.onBackPressed();
        // With a news detail open, back pops the detail first and shows no dialog.
        idle();
        assertEquals(0, activity.newsListFragment.getChildFragmentManager().getBackStackEntryCount());
        // With nothing left to unwind, this back press asks before leaving.
        activity.onBackPressed();
        Dialog dialog = waitForDialog();
        assertEquals("確定要離開【範例餐廳】?", text(dialog, R.id.dialog_content));
        assertFalse(activity.isFinishing());
        click(dialog, R.id.dialog_right_btn);
        // Only the dialog's right button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheActivity() {
        launch();
        click(activity.binding.tab3);
        waitForFragment(MapFragment.class);
        activity.onBackPressed();
        Dialog dialog = waitForDialog();
        assertEquals("取消", text(dialog, R.id.dialog_left_btn));
        click(dialog, R.id.dialog_left_btn);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Checks MainActivity's tab handling. A first launch shows the news list with tab1 in the main
 * color, and each tab swaps the visible fragment. A recreated activity keeps a single fragment and
 * shows the restored news list rather than adding another.
 */
package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.content.ContextCompat;

import com.dranodex.stonenew.fragment.LoginFragment;
import com.dranodex.stonenew.fragment.MapFragment;
import com.dranodex.stonenew.fragment.NewsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void startsOnNewsAndSwitchesTabs() {
        launch();
        assertTrue(activity.getVisibleFragment() instanceof NewsListFragment);
        assertEquals(ContextCompat.getColor(activity, R.color.main_color), activity.binding.tab1.getCurrentTextColor());
        activity.binding.tab2.performClick();
        idle();
        assertTrue(activity.getVisibleFragment() instanceof LoginFragment);
        activity.binding.tab3.performClick();
        idle();
        assertTrue(activity.getVisibleFragment() instanceof MapFragment);
    }

    @Test
    public void recreatedActivityTakesUpItsRestoredTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        idle();
        // Exactly one fragment after recreate means the restored one was taken up and no second
        // one was added beside it.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertSame(activity.newsListFragment, activity.getVisibleFragment());
    }
}

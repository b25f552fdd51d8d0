package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.content.ContextCompat;

import com.dranodex.stonenew.fragment.LoginFragment;
import com.dranodex.stonenew.fragment.MapFragment;
import com.dranodex.stonenew.fragment.NewsListFragment;

import org.junit.Test;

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
}

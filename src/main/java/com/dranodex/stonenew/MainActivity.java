/*
 * Runs a three-tab screen where each tab shows one fragment in the content container, created the
 * first time its tab is chosen, with only one fragment visible at a time. setTabSelection resets
 * every tab to gray, hides all known fragments, then colors the chosen tab and adds or shows its
 * fragment, all in one transaction. The three fragment fields are shared by tab switching, hiding
 * and back handling. A static listener is told each time the second tab opens. Back presses go
 * first to the visible fragment's back stacks, and only then to an exit confirmation.
 */
package com.dranodex.stonenew;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranodex.stonenew.databinding.ActivityMainBinding;
import com.dranodex.stonenew.fragment.LoginFragment;
import com.dranodex.stonenew.fragment.MapFragment;
import com.dranodex.stonenew.fragment.NewsListFragment;
import com.dranodex.stonenew.util.Util;

import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Set in onCreate before any tab call; every transaction and the visible-fragment lookup use
     * this manager.
     */
    private FragmentManager fragmentManager;
    LoginFragment loginFragment;
    NewsListFragment newsListFragment;
    MapFragment mapFragment;
    /**
     * Static, so it holds whatever was last passed to setUpdateListener whatever the activity
     * instance; a later call replaces it.
     */
    private static OnUpdateListener onUpdateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its tabs' fragments back from the manager; they are taken up
        // again so that none is added twice.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof NewsListFragment) newsListFragment = (NewsListFragment) fragment;
            if (fragment instanceof LoginFragment) loginFragment = (LoginFragment) fragment;
            if (fragment instanceof MapFragment) mapFragment = (MapFragment) fragment;
        }
        // Opens on the first tab; after recreation this shows the restored fragment instead of
        // adding a second one, because the loop above filled the field.
        setTabSelection(0);
        binding.tab1.setOnClickListener(view -> setTabSelection(0));
        binding.tab2.setOnClickListener(view -> setTabSelection(1));
        binding.tab3.setOnClickListener(view -> setTabSelection(2));

    }

    /**
     * Indexes 0, 1 and 2 map to the three tabs; any other value leaves all tabs gray and all
     * fragments hidden, yet still commits the transaction.
     */
    public void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setReorderingAllowed(true);
        // Hiding every existing fragment first keeps at most one tab's fragment visible; the
        // chosen one is shown again below in the same transaction.
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                binding.tab1.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                binding.tab1.setCompoundDrawablesWithIntrinsicBounds(null, Util.setDrawableColor(this, R.drawable.tab_news, ContextCompat.getColor(this, R.color.main_color)), null, null);
                // The fragment is created only on first selection; later selections reuse the
                // instance through show.
                if (newsListFragment == null) {
                    newsListFragment = new NewsListFragment();
                    fragmentTransaction.add(R.id.content,newsListFragment);
                } else {
                    fragmentTransaction.show(newsListFragment);

                }
                break;
            case 1:

                binding.tab2.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                binding.tab2.setCompoundDrawablesWithIntrinsicBounds(null, Util.setDrawableColor(this, R.drawable.tab_member, ContextCompat.getColor(this, R.color.main_color)), null, null);
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    fragmentTransaction.add(R.id.content,loginFragment);
                } else {
                    fragmentTransaction.show(loginFragment);

                }
                // Fires on every selection of the second tab, including the first one, if a
                // listener has been registered.
                if (onUpdateListener != null)
                    onUpdateListener.updateUserData();
                break;
            case 2:
                binding.tab3.setTextColor(ContextCompat.getColor(this,R.color.main_color));
                binding.tab3.setCompoundDrawablesWithIntrinsicBounds(null, Util.setDrawableColor(this, R.drawable.tab_map, ContextCompat.getColor(this, R.color.main_color)), null, null);
                if (mapFragment == null) {
                    mapFragment = new MapFragment();
                    fragmentTransaction.add(R.id.content,mapFragment);
                } else {
                    fragmentTransaction.show(mapFragment);

                }
                break;
        }
        // Allowing state loss means a tab switch after state has been saved does not throw, though
        // that change may be lost if the activity is then recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Resets the text color and icon tint of all three tabs to gray, so that only the tab colored
     * afterward stands out.
     */
    private void clearSelection() {
        binding.tab1.setTextColor(ContextCompat.getColor(this, R.color.common_gray));
        binding.tab2.setTextColor(ContextCompat.getColor(this, R.color.common_gray));
        binding.tab3.setTextColor(ContextCompat.getColor(this, R.color.common_gray));
        binding.tab1.setCompoundDrawablesWithIntrinsicBounds(null, Util.setDrawableColor(this, R.drawable.tab_news, ContextCompat.getColor(this, R.color.common_gray)), null, null);
        binding.tab2.setCompoundDrawablesWithIntrinsicBounds(null, Util.setDrawableColor(this, R.drawable.tab_member, ContextCompat.getColor(this, R.color.common_gray)), null, null);
        binding.tab3.setCompoundDrawablesWithIntrinsicBounds(null, Util.setDrawableColor(this, R.drawable.tab_map, ContextCompat.getColor(this, R.color.common_gray)), null, null);
    }

    /**
     * The null checks skip tabs whose fragment has not been created yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (newsListFragment != null) {
            transaction.hide(newsListFragment);
        }
        if (loginFragment != null) {
            transaction.hide(loginFragment);
        }
        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("5235235", getVisibleFragment().getClass().getName()+" ");
        // On the news tab, a nested screen on its child back stack is popped first; only when that
        // stack is empty does the user get the exit dialog, whose confirm button finishes the
        // activity.
        if ((getVisibleFragment() instanceof NewsListFragment) && newsListFragment != null) {
            Log.i("5235235", "newsListFragment  " + newsListFragment.getChildFragmentManager().getBackStackEntryCount()
                    +"  "+newsListFragment.getParentFragmentManager().getBackStackEntryCount());
            if (newsListFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                newsListFragment.getChildFragmentManager().popBackStackImmediate();
            } else {
                Util.showTwoBtnCommonDialog(this, "提示", "確定要離開【範例餐廳】?", "取消", "確定", null, new Util.OnDialogButtonClickListener() {
                    @Override
                    public void onClicked(View button) {
                        finish();
                    }
                });
            }
        } else if ((getVisibleFragment() instanceof LoginFragment) && loginFragment != null) {
            Log.i("5235235", "loginFragment  " + loginFragment.getChildFragmentManager().getBackStackEntryCount()
                +"  "+loginFragment.getParentFragmentManager().getBackStackEntryCount());
            // The login tab first checks the activity-level back stack and pops it only when it
            // holds more than one entry, then checks its own child stack, and only then offers to
            // exit.
            if (loginFragment.getParentFragmentManager().getBackStackEntryCount() > 1) {
                loginFragment.getParentFragmentManager().popBackStackImmediate();
            }else if (loginFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    loginFragment.getChildFragmentManager().popBackStackImmediate();
            } else {
                Util.showTwoBtnCommonDialog(this, "提示", "確定要離開【範例餐廳】?", "取消", "確定", null, new Util.OnDialogButtonClickListener() {
                    @Override
                    public void onClicked(View button) {
                        finish();
                    }
                });
            }
        } else if ((getVisibleFragment() instanceof MapFragment) && mapFragment != null) {
            Log.i("5235235", "mapFragment  " + mapFragment.getChildFragmentManager().getBackStackEntryCount()
                    +"  "+mapFragment.getParentFragmentManager().getBackStackEntryCount());
            // The map tab follows the same order as the news tab: pop its child back stack if it
            // has entries, otherwise confirm exit.
            if (mapFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                mapFragment.getChildFragmentManager().popBackStackImmediate();
            } else {
                Util.showTwoBtnCommonDialog(this, "提示", "確定要離開【範例餐廳】?", "取消", "確定", null, new Util.OnDialogButtonClickListener() {
                    @Override
                    public void onClicked(View button) {
                        finish();
                    }
                });
            }
        }
    }
    /**
     * Returns the first fragment in the manager's list that is added, not hidden, attached to a
     * window and whose view is shown. Hidden tab fragments fail isVisible, so this is normally the
     * current tab; null comes back when none qualifies.
     */
    public Fragment getVisibleFragment(){

        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment : fragments){
            if(fragment != null && fragment.isVisible() && fragment.getView().isShown())
                return fragment;
        }
        return null;
    }

    /**
     * Callback the activity fires each time the second tab is selected.
     */
    public interface OnUpdateListener{
        void updateUserData();
    }

    /**
     * Registers the callback; passing null turns the notification off, since setTabSelection
     * checks for null before calling it.
     */
    public static void setUpdateListener(OnUpdateListener updateListener) {
        onUpdateListener = updateListener;
    }
}

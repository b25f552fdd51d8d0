/*
 * Base class that turns a binding type argument into the fragment's view. onCreateView finds the
 * subclass's ViewBinding class by reflection and calls its static inflate; binding stays usable
 * until onDestroyView nulls it. mContext is stored in onAttach for subclasses. backStackListener
 * holds one subclass-registered listener, which onDestroyView removes from the parent manager.
 */
package com.dranodex.stonenew.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.dranodex.stonenew.util.MyActivityResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<T extends ViewBinding>  extends Fragment {
    protected T binding;
    public Context mContext;

    protected final MyActivityResult<Intent, ActivityResult> activityLauncher = MyActivityResult.registerActivityForResult(this);

    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the subclass's binding type through its static inflate method
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Needs a direct subclass naming a concrete binding: AccountFragment extends
            // BaseFragment<FragmentAccountBinding> resolves FragmentAccountBinding.class. The
            // static inflate is invoked with a null receiver and attach false, so the fragment
            // manager adds the returned root.
            binding = (T) clazz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).
                    invoke(null, getLayoutInflater(), container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // A back-stack listener registered with the view goes with it; the next view registers its
        // own.
        if (backStackListener != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroyView();
        // Nulled after super, so callbacks that arrive later find binding null;
        // AccountFragment.setData and the store-list callback check for that.
        binding = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public FragmentManager.OnBackStackChangedListener backStackListener;

}

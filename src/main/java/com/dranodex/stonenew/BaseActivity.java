/*
 * Inflates a subclass's layout by reflection from the binding class given as its type argument, so
 * a subclass only names that class and reads binding after super.onCreate returns.
 */
package com.dranodex.stonenew;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

/**
 * Base for activities whose view comes from a generated ViewBinding T, inflated the same way as in
 * BaseFragment.
 */
public abstract class BaseActivity<T extends ViewBinding> extends FragmentActivity {
    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves only when the concrete activity directly extends BaseActivity with a concrete
        // type, e.g. BaseActivity<ActivityMainBinding>.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (T) clazz.getDeclaredMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        setContentView(binding.getRoot());
    }
}

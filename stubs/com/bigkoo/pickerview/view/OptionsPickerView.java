// Stand-in for the picker library (com.contrarywind:Android-PickerView), which no registry serves here.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context, "確定");
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    @Override
    protected View createPicker() {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            // Items show as String.valueOf, not as getPickerViewText for IPickerViewData items as
            // the library does.
            values[i] = String.valueOf(items.get(i));
        }
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
        return picker;
    }

    @Override
    protected void onSubmit(View picker, View button) {
        listener.onOptionsSelect(((NumberPicker) picker).getValue(), 0, 0, button);
    }
}

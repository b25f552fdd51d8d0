// Stand-in for the picker library (com.contrarywind:Android-PickerView), which no registry serves here.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, String submitText,
                          Calendar startDate, Calendar endDate, Calendar date) {
        super(context, submitText);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.date = date != null ? date : Calendar.getInstance();
    }

    @Override
    protected View createPicker() {
        // A platform DatePicker replaces the library's wheels, and its min and max dates bound
        // what can be picked.
        DatePicker picker = new DatePicker(context);
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    @Override
    protected void onSubmit(View picker, View button) {
        DatePicker datePicker = (DatePicker) picker;
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        listener.onTimeSelect(picked.getTime(), button);
    }
}

// Stand-in for the picker library (com.contrarywind:Android-PickerView), which no registry serves here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

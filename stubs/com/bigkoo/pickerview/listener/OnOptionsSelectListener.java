// Stand-in for the picker library (com.contrarywind:Android-PickerView), which no registry serves here.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

// Stand-in for the picker library (com.contrarywind:Android-PickerView), which no registry serves here.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class BasePickerView {
    protected final Context context;
    private final String submitText;

    protected BasePickerView(Context context, String submitText) {
        this.context = context;
        this.submitText = submitText;
    }

    protected abstract View createPicker();

    protected abstract void onSubmit(View picker, View button);

    /**
     * Shows a plain Dialog with only a submit button, unlike the library's wheel layout with its
     * cancel button and title.
     */
    public void show() {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View picker = createPicker();
        layout.addView(picker);
        Button submit = new Button(context);
        submit.setText(submitText);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit(picker, v);
        });
        layout.addView(submit);
        dialog.setContentView(layout);
        dialog.show();
    }
}

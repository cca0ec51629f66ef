// Stand-in for Android-PickerView 4 (not served): a dialog with one NumberPicker for each field
// that is shown (year, month, day, hour, minute, second), opened on the given date, its date (not
// its time of day) kept in the given range. The confirm button (android.R.id.button1) gives the
// picked date to the listener, with the view that show(View) was called for; cancel (button2)
// closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Dialog dialog;
    private View clickView;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, String[] labels) {
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clamp(this.date);

        LinearLayout fields = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(i == 0 ? (startDate != null ? startDate.get(Calendar.YEAR) : 1900) : i <= 2 ? 1 : 0);
            picker.setMaxValue(i == 0 ? (endDate != null ? endDate.get(Calendar.YEAR) : 2100)
                    : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
            picker.setValue(this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            pickers[i] = picker;
            fields.addView(picker);
            if (labels != null) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                fields.addView(label);
            }
        }
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel);
        buttons.addView(confirm);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(buttons);
        content.addView(fields);
        dialog = new Dialog(context);
        dialog.setContentView(content);
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    private void returnData() {
        Calendar picked = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                int value = pickers[i].getValue() - (i == 1 ? 1 : 0);
                // The day picker here always runs to 31, unlike the library, whose day wheel shows
                // only the days of the chosen month and keeps its wheels inside the range; this
                // stub instead cuts a too-large day, such as 31 with February picked, to the
                // month's last day on confirm and clamps only the result.
                if (i == 2) {
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                    value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                picked.set(FIELDS[i], value);
            }
        }
        clamp(picked);
        dialog.dismiss();
        listener.onTimeSelect(picked.getTime(), clickView);
    }

    /** Moves a date outside the range to the range's first or last day; the time of day stays. */
    private void clamp(Calendar calendar) {
        Calendar bound = startDate != null && day(calendar) < day(startDate) ? startDate
                : endDate != null && day(calendar) > day(endDate) ? endDate : null;
        if (bound != null) {
            calendar.set(bound.get(Calendar.YEAR), bound.get(Calendar.MONTH), bound.get(Calendar.DAY_OF_MONTH));
        }
    }

    private static int day(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}

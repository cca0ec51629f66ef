// Stand-in for Android-PickerView 4 (not served): receives the confirmed date and the view that
// the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}

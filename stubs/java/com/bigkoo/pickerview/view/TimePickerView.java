// Stand-in for Android-PickerView (not served in a support-library form): date/time wheels kept inside a range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute, second as chosen by setType; fields without a wheel keep
 * the value of the initial date. Every wheel only offers values that keep the date inside the range
 * (default 1900-2100). returnData() passes the chosen date to the listener.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final int[] wheelMins = new int[FIELDS.length];
    private final String[] labels;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        timeSelectListener = options.timeSelectListener;
        labels = options.labels;
        startDate = Calendar.getInstance();
        if (options.startDate != null) {
            startDate.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            startDate.clear();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        endDate = Calendar.getInstance();
        if (options.endDate != null) {
            endDate.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            endDate.clear();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        current = Calendar.getInstance();
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int index = i;
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        setField(index, wheelMins[index] + newVal);
                        refresh();
                    }
                });
            }
        }
        refresh();
    }

    public void returnData() {
        if (timeSelectListener == null) {
            return;
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                setField(i, wheelMins[i] + wheels[i].getValue());
            }
        }
        refresh();
        // The view handed to the listener is always this picker's dimmed root layer, whereas the
        // library passes the view whose click led to returnData().
        timeSelectListener.onTimeSelect(current.getTime(), rootView);
    }

    /** Sets one field, keeping the day within the month it ends up in. */
    private void setField(int index, int value) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = current.get(FIELDS[i]);
        }
        values[index] = value;
        current.clear();
        current.set(values[0], values[1], 1, values[3], values[4], values[5]);
        current.set(Calendar.DAY_OF_MONTH, Math.min(values[2], current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Clamps the date into the range and gives every wheel the values allowed under its higher fields. */
    private void refresh() {
        if (current.before(startDate)) {
            current.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (current.after(endDate)) {
            current.setTimeInMillis(endDate.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = current.get(field);
            if (wheels[i] != null) {
                int min = atStart ? startDate.get(field) : current.getActualMinimum(field);
                int max = atEnd ? endDate.get(field) : current.getActualMaximum(field);
                String label = labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
                String[] texts = new String[max - min + 1];
                for (int k = min; k <= max; k++) {
                    int shown = field == Calendar.MONTH ? k + 1 : k;
                    texts[k - min] = (field == Calendar.YEAR ? String.valueOf(shown) : String.format("%02d", shown)) + label;
                }
                wheelMins[i] = min;
                setItems(wheels[i], texts, value - min);
            }
            atStart &= value == startDate.get(field);
            atEnd &= value == endDate.get(field);
        }
    }
}

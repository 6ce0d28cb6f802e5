// Stand-in for Android-PickerView (not served in a support-library form): one to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Items show their toString(). The second wheel lists options2Items.get(first index), the third
 * options3Items.get(first).get(second); changing a wheel puts the wheels after it back to their first
 * item. returnData() passes the selected indices (0 for wheels not shown) to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;

    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    // The first/second wheel values the following wheels were filled for.
    private int filledFor1;
    private int filledFor2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        optionsSelectListener = options.optionsSelectListener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshWheel2(0);
                refreshWheel3(0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshWheel3(0);
            }
        });
        setPicker(null, null, null);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setItems(wheel1, texts(options1Items), 0);
        wheel2.setVisibility(options2Items == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        wheel3.setVisibility(options3Items == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        refreshWheel2(0);
        refreshWheel3(0);
    }

    public void returnData() {
        if (optionsSelectListener == null) {
            return;
        }
        // Wheels set from code (not by the user) fire no change callback: bring the linked ones in line.
        boolean firstMoved = wheel1.getValue() != filledFor1;
        if (firstMoved) {
            refreshWheel2(0);
        }
        if (firstMoved || wheel2.getValue() != filledFor2) {
            refreshWheel3(0);
        }
        int options1 = wheel1.getValue();
        int options2 = options2Items == null ? 0 : wheel2.getValue();
        int options3 = options3Items == null ? 0 : wheel3.getValue();
        optionsSelectListener.onOptionsSelect(options1, options2, options3, rootView);
    }

    private void refreshWheel2(int selected) {
        filledFor1 = wheel1.getValue();
        setItems(wheel2, texts(at(options2Items, filledFor1)), selected);
    }

    private void refreshWheel3(int selected) {
        filledFor2 = wheel2.getValue();
        setItems(wheel3, texts(at(at(options3Items, wheel1.getValue()), filledFor2)), selected);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }
}

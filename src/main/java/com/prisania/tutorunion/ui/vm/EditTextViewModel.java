/*
 * Backs a text-editing screen that hands its text back to the activity that launched it. The save
 * command puts content into a result Intent under "content", sets RESULT_OK and finishes; title is
 * not returned.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;

public class EditTextViewModel extends BaseViewModel {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");


    public EditTextViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }


    public BindingCommand saveEditTextOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // context must be an Activity, or the casts below throw ClassCastException. The
            // launcher reads the text from this Intent's extras.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("content", content.get());
            intent.putExtras(bundle);
            ((Activity) context).setResult(((Activity) context).RESULT_OK, intent);
            ((Activity) context).finish();

        }
    });

}

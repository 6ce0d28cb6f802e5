package com.prisania.lib_core.binding.viewadapter.view;

import android.databinding.BindingAdapter;
import android.view.View;

import com.prisania.lib_core.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * Runs the command on every click. isThrottleFirst is accepted for the layouts but not used.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}

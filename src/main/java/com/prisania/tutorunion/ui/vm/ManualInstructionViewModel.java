/*
 * Binds a user entity for a manual-instruction screen and answers ViewModelCallback refresh
 * requests, where the NETWORK_REFRESH case performs no work.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;

public class ManualInstructionViewModel extends BaseViewModel implements ViewModelCallback{

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    public ManualInstructionViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... url) {
        // Reads only the first argument, so a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        switch (url[0]){
            case "NETWORK_REFRESH":

                break;
        }
    }
}

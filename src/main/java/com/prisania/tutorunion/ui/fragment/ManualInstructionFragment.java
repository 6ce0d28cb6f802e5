package com.prisania.tutorunion.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.FragmentManualInstructionBinding;
import com.prisania.tutorunion.ui.vm.ManualInstructionViewModel;

/**
 * 会员卡使用说明（VIPActivity的第一个标签）
 */
public class ManualInstructionFragment extends BaseFragment<FragmentManualInstructionBinding, ManualInstructionViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_manual_instruction;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ManualInstructionViewModel initViewModel() {
        return new ManualInstructionViewModel(getContext());
    }
}

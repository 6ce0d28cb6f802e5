/*
 * Shows the card usage instructions in a web view. The "type" argument picks one of two fixed
 * pages from Constants.
 */
package com.prisania.tutorunion.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentManualInstructionBinding;
import com.prisania.tutorunion.ui.vm.ManualInstructionViewModel;

/**
 * 会员卡使用说明（VIPActivity的第一个标签）：健身体验卡（type 2）与院校、课程优惠卡各有一页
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

    @Override
    public void initData() {
        super.initData();
        // getArguments() must not be null here. A missing "type" reads as 0 and so gets the school
        // and course page, like every value other than 2.
        binding.fragmentManualInstructionWeb.loadUrl(getArguments().getInt("type") == 2
                ? Constants.GYM_USE_DETAIL : Constants.SCHOOL_COURSE_USE_DETAIL);
    }
}

/*
 * Shows a list of QuestionBean rows in the portrait layout, filled locally instead of by a
 * request. initData creates the adapter and then calls refresh, which gives it 20
 * default-constructed beans. A tap on a row only shows a toast with that row's index.
 */
package com.prisania.tutorunion.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.QuestionReplyListWithPortraitAdapter;
import com.prisania.tutorunion.databinding.FragmentQuestionReplyListWithPortraitBinding;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.vm.QuestionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionReplyListWithPortraitFragment extends BaseFragment<FragmentQuestionReplyListWithPortraitBinding, QuestionViewModel> {
    private QuestionReplyListWithPortraitAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_reply_list_with_portrait;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public QuestionViewModel initViewModel() {
        return new QuestionViewModel(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        //获取数据
        initAdapter();
        refresh();
    }

    private void initAdapter() {
        // The adapter is created here and must exist before refresh runs, which is why initData
        // calls initAdapter first.
        binding.fragmentQuestionReplayListWithPortraitRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuestionReplyListWithPortraitAdapter();
        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        mAdapter.openLoadAnimation(3);
        binding.fragmentQuestionReplayListWithPortraitRecycler.setAdapter(mAdapter);
        // Row taps are handled by a touch listener on the RecyclerView. The toast shows the
        // zero-based position, so the first row shows "0".
        binding.fragmentQuestionReplayListWithPortraitRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                ToastUtils.showShort("" + Integer.toString(position));
            }
        });
    }

    private void refresh() {
        // Every call replaces the adapter's data with a new list of exactly 20 beans, so calling
        // it again resets the list rather than extending it.
        List<QuestionBean> mList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            mList.add(new QuestionBean());
        }
        mAdapter.setNewData(mList);
    }
}

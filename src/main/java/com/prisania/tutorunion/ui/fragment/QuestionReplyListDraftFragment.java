/*
 * Displays a list of QuestionEntity rows that is filled locally rather than by a request. initData
 * builds the adapter and then calls refresh, which supplies 20 default-constructed entities.
 * Tapping a row only shows a toast with that row's position.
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
import com.prisania.tutorunion.adapter.QuestionReplyListDraftAdapter;
import com.prisania.tutorunion.databinding.FragmentQuestionReplyListBinding;
import com.prisania.tutorunion.entity.QuestionEntity;
import com.prisania.tutorunion.ui.vm.QuestionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionReplyListDraftFragment extends BaseFragment<FragmentQuestionReplyListBinding, QuestionViewModel> {
    private QuestionReplyListDraftAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_reply_list;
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
        // The adapter is created here and must exist before refresh calls setNewData on it, which
        // is why initData calls initAdapter first.
        binding.fragmentQuestionReplayListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuestionReplyListDraftAdapter();
        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        mAdapter.openLoadAnimation(3);
        binding.fragmentQuestionReplayListRecycler.setAdapter(mAdapter);

        // Taps are caught by a touch listener on the RecyclerView rather than by the adapter. The
        // toast text is the zero-based index, so the third row shows "2".
        binding.fragmentQuestionReplayListRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("" + Integer.toString(position));
            }
        });
    }

    private void refresh() {
        // Each call builds a new list of exactly 20 entities and replaces whatever the adapter
        // held, so repeated calls reset the list rather than grow it.
        List<QuestionEntity> mList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            mList.add(new QuestionEntity());
        }
        mAdapter.setNewData(mList);
    }
}

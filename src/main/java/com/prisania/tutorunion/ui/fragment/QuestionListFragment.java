/*
 * Shows questions in a vertical list. On setup it fills the adapter with twenty
 * default-constructed QuestionBean objects, and item taps show a short toast. The
 * QuestionViewModel is built from the context, but none of the code shown here reads from it.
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
import com.prisania.tutorunion.adapter.QuestionListAdapter;
import com.prisania.tutorunion.databinding.FragmentQuestionListBinding;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.vm.QuestionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionListFragment extends BaseFragment<FragmentQuestionListBinding, QuestionViewModel> {

    /**
     * Assigned in initAdapter. refresh depends on it, which is why initData calls initAdapter
     * first.
     */
    private QuestionListAdapter mAdapter;
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_list;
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
        initAdapter();
        // Must follow initAdapter, because refresh calls setNewData on mAdapter.
        refresh();
    }

    private void initAdapter() {
        // The layout manager is attached first, before the adapter and its data, so the list lays
        // out vertically.
        binding.fragmentQuestionListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuestionListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        });

        mAdapter.openLoadAnimation(3);
        binding.fragmentQuestionListRecycler.setAdapter(mAdapter);
        // Item taps go through the library's item touch listener on the RecyclerView rather than
        // through a click listener on the adapter.
        binding.fragmentQuestionListRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort(position+"");
            }
        });
    }

    /**
     * Each call builds twenty new QuestionBean objects. setNewData replaces the adapter's whole
     * contents with them, so nothing from earlier calls remains.
     */
    private void refresh(){
        List<QuestionBean> mList = new ArrayList<>();
        for (int i=0; i<20; i++){
            QuestionBean questionBean = new QuestionBean();
            mList.add(questionBean);
        }
        mAdapter.setNewData(mList);
    }
}

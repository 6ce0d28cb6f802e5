/*
 * Lists DeepEntity rows in a vertical RecyclerView backed by DeepListAdapter. initData builds and
 * attaches the adapter first, and then refresh fills it with twenty new DeepEntity objects, so
 * refresh depends on initAdapter having run. Tapping a row shows a short toast with its position.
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
import com.prisania.tutorunion.adapter.DeepListAdapter;
import com.prisania.tutorunion.databinding.FragmentDeepListBinding;
import com.prisania.tutorunion.entity.DeepEntity;
import com.prisania.tutorunion.ui.vm.DeepViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeepListFragment extends BaseFragment<FragmentDeepListBinding, DeepViewModel>{

    /**
     * Created in initAdapter and used by refresh, and it is still null before initData runs.
     */
    private DeepListAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_deep_list;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public DeepViewModel initViewModel() {
        return new DeepViewModel(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        initAdapter();
        refresh();
    }

    private void initAdapter(){
        binding.fragmentDeepListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DeepListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        });
        mAdapter.openLoadAnimation(3);
        binding.fragmentDeepListRecycler.setAdapter(mAdapter);
        // Clicks are caught by a touch listener on the RecyclerView, and the position is the
        // adapter index, so tapping the third row shows "2".
        binding.fragmentDeepListRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("" + Integer.toString(position));
            }
        });
    }

    private void refresh(){
        List<DeepEntity> mList = new ArrayList<>();
        for (int i=0;i<20;i++){
            mList.add(new DeepEntity());
        }
        // setNewData replaces any previous rows, so calling refresh again resets the list to
        // twenty new objects instead of appending to it.
        mAdapter.setNewData(mList);
    }
}

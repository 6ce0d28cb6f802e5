/*
 * Shows the images of one album in a two-column staggered grid and opens a full-screen viewer when
 * an image is tapped. initData reads the "extra_id" argument into the view model, loads the stored
 * user and builds the grid. initViewObservable then rebuilds the adapter data each time
 * viewModel.albumList changes, giving each path a random cell height. The tapped position and the
 * same path list go to PlusImageActivity, so the grid and the viewer use the same order.
 */
package com.prisania.tutorunion.ui.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.AlbumAdapter;
import com.prisania.tutorunion.databinding.FragmentAlbumBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.AlbumBean;
import com.prisania.tutorunion.ui.vm.AlbumViewModel;
import com.prisania.tutorunion.widget.PlusImage.PlusImageActivity;
import com.prisania.tutorunion.widget.StaggeredDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 *
 * 功能描述：相册
 */
public class AlbumFragment extends BaseFragment<FragmentAlbumBinding,AlbumViewModel> {

    private AlbumAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_album;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public AlbumViewModel initViewModel() {
        return new AlbumViewModel(getContext());
    }

    @Override
    public void initData() {

        super.initData();
        // getArguments() must be non-null and should carry "extra_id"; a fragment created without
        // arguments throws here.
        String the_id = getArguments().getString("extra_id");
        viewModel.getID.set(the_id);
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("",""));  //从数据库获取用户信息
        initAdapter();
    }


    private void initAdapter() {
        //设置瀑布流布局管理器,这和以前配置RecyclerView的LayoutManager步骤是一样的,都是创建LayoutManger实例对象
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items between columns by itself;
        // the scroll listener below triggers that reassignment at a chosen moment instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.fragmentAlbumRecycler.setLayoutManager(layoutManager);
        binding.fragmentAlbumRecycler.setItemAnimator(null);
        //设置RecyclerView的Item之间分割线
        binding.fragmentAlbumRecycler.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), AutoSizeUtils.dp2px(getContext(), 10)));
        //停止滚动且第二项完整可见时重新分配各列
        binding.fragmentAlbumRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Holds the first fully visible position of each span, so the array length must
                // match the span count of 2 set above.
                int[] firstPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                // Position 1 fully visible in either column means the grid is back at its top,
                // where reassigning spans re-lays out the first rows; further down the list this
                // check never fires.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstPositions[0] == 1 || firstPositions[1] == 1) ) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        mAdapter = new AlbumAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                viewPluImg(position);
            }
        });
        binding.fragmentAlbumRecycler.setAdapter(mAdapter);
    }

    private void viewPluImg(int position) {
        //查看大图
        Intent intent = new Intent(getActivity(), PlusImageActivity.class);
        intent.putExtra("State", "noDelete");
        // The viewer receives the raw path list rather than the adapter's AlbumBean items. The
        // cast requires albumList to hold an ArrayList; any other List type throws
        // ClassCastException.
        intent.putStringArrayListExtra("img_list", (ArrayList<String>) viewModel.albumList.get());
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.albumList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.albumList.get() != null){
                    List<AlbumBean> albumBeanList = new ArrayList<>();
                    for(String path : viewModel.albumList.get()){
                        // Cell height is a random pixel value from dp2px(128) up to dp2px(128) +
                        // dp2px(100) - 1. For example, where 128 dp is 384 px and 100 dp is 300
                        // px, the height is 384 to 683 px. Heights are drawn again on every
                        // albumList change, so cells can resize after each update.
                        int data = AutoSizeUtils.dp2px(getActivity(), 128) + new Random().nextInt(AutoSizeUtils.dp2px(getActivity(), 100));
                        albumBeanList.add(new AlbumBean(path,data));
                    }
                    // setNewData replaces the whole list; a null albumList leaves the previous
                    // items on screen.
                    mAdapter.setNewData(albumBeanList);
                }
            }
        });

    }

}

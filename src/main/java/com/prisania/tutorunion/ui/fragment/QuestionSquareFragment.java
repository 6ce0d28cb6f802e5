/*
 * Shows a paged question list with pull-to-refresh, load-more and three filters, handing every
 * fetch to the view model by a request key and redrawing when the view model raises its flags. A
 * refresh can start from the first load, a pull, a type or sort pick, the invite toggle, or a
 * resume while the shared creation flag is set; each first turns load-more off, and the result
 * callback turns it back on. The two option pickers exist only after the view model raises
 * initPickerView, so their triggers do nothing before then. The stored user is re-read on load,
 * resume and un-hide, and it fills the detail URL and decides whether reply opens login.
 */
package com.prisania.tutorunion.ui.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.QuestionListAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentQuestionSquareBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.RichTextReplyActivity;
import com.prisania.tutorunion.ui.vm.QuestionSquareFragmentViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QuestionSquareFragment extends BaseFragment<FragmentQuestionSquareBinding, QuestionSquareFragmentViewModel> implements View.OnClickListener {

    /**
     * Created in initData; the refresh, picker and toggle paths all use it, but only on later user
     * actions or callbacks, after it exists.
     */
    private QuestionListAdapter mAdapter;
    /**
     * Both stay null until the initPickerView callback builds them from the view model's lists;
     * onClick checks for null before showing either.
     */
    private OptionsPickerView typePickerView;
    private OptionsPickerView defaultSortPickerView;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_square;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // The refresh listener set here uses mAdapter, which initAdapter only creates next; this
        // works because the listener runs only on a later pull.
        initSwipeRefreshLayout();
        initAdapter();
        initListener();
    }

    private void initListener(){
        binding.fragmentQuestionSquareLinearType.setOnClickListener(this);
        binding.fragmentQuestionSquareLinearDefault.setOnClickListener(this);
        binding.fragmentQuestionSquareLinearInvite.setOnClickListener(this);
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout(){
        binding.fragmentQuestionSquareSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentQuestionSquareSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turning load-more off keeps a page load from running during the refresh; the
                // notifyChanged callback turns it back on when the refresh result lands.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH_QUESTION_RECOMMEND");
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Builds both pickers once the view model has the tag and sort lists, then clears
                // the flag so a later raise rebuilds them with fresh data.
                if(viewModel.initPickerView.get()){
                    initTypePickerView();
                    initDefaultSortPickerView();
                    viewModel.initPickerView.set(false);
                }
            }
        });
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Handles one finished request: isRefresh picks replace or append, requestState
                // picks success or failure, and the page size decides whether more pages may
                // follow.
                if(viewModel.notifyChanged.get()){
                    int size;
                    if(viewModel.mList.get() == null){
                        size = 0;
                    }else{
                        size = viewModel.mList.get().size();
                    }
                    // A refresh always stops the spinner and re-enables load-more, even on
                    // failure, in which case the old list stays on screen.
                    if(viewModel.isRefresh.get()){
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentQuestionSquareSwipeLayout.setRefreshing(false);
                        if(viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.setNewData(viewModel.mList.get());
                        }
                    }else{
                        if(viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.addData(viewModel.mList.get());
                        }else{
                            // A failed page load shows the adapter's retry state and returns
                            // early, so neither loadMoreEnd nor loadMoreComplete runs.
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }
                    // Fewer than 20 items is treated as the last page: 7 items ends loading, while
                    // exactly 20 calls loadMoreComplete and lets the next scroll ask for another
                    // page; a null list counts as 0 and also ends it.
                    if(size < 20){
                        // isRefresh is passed through, so a short first page and a short later
                        // page are told apart.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    }else{
                        mAdapter.loadMoreComplete();
                    }
                    // Clearing the flag lets the view model raise it again for the next result.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * With no tag list it returns and leaves typePickerView null; each option is a tag entry whose
     * index maps back to a name for the label and a qtid for the query.
     */
    private void initTypePickerView(){
        if(viewModel.tagList.get() == null){
            return;
        }
        typePickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes tagList as it is now, so the list must still match what
                // setPicker was given; a pick shows the name in dark text, stores the tag and
                // starts a refresh.
                binding.fragmentQuestionSquareTvType.setText(viewModel.tagList.get().get(options1).getName());
                binding.fragmentQuestionSquareTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                viewModel.tag.set(viewModel.tagList.get().get(options1).getQtid());
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH_QUESTION_RECOMMEND");
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_title = v.findViewById(R.id.pickerview_custom_options_tv_title);
                tv_title.setText("选择类型");
                // Confirm calls returnData, which hands the current wheel selection to
                // onOptionsSelect above, then closes; the field is already assigned by the time
                // any click can happen.
                v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typePickerView.returnData();
                        typePickerView.dismiss();
                    }
                });
                v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only dismisses, so the filter and the label stay as they were.
                        typePickerView.dismiss();
                    }
                });
            }
        })
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        typePickerView.setPicker(viewModel.tagList.get());
    }

    /**
     * Mirrors initTypePickerView for the sort list: a pick writes qsid into order and refreshes,
     * and a null list leaves defaultSortPickerView null.
     */
    private void initDefaultSortPickerView(){
        if(viewModel.sortList.get() == null){
            return;
        }
        defaultSortPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                binding.fragmentQuestionSquareTvDefault.setText(viewModel.sortList.get().get(options1).getName());
                binding.fragmentQuestionSquareTvDefault.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                viewModel.order.set(viewModel.sortList.get().get(options1).getQsid());
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH_QUESTION_RECOMMEND");
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_title = v.findViewById(R.id.pickerview_custom_options_tv_title);
                tv_title.setText("选择");
                v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defaultSortPickerView.returnData();
                        defaultSortPickerView.dismiss();
                    }
                });
                v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defaultSortPickerView.dismiss();
                    }
                });
            }
        })
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        defaultSortPickerView.setPicker(viewModel.sortList.get());
    }

    private void initAdapter(){
        mAdapter = new QuestionListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only reached while load-more is on, which each refresh turns off until its
                // result arrives.
                viewModel.networkRequest("NETWORK_LOAD_MORE_QUESTION_RECOMMEND");
            }
        });
        //item点击监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean entity = (QuestionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Example: qid 12 with no stored user gives WDJH_DETAIL + "?qId=12&uId="; a
                // logged-in user's u_id fills the last value.
                String url = Constants.WDJH_DETAIL + "?qId=" + entity.getQid() + "&uId="
                        + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", entity.getQid());
                bundle.putInt("type", 2);
                bundle.putString("TOOLBAR_TITLE", "问答解惑");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
        //item子控件点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean entity = (QuestionBean) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.item_question_list_rtv_reply:
                        // Replying needs a stored user; without one the login screen opens instead
                        // of the reply editor.
                        if(viewModel.userEntity.get() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", entity.getQid());
                            startActivity(RichTextReplyActivity.class, bundle);
                        }
                        break;
                }
            }
        });
        binding.fragmentQuestionSquareRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentQuestionSquareRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Re-reads the user before the first refresh so detail URLs and the reply check use the
        // current login.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH_QUESTION_RECOMMEND");
    }

    @Override
    public QuestionSquareFragmentViewModel initViewModel() {
        return new QuestionSquareFragmentViewModel(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_question_square_linear_type:
                if(typePickerView != null){
                    typePickerView.show();
                }
                break;
            case R.id.fragment_question_square_linear_default:
                if(defaultSortPickerView != null){
                    defaultSortPickerView.show();
                }
                break;
            case R.id.fragment_question_square_linear_invite:
                // Toggles between "0" and "1"; any value other than "0", including null, falls to
                // "0" with grey text, and either way the list is refreshed.
                if("0".equals(viewModel.inviteMe.get())){
                    viewModel.inviteMe.set("1");
                    binding.fragmentQuestionSquareTvInvite.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                }else{
                    viewModel.inviteMe.set("0");
                    binding.fragmentQuestionSquareTvInvite.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                }
                //发起请求
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH_QUESTION_RECOMMEND");
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again after being hidden, the stored user is re-read so a login or logout
        // elsewhere takes effect; the list is not refetched here.
        if(!hidden){
            viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        // Refetches on resume only while the shared static CREATION_FRAGMENT equals
        // "CREATION_QUESTION"; nothing here resets it, so each resume refetches until other code
        // changes it.
        if(Constants.CREATION_FRAGMENT.equals("CREATION_QUESTION")){
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REFRESH_QUESTION_RECOMMEND");
        }
    }
}

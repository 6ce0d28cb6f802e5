/*
 * Shows a fixed list of complaint reasons as a single-choice list and submits the chosen one after
 * a confirmation dialog. The target of the complaint comes from the "type" and "extra_id" intent
 * extras, which are copied into the view model. The selected index lives in viewModel.currentPos,
 * which the row click listener, the submit check and the dialog callback all read. Choosing the
 * last reason opens a free-text field, and that field must be filled before the dialog appears.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.ComplainAdapter;
import com.prisania.tutorunion.databinding.ActivityComplainBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ComplainBean;
import com.prisania.tutorunion.ui.vm.ComplainViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉
 */
public class ComplainActivity extends BaseActivity<ActivityComplainBinding, ComplainViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_complain;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ComplainViewModel initViewModel() {
        return new ComplainViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        int type = getIntent().getExtras().getInt("type");
        viewModel.type.set(type);
        String extra_id = getIntent().getExtras().getString("extra_id");
        viewModel.extraId.set(extra_id);
        initAdapter();
        findViewById(R.id.activity_complain_tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
    }

    private ComplainAdapter courseAdapter;

    private void initAdapter(){
        courseAdapter = new ComplainAdapter();

        binding.activityComplainRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activityComplainRecycler.setAdapter(courseAdapter);

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected skips the swap. The old row is
                // unchecked and both rows are redrawn before currentPos is updated. If currentPos
                // were updated first, only the new row would be refreshed and the old row would
                // still show as checked.
                if (position != viewModel.currentPos.get()){
                    ((ComplainBean)adapter.getItem(viewModel.currentPos.get())).setChecked(false);
                    ((ComplainBean)adapter.getItem(position)).setChecked(true);
                    courseAdapter.notifyItemChanged(viewModel.currentPos.get());
                    courseAdapter.notifyItemChanged(position);

                    viewModel.currentPos.set(position);
                }
                // The last of the 8 reasons (index 7) is the free-text option. Picking it shows
                // the input row; picking any other row hides it and clears the typed text so the
                // text does not linger.
                if (position == (reason.length - 1)){
                    binding.activityComplainLinearOtherReason.setVisibility(View.VISIBLE);
                } else {
                    binding.activityComplainLinearOtherReason.setVisibility(View.GONE);
                    viewModel.otherReason.set("");
                }
            }
        });

        courseAdapter.addData(getListData());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the stored user on each start, so a login done on another screen is seen when
        // this one returns.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));
    }

    public void showConfirmDialog(){
        // Only the last option needs typed text; if the field is empty, a toast is shown and no
        // dialog opens.
        if (viewModel.currentPos.get() == (reason.length - 1)){
            if (TextUtils.isEmpty(viewModel.otherReason.get())){
                ToastUtils.showShort("请输入其他原因");
                return;
            }
        }

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("确定投诉？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Sends the label at the selected index; for example, index 2 sends the
                        // third entry. For the last option, the typed text stays in
                        // viewModel.otherReason.
                        viewModel.networkRequest("NETWORK_REQUEST_COMPLAIN", reason[viewModel.currentPos.get()]);
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Index 0 is preselected and the final entry is the free-text choice, so any new reason must
     * be added before the last one.
     */
    private String[] reason = {"内容低俗", "内容质量差", "滥发广告", "诱导分享", "盗版抄袭", "政治敏感", "不实谣言", "其他原因"};

    /**
     * Builds one bean per reason and marks it checked only when its title equals reason[0], so the
     * first row starts selected.
     */
    private List<ComplainBean> getListData(){
        List<ComplainBean> mList = new ArrayList<>();

        for (String title : reason){
            if (reason[0].equals(title)){
                mList.add(new ComplainBean(title, true));
            } else {
                mList.add(new ComplainBean(title, false));
            }
        }

        return mList;
    }

}

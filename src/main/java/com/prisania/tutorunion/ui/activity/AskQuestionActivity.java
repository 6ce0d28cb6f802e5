/*
 * Publishes a new question or edits an existing one. When editing, initData takes a QuestionBean
 * from the "content" extra, and initViewObservable copies its id, title, type id and URL-decoded
 * description into the view model. The title and description rows show only whether a value is
 * filled in, and observable callbacks keep them current. The title is edited in EditTextActivity
 * under request code 1009, and onActivityResult also handles code 1008 for the description.
 * onStart asks the view model for question types, and the type picker is built from the view
 * model's tagList whenever its initPickerView flag turns true.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityAskQuestionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.vm.AskQuestionViewModel;
import com.prisania.tutorunion.utils.ConvertPercent;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * <p>
 * 描述：问答发布/修改
 * <p>
 */

public class AskQuestionActivity extends BaseActivity<ActivityAskQuestionBinding, AskQuestionViewModel> implements View.OnClickListener {

    //问答类型选择
    private OptionsPickerView typePickerView;
    /**
     * Stays null when there are no extras or no serializable "content" extra; the prefill block in
     * initViewObservable is then skipped. The prefill depends on initData having set this field
     * first.
     */
    private QuestionBean questionBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ask_question;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public AskQuestionViewModel initViewModel() {
        return new AskQuestionViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The underline flag is ORed into the existing paint flags, so the text's other flags stay
        // in place.
        binding.itemPublicationNoticeTvTip.getPaint().setFlags(binding.itemPublicationNoticeTvTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (getIntent().getExtras() != null) {
            questionBean = (QuestionBean) getIntent().getExtras().getSerializable("content");
        }
        initListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        /**
         * 初始化问答类型PickerView
         */
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Setting the flag back to false lets a later true be seen as a change and notify
                // again. The callback fired by that reset reads false and does nothing.
                if (viewModel.initPickerView.get()) {
                    initTypePickerView();
                    viewModel.initPickerView.set(false);
                }
            }
        });

        // The label shows "已填写" or "未填写" depending on whether the title is empty, never the title
        // text itself.
        viewModel.title.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!TextUtils.isEmpty(viewModel.title.get())) {
                    binding.activityAskQuestionTvTitle.setText("已填写");
                    binding.activityAskQuestionTvTitle.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                } else {
                    binding.activityAskQuestionTvTitle.setText("未填写");
                    binding.activityAskQuestionTvTitle.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                }
            }
        });
        viewModel.desc.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!TextUtils.isEmpty(viewModel.desc.get())) {
                    binding.activityAskQuestionTvDesc.setText("已填写");
                    binding.activityAskQuestionTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                } else {
                    binding.activityAskQuestionTvDesc.setText("未填写");
                    binding.activityAskQuestionTvDesc.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                }
            }
        });

        // These callbacks were registered above, so setting title and desc here updates the labels
        // immediately.
        if (questionBean != null) {
            viewModel.qId.set(questionBean.getQid());
            viewModel.title.set(questionBean.getTitle());
            viewModel.tag.set(questionBean.getQt_id());
            if (!TextUtils.isEmpty(questionBean.getContent())) {
                try {
                    // The stored content goes through ConvertPercent.convertPercent before UTF-8
                    // URL decoding. If decoding throws, desc stays unset and its label keeps its
                    // layout default.
                    viewModel.desc.set(URLDecoder.decode(ConvertPercent.convertPercent(questionBean.getContent()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The type label is set directly from the bean's type name; tag already holds the
            // matching id from the line above, so the picker need not be open.
            if (!TextUtils.isEmpty(questionBean.getType())) {
                binding.activityAskQuestionTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                binding.activityAskQuestionTvType.setText(questionBean.getType());
            }

            // Only the state string "3" shows the reason row, prefixed with "【失败原因】". Any other
            // value, null included, hides it.
            if ("3".equals(questionBean.getQ_state())) {
                binding.activityAskQuestionLlReason.setVisibility(View.VISIBLE);
                binding.activityAskQuestionTvReason.setText("【失败原因】" + questionBean.getQ_reject_reason());
            } else {
                binding.activityAskQuestionLlReason.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When tagList is null nothing is built and typePickerView keeps its previous value, which is
     * null until a first successful build.
     */
    private void initTypePickerView() {
        if (viewModel.tagList.get() != null) {
            typePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index into tagList: picking the third entry (index 2) shows
                    // that tag's name and stores its qtid as the view model's tag.
                    binding.activityAskQuestionTvType.setText(viewModel.tagList.get().get(options1).getName());
                    binding.activityAskQuestionTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.tag.set(viewModel.tagList.get().get(options1).getQtid());
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    TextView tv_title = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    tv_title.setText("选择类型");
                    View tvSubmit = v.findViewById(R.id.pickerview_custom_options_tv_ok);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData delivers the current wheel selection to onOptionsSelect
                            // above. The close icon only dismisses, so the selected tag stays
                            // unchanged. Because outside taps cannot cancel, these two buttons are
                            // the only ways to close the picker.
                            typePickerView.returnData();
                            typePickerView.dismiss();
                        }
                    });
                    View ivCancel = v.findViewById(R.id.pickerview_custom_options_iv_close);
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            typePickerView.dismiss();
                        }
                    });
                }
            }).setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();

            // tagList itself is the single column of options, so a tag's position in the list is
            // the options1 index received on selection.
            typePickerView.setPicker(viewModel.tagList.get());
        }
    }

    /**
     * Only the type row and the title row are registered with this activity's onClick.
     */
    private void initListener() {
        binding.activityAskQuestionLinearType.setOnClickListener(this);
        binding.activityAskQuestionLinearTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_ask_question_linear_title:
                Bundle bundle = new Bundle();
                bundle.putString("TOOLBAR_TITLE", "问题标题");
                bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT", viewModel.title.get());
                // The current title is passed in so the editor opens prefilled. Request code 1009
                // is matched in onActivityResult.
                startActivityForResult(this, EditTextActivity.class, bundle, 1009);
                break;
            case R.id.activity_ask_question_linear_type:
                // The picker is null until question types have loaded and been built, so an
                // earlier tap is ignored.
                if (typePickerView != null) {
                    typePickerView.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing Intent leaves the title and description as they were.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1008:
                    // Whitespace-only text counts as empty: a result of "   " clears desc and
                    // shows "未填写". Non-blank text is stored as returned, without trimming.
                    if (data.getExtras() == null || TextUtils.isEmpty(data.getExtras().getString("content")) || TextUtils.isEmpty(data.getExtras().getString("content").trim())) {
                        viewModel.desc.set("");
                        binding.activityAskQuestionTvDesc.setText("未填写");
                        binding.activityAskQuestionTvDesc.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    } else {
                        viewModel.desc.set(data.getExtras().getString("content"));
                        binding.activityAskQuestionTvDesc.setText("已填写");
                        binding.activityAskQuestionTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    }
                    break;
                case 1009:
                    // A blank title clears the stored title. Otherwise the returned text is stored
                    // untrimmed and the row shows "已填写".
                    if (data.getExtras() == null || TextUtils.isEmpty(data.getExtras().getString("content").trim())) {
                        viewModel.title.set("");
                        binding.activityAskQuestionTvTitle.setText("未填写");
                        binding.activityAskQuestionTvTitle.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    } else {
                        viewModel.title.set(data.getExtras().getString("content"));
                        binding.activityAskQuestionTvTitle.setText("已填写");
                        binding.activityAskQuestionTvTitle.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // Both calls run on every start, including the return from EditTextActivity, so question
        // types are requested again each time.
        viewModel.networkRequest("NETWORK_REQUEST_QUESTION_TYPE");
    }
}

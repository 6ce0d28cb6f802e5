/*
 * Lets a logged-in user compose or edit an article. The screen keeps type, source, author, title,
 * main image and content in view-model observables and mirrors each into a label, shown black when
 * filled and grey when empty. Values arrive from two option pickers, from sub-screens opened with
 * startActivityForResult and read back in onActivityResult, and, when an article is passed in the
 * intent, from that article. Submit and preview both pass through checkParam first, and a preview
 * that returns RESULT_OK sends the release request. Leaving with input filled asks whether to
 * leave, save a draft or stay; every network call goes through viewModel.networkRequest by string
 * key.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityReleaseArticleBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.popup.ReleaseArticlePopup;
import com.prisania.tutorunion.ui.vm.ArticleViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Holds no form values itself: every field lives in viewModel, so the observer callbacks,
 * checkParam and both back paths read the same values. The two picker fields stay null until the
 * view model sets initPickerView to true with its lists loaded.
 */
public class ReleaseArticleActivity extends BaseActivity<ActivityReleaseArticleBinding, ArticleViewModel>
        implements View.OnClickListener {

    // 文章实体
    private ArticleBean articleBean;

    // 标签选择器
    private OptionsPickerView tagPickerView;
    // 来源选择器
    private OptionsPickerView sourcePickerView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_release_article;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ArticleViewModel initViewModel() {
        return new ArticleViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The article extra is optional. Without it articleBean stays null and the screen starts
        // blank. With it, the fields are filled at the end of initViewObservable.
        if (getIntent().getExtras() != null) {
            articleBean = (ArticleBean) getIntent().getExtras().getSerializable("ARTICLE_INFO");
        }
        // 获取保存在本地的用户信息
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // 下划线
        binding.itemPublicationNoticeTvTip.getPaint().setFlags(binding.itemPublicationNoticeTvTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // 初始化事件监听
        initListener();
    }

    /**
     * 初始化事件监听
     */
    private void initListener() {
        // Each of these views is routed to the single onClick below, which dispatches by view id.
        binding.activityReleaseArticleLinearType.setOnClickListener(this);
        binding.activityReleaseArticleLinearSource.setOnClickListener(this);
        binding.activityReleaseArticleLinearAuthor.setOnClickListener(this);
        binding.activityReleaseArticleLinearTitle.setOnClickListener(this);
        binding.activityReleaseArticleTvSubmit.setOnClickListener(this);
        binding.activityReleaseArticleIvBack.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        // These callbacks are registered before the write-back at the end of this method, so
        // setting title, author, content and main image from articleBean also updates their labels
        // and the image view.
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Pickers are built only when the flag turns true. Each builder also skips itself
                // while its list is null, which leaves the picker field null, so a tap on its row
                // does nothing.
                if (viewModel.initPickerView.get()) {
                    // 初始化标签选择器
                    initTagPickerView();
                    // 初始化来源选择器
                    initSourcePickerView();
                }
            }
        });

        viewModel.showPhotoChooseObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the MAIN_IMAGE key is handled; any other value falls through silently. A
                // result returned under request code 1004 is picked up in onActivityResult.
                switch (viewModel.showPhotoChooseObservable.get()) {

                    case "MAIN_IMAGE":
                        // 显示图片选择控件
                        showPhotoDialog(1004);
                        break;
                }
            }
        });

        /**
         * 主图片变化
         */
        viewModel.mainImage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // mainImage holds a path that is joined as a string to RetrofitClient.imagesUrl.
                // Picasso loads the result into the main image view, so each new value replaces
                // the picture shown.
                Picasso.with(ReleaseArticleActivity.this)
                        .load(RetrofitClient.imagesUrl + viewModel.mainImage.get())
                        .into(binding.activityReleaseArticleIvMain);
            }
        });

        /**
         * 干货标题
         */
        viewModel.title.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The label shows only whether the title is filled, never the text: a non-empty
                // title reads as filled in black, and an empty or null one as not filled in grey.
                if (!TextUtils.isEmpty(viewModel.title.get())) {
                    binding.activityReleaseArticleTvTitle.setText("已填写");
                    binding.activityReleaseArticleTvTitle.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                } else {
                    binding.activityReleaseArticleTvTitle.setText("未填写");
                    binding.activityReleaseArticleTvTitle.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                }
            }
        });

        /**
         * 作者
         */
        viewModel.from.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Unlike title and content, the author label shows the value itself, always in
                // black, even when it is empty. onActivityResult and the source picker overwrite
                // this text right afterwards with the filled or not-filled label.
                binding.activityReleaseArticleTvAuthor.setText(viewModel.from.get());
                binding.activityReleaseArticleTvAuthor.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
            }
        });

        /**
         * 干货详情
         */
        viewModel.desc.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Applies the same filled or not-filled display rule as the title.
                if (!TextUtils.isEmpty(viewModel.desc.get())) {
                    binding.activityReleaseArticleTvDesc.setText("已填写");
                    binding.activityReleaseArticleTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                } else {
                    binding.activityReleaseArticleTvDesc.setText("未填写");
                    binding.activityReleaseArticleTvDesc.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                }
            }
        });

        // 根据文章实体回写数据
        if (articleBean != null) {
            // 文章id
            viewModel.aId.set(articleBean.getAid());

            // 文章标题
            viewModel.title.set(articleBean.getTitle());

            // 文章标签
            viewModel.type.set(articleBean.getA_t_id());

            // 文章来源
            viewModel.source.set(articleBean.getA_source());

            // 文章主图
            viewModel.mainImage.set(articleBean.getPic());

            // 对文章内容进行解码
            if (!TextUtils.isEmpty(articleBean.getA_content())) {
                // The article's content is URL-decoded once, and the result is written back into
                // articleBean, so desc holds plain text from here on. That plain text is what the
                // preview later receives; for example "a%20b+c" becomes "a b c".
                try {
                    articleBean.setA_content(URLDecoder.decode(articleBean.getA_content(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // 文章内容
            viewModel.desc.set(articleBean.getA_content());

            // 文章作者
            viewModel.from.set(articleBean.getA_author());

            // 文章标签
            if (!TextUtils.isEmpty(articleBean.getType())) {
                // 设置控件属性
                binding.activityReleaseArticleTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                // The tag label shows the article's type name while viewModel.type holds its id.
                // Without a name, the label keeps the text and colour from the layout.
                binding.activityReleaseArticleTvType.setText(articleBean.getType());
            }
            // 设置控件属性
            binding.activityReleaseArticleTvSource.setTextColor(getResources().getColor(R.color.fontColorBlack_333));

            // 设置文章来源
            if ("1".equals(articleBean.getA_source())) {
                // Source "1" shows the first label and hides the author row. Any other value,
                // including null, shows the second label and the author row. For "1", the author
                // label is forced to not filled here, even though the from callback just displayed
                // the article's author.
                binding.activityReleaseArticleTvSource.setText("原创");
                binding.activityReleaseArticleTvAuthor.setText("未填写");
                binding.activityReleaseArticleLinearAuthor.setVisibility(View.GONE);
            } else {
                binding.activityReleaseArticleTvSource.setText("转载");
                binding.activityReleaseArticleLinearAuthor.setVisibility(View.VISIBLE);
            }

            // 状态为3时显示失败原因
            if ("3".equals(articleBean.getA_state())) {
                // State "3" shows the reject-reason row with the article's reason prefixed; every
                // other state hides the row.
                binding.activityReleaseArticleLlReason.setVisibility(View.VISIBLE);
                binding.activityReleaseArticleTvReason.setText("【失败原因】" + articleBean.getA_reject_reason());
            } else {
                binding.activityReleaseArticleLlReason.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 初始化标签选择器
     */
    private void initTagPickerView() {
        // The picker is rebuilt each time initPickerView turns true. A null tag list leaves the
        // previous picker, or null, in place.
        if (viewModel.tagList.get() != null) {
            // Only the first-level index is used: item options1 of tagList gives the name shown
            // and the id stored in viewModel.type. checkParam later rejects that id when it is
            // empty or "0".
            tagPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    binding.activityReleaseArticleTvType.setText(viewModel.tagList.get().get(options1).getT_name());
                    binding.activityReleaseArticleTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.type.set(viewModel.tagList.get().get(options1).getT_id());
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView title = (TextView) v.findViewById(R.id.pickerview_custom_options_tv_title);
                            title.setText("选择干货类型");

                            v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // returnData makes the picker report its current selection to
                                    // the select listener above. The field is read at click time,
                                    // after build() has assigned it.
                                    tagPickerView.returnData();
                                    tagPickerView.dismiss();
                                }
                            });

                            // The close icon dismisses without returning data, so the type keeps
                            // its previous value.
                            v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tagPickerView.dismiss();
                                }
                            });
                        }
                    })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            tagPickerView.setPicker(viewModel.tagList.get());
        }
    }

    /**
     * 初始化来源选择器
     */
    private void initSourcePickerView() {
        // Built the same way as the tag picker, but here the selection also decides whether an
        // author is needed.
        if (viewModel.sourceList.get() != null) {
            sourcePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    viewModel.source.set(viewModel.sourceList.get().get(options1).getS_id());
                    binding.activityReleaseArticleTvSource.setText(viewModel.sourceList.get().get(options1).getS_name());
                    binding.activityReleaseArticleTvSource.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    // 当来源为转载的时候
                    if (viewModel.sourceList.get().get(options1).getS_id().equals("2")) {
                        // Source id "2" only reveals the author row and leaves any author already
                        // entered.
                        binding.activityReleaseArticleLinearAuthor.setVisibility(View.VISIBLE);
                    }
                    // 当来源为原创的时候
                    else {
                        // For any other id, from is cleared so an author typed earlier is not kept
                        // with this source. The from callback then shows an empty black label,
                        // which the next lines reset to not filled in grey.
                        viewModel.from.set("");
                        // 将作者显示为未填写
                        binding.activityReleaseArticleTvAuthor.setText("未填写");
                        binding.activityReleaseArticleTvAuthor.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                        // 隐藏出处输入框
                        binding.activityReleaseArticleLinearAuthor.setVisibility(View.GONE);
                    }

                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView title = (TextView) v.findViewById(R.id.pickerview_custom_options_tv_title);
                            title.setText("选择来源");

                            v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The same flow as the tag picker: report the selection, then
                                    // close.
                                    sourcePickerView.returnData();
                                    sourcePickerView.dismiss();
                                }
                            });

                            v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sourcePickerView.dismiss();
                                }
                            });
                        }
                    })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            sourcePickerView.setPicker(viewModel.sourceList.get());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored, so every field keeps its value.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // The path from the image chooser goes to the upload request. mainImage is not
                // changed in this method.
                case 1004: {
                    // 调用图片上传接口
                    viewModel.networkRequest("NETWORK_REQUEST_ALBUM", data.getStringExtra("image"));
                    break;
                }
                case 1008: {
                    // Content counts only if it has non-whitespace characters. "  \n" clears desc
                    // and shows not filled, while "abc " is stored untrimmed.
                    if (data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("content")) && !TextUtils.isEmpty(data.getExtras().getString("content").trim())) {
                        viewModel.desc.set(data.getExtras().getString("content"));
                        binding.activityReleaseArticleTvDesc.setText("已填写");
                        binding.activityReleaseArticleTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    } else {
                        viewModel.desc.set("");
                        binding.activityReleaseArticleTvDesc.setText("未填写");
                        binding.activityReleaseArticleTvDesc.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    }
                    break;
                }
                case 1011: {
                    // The title follows the same whitespace rule and is also stored untrimmed.
                    if (data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("content").trim())) {
                        viewModel.title.set(data.getExtras().getString("content"));
                        binding.activityReleaseArticleTvTitle.setText("已填写");
                        binding.activityReleaseArticleTvTitle.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    } else {
                        viewModel.title.set("");
                        binding.activityReleaseArticleTvTitle.setText("未填写");
                        binding.activityReleaseArticleTvTitle.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    }
                    break;
                }
                case 1012: {
                    if (data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("content").trim())) {
                        viewModel.from.set(data.getExtras().getString("content"));
                        // The author follows the same rule. The label then shows the filled text
                        // rather than the author itself, overwriting what the from callback just
                        // wrote.
                        binding.activityReleaseArticleTvAuthor.setText("已填写");
                        binding.activityReleaseArticleTvAuthor.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    } else {
                        viewModel.from.set("");
                        binding.activityReleaseArticleTvAuthor.setText("未填写");
                        binding.activityReleaseArticleTvAuthor.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    }
                    break;
                }
                // Request code 1013 is used only by jumpArticlePreview, which opens the preview
                // after checkParam has passed, so an OK result publishes without validating again.
                case 1013: {
                    // 预览页面返回直接发布
                    releaseArticle();
                    break;
                }
            }
        }
    }

    /**
     * 调用发布文章接口
     */
    public void releaseArticle() {
        // Passes no fields; the request reads the form from the view model.
        viewModel.networkRequest("NETWORK_REQUEST_RELEASE_ARTICLE");
    }

    /**
     * 跳转文章预览页面
     */
    public void jumpArticlePreview() {
        // Nothing opens unless validation passes. Only the title and the plain-text content are
        // sent to the preview.
        if (checkParam()) {
            Bundle bundle = new Bundle();
            bundle.putString("ARTICLE_TITLE", viewModel.title.get());
            // 文章内容（desc 存的是明文，无需解码）
            bundle.putString("content", viewModel.desc.get());
            startActivityForResult(this, ArticlePreviewActivity.class, bundle, 1013);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            // The back icon requires a logged-in user; otherwise it shows a toast and stays. The
            // empty check covers type, source, title, main image and content, but not the author.
            case R.id.activity_release_article_iv_back: {
                // 判断用户登录状态
                if (viewModel.userEntity.get() != null && !TextUtils.isEmpty(viewModel.userEntity.get().getU_id())) {
                    if (TextUtils.isEmpty(viewModel.type.get()) &&
                            TextUtils.isEmpty(viewModel.source.get()) &&
                            TextUtils.isEmpty(viewModel.title.get()) &&
                            TextUtils.isEmpty(viewModel.mainImage.get()) &&
                            TextUtils.isEmpty(viewModel.desc.get())) {
                        finish();
                    } else {
                        showConfirmDialog();
                    }
                } else {
                    ToastUtils.showShort("请登录");
                }
                break;
            }
            case R.id.activity_release_article_linear_type:
                // 标签选择控件
                if (tagPickerView != null) {
                    // Before the lists load the picker is null, and the tap does nothing.
                    tagPickerView.show();
                }
                break;
            case R.id.activity_release_article_linear_source:
                // 来源选择控件
                if (sourcePickerView != null) {
                    sourcePickerView.show();
                }
                break;
            case R.id.activity_release_article_linear_title: {
                // 编辑文章标题
                bundle = new Bundle();
                bundle.putString("TOOLBAR_TITLE", "干货标题");
                // The editor starts with the current title, with null sent as "". Its result is
                // handled under request code 1011.
                bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT", viewModel.title.get() == null ? "" : viewModel.title.get());
                startActivityForResult(ReleaseArticleActivity.this, EditTextActivity.class, bundle, 1011);
                break;
            }
            // The author editor returns under request code 1012; its row is hidden whenever the
            // source is not "2".
            case R.id.activity_release_article_linear_author: {
                // 编辑文章出处
                bundle = new Bundle();
                bundle.putString("TOOLBAR_TITLE", "转载出处");
                bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT", viewModel.from.get() == null ? "" : viewModel.from.get());
                startActivityForResult(ReleaseArticleActivity.this, EditTextActivity.class, bundle, 1012);
                break;
            }
            // Validation gates the popup; this branch sends no request.
            case R.id.activity_release_article_tv_submit: {
                if (checkParam()) {
                    ReleaseArticlePopup releaseArticlePopup = new ReleaseArticlePopup(this);
                    releaseArticlePopup.showPopupWindow();
                }
                break;
            }

        }
    }

    /**
     * 显示返回确认框
     */
    private void showConfirmDialog() {
        // The three button texts map, in order, to the three listeners below: leave, save as
        // draft, stay.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.titleTextColor(getResources().getColor(R.color.colorPrimary))
                .content("您编辑的内容尚未发布,\n是否保存到草稿箱？")
                .style(NormalDialog.STYLE_TWO)
                .btnNum(3)
                .btnText("直接返回", "存为草稿", "我再想想")
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // The draft request is sent after the dialog closes. The screen is not
                        // finished here.
                        viewModel.networkRequest("NETWORK_REQUEST_RELEASE_ARTICLE_DRAFT");
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }

        );
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast. For example,
     * with type "5", source "2" and an empty from, it asks for the reprint source and returns
     * false, even if title and content are also empty. A type of "0" counts as not chosen.
     */
    private boolean checkParam() {
        // 判断用户登录状态
        if (viewModel.userEntity.get() != null && !TextUtils.isEmpty(viewModel.userEntity.get().getU_id())) {
            if (TextUtils.isEmpty(viewModel.type.get()) || viewModel.type.get().equals("0")) {
                ToastUtils.showShort("请选择类型");
                return false;
            } else if (TextUtils.isEmpty(viewModel.source.get())) {
                ToastUtils.showShort("请选择来源");
                return false;
            } else if ("2".equals(viewModel.source.get()) && TextUtils.isEmpty(viewModel.from.get())) {
                ToastUtils.showShort("请填写转载出处");
                return false;
            } else if (TextUtils.isEmpty(viewModel.title.get())) {
                ToastUtils.showShort("请填写标题");
                return false;
            } else if (TextUtils.isEmpty(viewModel.mainImage.get())) {
                ToastUtils.showShort("请上传主图");
                return false;
            } else if (TextUtils.isEmpty(viewModel.desc.get())) {
                ToastUtils.showShort("请填写内容");
                return false;
            }
            return true;
        } else {
            ToastUtils.showShort("请登录");
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press and ignores key repeats. Unlike the back icon, it
        // makes no login check before the same five-field empty test.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (TextUtils.isEmpty(viewModel.type.get()) &&
                    TextUtils.isEmpty(viewModel.source.get()) &&
                    TextUtils.isEmpty(viewModel.title.get()) &&
                    TextUtils.isEmpty(viewModel.mainImage.get()) &&
                    TextUtils.isEmpty(viewModel.desc.get())) {
                finish();
            } else {
                showConfirmDialog();
            }
        }
        return false;
    }
}

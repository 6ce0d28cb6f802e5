/*
 * Shows another user's profile page with a collapsing header, a three-tab strip and a frame that
 * holds one fragment per tab. initData reads the profile id from the launching intent, loads the
 * locally stored user record, and builds the tabs and fragments. Profile data reaches the header
 * only through the view model's showInfo and isConcern observables, handled in initViewObservable.
 * The shown fragment is tracked in the fragments array and the previous index, and its tag is
 * mirrored into the static Constants.PERSONAL_PAGE_FRAGMENT. The user record is read again in
 * onResume, so the complaint and identity actions use whoever is logged in at that moment.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityPersonalHomepageBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.listener.AppBarStateChangeListener;
import com.prisania.tutorunion.ui.fragment.AlbumFragment;
import com.prisania.tutorunion.ui.fragment.PersonalArticleFragment;
import com.prisania.tutorunion.ui.fragment.QuestionReplyListFragment;
import com.prisania.tutorunion.ui.vm.PersonalHomepageViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomepageActivity
        extends BaseActivity<ActivityPersonalHomepageBinding, PersonalHomepageViewModel>
        implements View.OnClickListener{

    /**
     * Tab titles in tab order. The showInfo callback replaces entries 0 to 2 by index, so initTab
     * must already have added all three.
     */
    private List<CustomSlidingTabLayout.TagBean> mTabEntities = new ArrayList<>();
    /**
     * All three fragments, built up front with the same id argument; indexed by tab position.
     */
    private List<Fragment> mFragments;
    /**
     * Fragments already added to the container, indexed by tab position; an entry stays null until
     * that tab is first shown.
     */
    private Fragment[] fragments = new Fragment[3];
    /**
     * Index of the fragment now visible; switchFragment hides this one before showing the next.
     */
    private int previous = 0;
    /**
     * Tags parallel to the tab positions; the one for the shown tab is copied into
     * Constants.PERSONAL_PAGE_FRAGMENT.
     */
    private String[] currentFragment = {"PERSONAL_PAGE_ALBUM","PERSONAL_PAGE_ARTICLE","PERSONAL_PAGE_REPLY"};


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_personal_homepage;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        String getID = getIntent().getExtras().getString("extra_id");

        // The id must be stored before initFragment, which copies it from the view model into each
        // fragment's arguments.
        viewModel.getID.set(getID);
        initTab();
        initFragment();
        // A null record is treated as "not logged in" here and in toComplain and onClick.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));

        // Shows the compact title bar only while the app bar is fully collapsed; both the expanded
        // and the in-between states hide it.
        binding.activityPersonalHomepageAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.activityPersonalHomepageLinearTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    binding.activityPersonalHomepageLinearTitle.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    binding.activityPersonalHomepageLinearTitle.setVisibility(View.GONE);
                }
            }
        });

        // Hides the follow and report buttons when nobody is logged in or the profile is the
        // logged-in user's own.
        if (viewModel.userEntity.get() == null || getID.equals(viewModel.userEntity.get().getU_id())) {
            binding.activityPersonalHomepageIvFocus.setVisibility(View.GONE);
            binding.activityPersonalHomepageIvReport.setVisibility(View.GONE);
        }


        binding.activityPersonalHomepageIvReport.setOnClickListener(this);
        binding.activityPersonalHomepageIvIdentity.setOnClickListener(this);
    }

    @Override
    public PersonalHomepageViewModel initViewModel() {
        return new PersonalHomepageViewModel(this);
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("1", "相册"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("2", "干货"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("3", "回答"));
        binding.activityPersonalHomepageTab.setData(mTabEntities);
        binding.activityPersonalHomepageTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                switchFragment(position);

            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Each fragment receives the same Bundle instance holding the profile id under "extra_id".
        mFragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", viewModel.getID.get());
        AlbumFragment albumFragment = new AlbumFragment();
        albumFragment.setArguments(bundle);
        PersonalArticleFragment personalArticleFragment = new PersonalArticleFragment();
        personalArticleFragment.setArguments(bundle);
        QuestionReplyListFragment questionReplyListFragment = new QuestionReplyListFragment();
        questionReplyListFragment.setArguments(bundle);
        mFragments.add(albumFragment);
        mFragments.add(personalArticleFragment);
        mFragments.add(questionReplyListFragment);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager may still hold fragments it
        // restored into this frame; they are removed in the same transaction so they don't sit
        // under the new album fragment.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    transaction.remove(f);
                }
            }
        }
        // Only the album fragment is added at start; the other two are added lazily by
        // switchFragment.
        fragments[0] = mFragments.get(0);
        transaction.add(R.id.frameLayout, fragments[0]);
        // Allowing state loss lets the commit go through even if the activity state has already
        // been saved, at the cost of losing this change on restore.
        transaction.commitAllowingStateLoss();
        Constants.PERSONAL_PAGE_FRAGMENT = currentFragment[0];
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int position) {
        // For example, showing tab 2 for the first time: fragments[2] is null, so it is added,
        // fragments[0] is hidden, fragments[2] is shown and previous becomes 2. Later switches
        // only hide and show, so each fragment keeps its view and state. If position equals
        // previous, the same fragment is hidden and then shown again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[position] == null) {
            fragments[position] = mFragments.get(position);
            transaction.add(R.id.frameLayout, fragments[position]);
        }
        transaction.hide(fragments[previous]).show(fragments[position]);
        transaction.commitAllowingStateLoss();
        Constants.PERSONAL_PAGE_FRAGMENT = currentFragment[position];
        previous = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again, so a login made from the complaint is seen when the page returns.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }

    public void toComplain() {
        // Without a stored user the report button opens the login screen; onResume then reloads
        // the record so the next tap reaches the complaint screen.
        if (viewModel.userEntity.get() == null) {
            startActivity(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putString("extra_id",viewModel.getID.get());
            Intent intent = new Intent(this, ComplainActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //显示用户信息
        viewModel.showInfo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Handles only the true value; the reset at the end of this block sets showInfo
                // back to false, which fires this callback again and falls through, and lets the
                // next set(true) count as a change so it notifies again.
                if (viewModel.showInfo.get()) {
                    // Any gender value other than "0", including null, gets the male icon.
                    if ("0".equals(viewModel.gender.get())) {
                        binding.activityPersonalHomepageIvSex.setImageResource(R.mipmap.ic_female);
                    } else {
                        binding.activityPersonalHomepageIvSex.setImageResource(R.mipmap.ic_male);
                    }

                    // The same avatar path is loaded into both the large and the collapsed-title
                    // avatar views; a failed load falls back to the default image.
                    if (!TextUtils.isEmpty(viewModel.headImage.get())) {
                        Picasso.with(PersonalHomepageActivity.this).load(RetrofitClient.imagesUrl + viewModel.headImage.get()).error(R.mipmap.defaultmen).into(binding.activityPersonalHomepageCivHead);
                        Picasso.with(PersonalHomepageActivity.this).load(RetrofitClient.imagesUrl + viewModel.headImage.get()).error(R.mipmap.defaultmen).into(binding.activityPersonalHomepageIvHead);
                    } else {
                        binding.activityPersonalHomepageCivHead.setImageResource(R.mipmap.defaultmen);
                        binding.activityPersonalHomepageIvHead.setImageResource(R.mipmap.defaultmen);
                    }

                    if ("0".equals(viewModel.isVip.get())) {
                        binding.activityPersonalHomepageIvVip.setVisibility(View.GONE);
                    } else {
                        binding.activityPersonalHomepageIvVip.setVisibility(View.VISIBLE);
                    }

                    // Identity "1", "2" and "3" each show a badge that onClick turns into a detail
                    // link; any other value hides it, so no click can reach onClick's identity
                    // branch.
                    if ("1".equals(viewModel.uIdentity.get())) {
                        binding.activityPersonalHomepageIvIdentity.setVisibility(View.VISIBLE);
                        binding.activityPersonalHomepageIvIdentity.setImageResource(R.mipmap.logo_school);
                    } else if ("2".equals(viewModel.uIdentity.get())) {
                        binding.activityPersonalHomepageIvIdentity.setVisibility(View.VISIBLE);
                        binding.activityPersonalHomepageIvIdentity.setImageResource(R.mipmap.logo_gym);
                    } else if ("3".equals(viewModel.uIdentity.get())) {
                        binding.activityPersonalHomepageIvIdentity.setVisibility(View.VISIBLE);
                        binding.activityPersonalHomepageIvIdentity.setImageResource(R.mipmap.logo_course);
                    } else {
                        binding.activityPersonalHomepageIvIdentity.setVisibility(View.GONE);
                    }

                    // Counts are appended to the titles, e.g. picCount 12 gives "相册(12)"; a null
                    // count is shown as "null".
                    mTabEntities.set(0, new CustomSlidingTabLayout.TagBean("1", "相册("+viewModel.picCount.get()+")"));
                    mTabEntities.set(1, new CustomSlidingTabLayout.TagBean("2", "干货("+viewModel.articleCount.get()+")"));
                    mTabEntities.set(2, new CustomSlidingTabLayout.TagBean("3", "回答("+viewModel.answerCount.get()+")"));
                    binding.activityPersonalHomepageTab.setData(mTabEntities);
                    viewModel.showInfo.set(false);
                }
            }
        });

        //关注状态刷新
        viewModel.isConcern.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(viewModel.isConcern.get()){
                    binding.activityPersonalHomepageIvFocus.setImageResource(R.mipmap.ic_heart_focused);
                }else{
                    binding.activityPersonalHomepageIvFocus.setImageResource(R.mipmap.ic_heart_focus);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_personal_homepage_iv_report:
                toComplain();
                break;
            case R.id.activity_personal_homepage_iv_identity:
                if ("1".equals(viewModel.uIdentity.get())) {
                    Bundle bundle = new Bundle();
                    // The uid parameter is left empty when nobody is logged in. The same URL
                    // pattern is built in all three branches, with only the base URL, type and
                    // title changing.
                    String url = Constants.PXYX_DETAIL + "?id=" + viewModel.utid.get()+"&uid="+(viewModel.userEntity.get() == null ? "":viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id",viewModel.utid.get());
                    bundle.putInt("type", 4);
                    bundle.putString("TOOLBAR_TITLE", "培训院校详情");
                    startActivity(AgentWebActivity.class, bundle);
                } else if ("2".equals(viewModel.uIdentity.get())) {
                    Bundle bundle = new Bundle();
                    String url = Constants.YDCG_DETAIL + "?id=" + viewModel.utid.get()+"&uid="+(viewModel.userEntity.get() == null ? "":viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id",viewModel.utid.get());
                    bundle.putInt("type", 6);
                    bundle.putString("TOOLBAR_TITLE", "运动场馆详情");
                    startActivity(AgentWebActivity.class, bundle);
                } else if ("3".equals(viewModel.uIdentity.get())) {
                    Bundle bundle = new Bundle();
                    String url = Constants.JPKC_DETAIL + "?id=" + viewModel.utid.get()+"&uid="+(viewModel.userEntity.get() == null ? "":viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id",viewModel.utid.get());
                    bundle.putInt("type", 5);
                    bundle.putString("TOOLBAR_TITLE", "精品课程详情");
                    startActivity(AgentWebActivity.class, bundle);
                }
                break;
        }
    }
}

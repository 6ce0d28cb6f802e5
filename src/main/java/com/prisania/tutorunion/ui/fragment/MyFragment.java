/*
 * Shows the user's profile screen. On resume, when the global current-fragment marker equals
 * "FRAGMENT_MY", it reads the stored user record through DBCipherManager into the view model,
 * shows either the name and avatar or a login prompt, and asks the view model to fetch user info.
 * When the view model sets its updateView flag to true, a callback copies fans, concern,
 * unread-message count and VIP state into the views, then clears the flag. A WeChat share helper
 * is created in initData, registered in onStart and unregistered in onDestroy. The
 * recommend-friend row opens a sheet that shares a web page through that helper.
 */
package com.prisania.tutorunion.ui.fragment;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentMyBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.FragmentMyViewModel;
import com.prisania.tutorunion.wechat.ShareContent;
import com.prisania.tutorunion.wechat.WXShare;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.squareup.picasso.Picasso;

public class MyFragment extends BaseFragment<FragmentMyBinding, FragmentMyViewModel> implements View.OnClickListener{

    /**
     * Created in initData and registered or unregistered by the lifecycle callbacks; the share
     * sheet's item clicks send through it.
     */
    private WXShare wxShare;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_my;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        wxShare = new WXShare(getActivity());
        // The recommend-friend row is the only view given this fragment as its click listener, so
        // onClick handles a single id.
        binding.fragmentMyLlRecommendFriend.setOnClickListener(this);
    }

    @Override
    public FragmentMyViewModel initViewModel() {
        return new FragmentMyViewModel(getContext());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听用户信息
        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback also fires when the flag is reset to false at the end of this
                // block, and this check ignores that second notification.
                if (viewModel.updateView.get()) {
                    // A null or empty count shows "-" rather than a blank field; the same rule
                    // applies to concern below.
                    if (!TextUtils.isEmpty(viewModel.fans.get())) {
                        binding.fragmentMineTvFensi.setText(viewModel.fans.get());
                    }else {
                        binding.fragmentMineTvFensi.setText("-");
                    }
                    if (!TextUtils.isEmpty(viewModel.concern.get())) {
                        binding.fragmentMineTvCare.setText(viewModel.concern.get());
                    }else {
                        binding.fragmentMineTvCare.setText("-");
                    }
                    // Without a user record the badge is always hidden. With a record it shows
                    // only for a non-empty count above zero: "3" shows 3, and "0" or "" hides it.
                    if (viewModel.userEntity.get() == null) {
                        binding.fragmentMyRtvMessageNum.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(viewModel.message.get()) && Integer.parseInt(viewModel.message.get()) > 0) {
                        binding.fragmentMyRtvMessageNum.setVisibility(View.VISIBLE);
                        binding.fragmentMyRtvMessageNum.setText(viewModel.message.get());
                    }else {
                        binding.fragmentMyRtvMessageNum.setVisibility(View.GONE);
                    }
                    // Only the exact string "1" counts as opened; null, empty or any other value
                    // shows the not-opened text.
                    if (!TextUtils.isEmpty(viewModel.isVIP.get()) && "1".equals(viewModel.isVIP.get())) {
                        binding.fragmentMyTvVip.setText("已开通");
                    }else {
                        binding.fragmentMyTvVip.setText("未开通");
                    }
                    // Clearing the flag makes the next set(true) a real change, because an
                    // observable field notifies only when its value differs.
                    viewModel.updateView.set(false);
                }
            }
        });
    }

    private void loadUserInfo() {
        // The query result may be null, and showUserInfo treats that case as logged out.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("",""));
        showUserInfo();
    }

    private void showUserInfo() {
        // A missing record or an empty user id means logged out. The login state goes false, the
        // name shows the tap-to-login prompt, the tip is made INVISIBLE (its space is kept) and
        // the default avatar is shown.
        if (viewModel.userEntity.get() == null || TextUtils.isEmpty(viewModel.userEntity.get().getU_id())) {
            viewModel.uc.loginStateObservable.set(false);
            binding.fragmentMyTvName.setText("点击登录");
            binding.fragmentMyTvNameTip.setVisibility(View.INVISIBLE);
            binding.fragmentMyIvHead.setImageResource(R.mipmap.defaultmen);
            return;
        }

        viewModel.uc.loginStateObservable.set(true);
        // An empty nickname falls back to a placeholder text instead of leaving the field blank.
        if (TextUtils.isEmpty(viewModel.userEntity.get().getU_nickname())) {
            binding.fragmentMyTvName.setText("暂无昵称");
        }else {
            binding.fragmentMyTvName.setText(viewModel.userEntity.get().getU_nickname());
        }
        if (TextUtils.isEmpty(viewModel.userEntity.get().getU_portrait())) {
            binding.fragmentMyIvHead.setImageResource(R.mipmap.defaultmen);
        }else {
            // The portrait is a relative path, so it is appended to RetrofitClient.imagesUrl
            // before Picasso loads it into the head view.
            Picasso.with(getActivity()).load(RetrofitClient.imagesUrl +
                    viewModel.userEntity.get().getU_portrait()).into(binding.fragmentMyIvHead);
        }
        binding.fragmentMyTvNameTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs only while the global marker names this screen. When another screen is
        // marked, resuming skips both the database read and the network request.
        if (Constants.CURRENT_FRAGMENT.equals("FRAGMENT_MY")) {
            loadUserInfo();
            viewModel.networkRequest("NETWORK_REQUEST_GET_USER_INFO");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        wxShare.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wxShare.unregister();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_my_ll_recommend_friend:
                String title = "导师联盟健身社区！快来加入吧！";
                // The shared link is RECOMMEND_FRIEND_DETAIL with "?share=1" appended, sent with a
                // fixed title and the recommend content constant.
                shareSheetDialog(title, Constants.SHARE_CONTENT_RECOMMEND, Constants.RECOMMEND_FRIEND_DETAIL + "?share=1");
                break;
        }
    }

    //弹出分享系统选择器
    private void shareSheetDialog(final String title, final String content, final String url) {
        // Item order matters: onOperItemClick maps position 0 to share mode 0 and every other
        // position to mode 1.
        final String[] stringItems = {"微信好友", "微信朋友圈"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("分享").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL(){
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    wxShare.shareWebPage(new ShareContent(title,content,url, R.mipmap.ic_launcher), 0);
                }else {
                    wxShare.shareWebPage(new ShareContent(title,content,url, R.mipmap.ic_launcher), 1);
                }
                // The sheet is dismissed after either share call, so each tap sends at most one
                // share.
                dialog.dismiss();
            }
        });
    }

}

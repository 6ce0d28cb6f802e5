/*
 * Drives the deep screen by binding a DeepViewModel to the fragment_deep layout and steering it
 * from lifecycle callbacks. User data is read from DBCipherManager into viewModel.userEntity in
 * initData, and again each time the fragment becomes visible. A network refresh is requested on
 * load, and again on re-show when a user exists. A property callback on viewModel.identity decides
 * whether the use button is shown, and clicking that button opens a CodePopup for the identity.
 * toScan asks for camera and storage permissions and opens the capture screen only on success,
 * while toInput opens coupon entry directly.
 */
package com.prisania.tutorunion.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.FragmentDeepBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.popup.CodePopup;
import com.prisania.tutorunion.ui.activity.CouponInputActivity;
import com.prisania.tutorunion.ui.activity.DefaultCaptureActivity;
import com.prisania.tutorunion.ui.vm.DeepViewModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * Acts as its own click listener for the use button, and as the RationaleListener that
 * AndPermission calls to explain a permission request.
 */
public class DeepFragment extends BaseFragment<FragmentDeepBinding, DeepViewModel> implements View.OnClickListener
        , RationaleListener {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_deep;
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
    protected void loadData() {
        super.loadData();
        // onHiddenChanged sends the same refresh tag when the fragment is shown again and a user
        // is stored.
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public void initData() {
        super.initData();
        // The query uses two empty strings and may return null, which onHiddenChanged treats as
        // having no user.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("",""));
        // The button is looked up through the hosting activity's view tree rather than through
        // binding, so the fragment layout must already be attached when initData runs, or the
        // lookup returns null.
        getActivity().findViewById(R.id.fragment_deep_tv_use).setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The callback fires only on changes, so until identity first changes, the button keeps
        // the visibility set in the layout.
        viewModel.identity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The use button is shown only for a valid identity ("-1" means none)
                if(!TextUtils.isEmpty(viewModel.identity.get())&&!"-1".equals(viewModel.identity.get())){
                    binding.fragmentDeepTvUse.setVisibility(View.VISIBLE);
                }else {
                    binding.fragmentDeepTvUse.setVisibility(View.GONE);
                }
            }
        });
    }

    public void toScan(){
        // Request code 100 comes back in the listener's callbacks, and this fragment supplies the
        // rationale dialog through showRequestPermissionRationale.
        AndPermission.with(getActivity())
                .requestCode(100)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(listener)
                .rationale(this)
                .start();

    }

    public void toInput(){
        startActivity(new Intent(getActivity(),CouponInputActivity.class));
    }

    //权限回调
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。

            startActivity(new Intent(getActivity(), DefaultCaptureActivity.class));
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_deep_tv_use:
                // Passes the identity as it is at click time, and the button is visible only when
                // that identity passes the check in initViewObservable.
                CodePopup codePopup = new CodePopup(this,viewModel.identity.get());
                codePopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
        // Shows AndPermission's stock dialog, through which the user resumes or cancels the
        // pending request held in rationale.
        AndPermission.rationaleDialog(getActivity(), rationale).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the user on every re-show, since it may have changed while the fragment was
        // hidden. With no user, the button is hidden and no request is sent. Otherwise the view
        // model refreshes, and the identity callback then sets the button.
        if (!hidden) {
            viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("",""));
            if(viewModel.userEntity.get()==null){
                binding.fragmentDeepTvUse.setVisibility(View.GONE);
            }else {
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        }
    }
}

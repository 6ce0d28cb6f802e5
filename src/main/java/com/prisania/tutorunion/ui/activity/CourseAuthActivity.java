/*
 * Lets the user submit three card images and contact fields, and shows the state of an earlier
 * submission. When the view model sets showPhotoChooseObservable to a slot key, a picker opens
 * with request code 1000, 1001 or 1002, and onActivityResult maps that code back to an upload
 * request carrying the returned image path. When uc.cardFace, cardBack or cardHand changes, its
 * value is appended to RetrofitClient.imagesUrl and loaded into the matching ImageView. When
 * updateView turns true, the info record's cc_state chooses which banner is shown and whether the
 * form can still be edited.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityCourseAuthBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.CourseAuthViewModel;
import com.squareup.picasso.Picasso;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CourseAuthActivity extends BaseActivity<ActivityCourseAuthBinding, CourseAuthViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course_auth;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CourseAuthViewModel initViewModel() {
        return new CourseAuthViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The stored user record is loaded once when the screen is created, not on each start.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //注册界面需要显示相册选择的监听
        viewModel.showPhotoChooseObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                //弹出拍照框
                switch (viewModel.showPhotoChooseObservable.get()) {
                    case "CARD_FACE":
                        showPhotoDialog(1000);
                        break;
                    case "CARD_BACK":
                        showPhotoDialog(1001);
                        break;
                    case "CARD_HAND":
                        showPhotoDialog(1002);
                        break;
                }
            }
        });

        viewModel.uc.cardFace.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The full URL is built by plain concatenation: a value of "a.jpg" gives
                // RetrofitClient.imagesUrl followed by "a.jpg".
                showImage(binding.activityCourseAuthIvCardFace, RetrofitClient.imagesUrl + viewModel.uc.cardFace.get());
            }
        });

        viewModel.uc.cardBack.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showImage(binding.activityCourseAuthIvCardBack, RetrofitClient.imagesUrl + viewModel.uc.cardBack.get());
            }
        });

        viewModel.uc.cardHand.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showImage(binding.activityCourseAuthIvCardHand, RetrofitClient.imagesUrl + viewModel.uc.cardHand.get());
            }
        });

        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Only a true flag is handled; the reset at the end still runs when info is null.
                if (viewModel.updateView.get()) {
                    if (viewModel.info.get() != null && viewModel.info.get() != null) {

                        // Both banners are hidden first so that only the one matching the current
                        // state is shown.
                        binding.activityCourseAuthLinearWait.setVisibility(View.GONE);
                        binding.activityCourseAuthLinearReject.setVisibility(View.GONE);

                        // State "0" shows the wait banner and locks the form; "2" shows the reject
                        // banner with its reason and unlocks the form for resubmission; "1" locks
                        // the form with no banner. Any other value leaves both banners hidden and
                        // the form as it was.
                        if ("0".equals(viewModel.info.get().getCc_state())) {

                            binding.activityCourseAuthLinearWait.setVisibility(View.VISIBLE);

                            setViewEnable(false);
                        } else if ("2".equals(viewModel.info.get().getCc_state())) {

                            binding.activityCourseAuthLinearReject.setVisibility(View.VISIBLE);
                            binding.activityCourseAuthTvReject.setText("【失败原因】" + viewModel.info.get().getCc_reject_reason());
                            setViewEnable(true);
                        } else if ("1".equals(viewModel.info.get().getCc_state())) {

                            setViewEnable(false);
                        }
                    }
                }

                // ObservableBoolean notifies only on a change, so resetting to false lets the next
                // true trigger this callback again.
                viewModel.updateView.set(false);
            }
        });

        // The first request is sent only after every observer above is registered, so its results
        // reach those callbacks.
        viewModel.networkRequest("NETWORK_REQUEST_PROVINCE_AND_TYPE");
    }

    /**
     * Locks or unlocks the three image slots, the three contact fields and the submit button
     * together; when locked, the submit button is also hidden.
     */
    private void setViewEnable(boolean b) {

        binding.activityCourseAuthIvCardHand.setEnabled(b);
        binding.activityCourseAuthIvCardBack.setEnabled(b);
        binding.activityCourseAuthIvCardFace.setEnabled(b);
        binding.activityCourseAuthEtContactEmail.setEnabled(b);
        binding.activityCourseAuthEtContactPhone.setEnabled(b);
        binding.activityCourseAuthEtContactName.setEnabled(b);
        binding.activityCourseAuthRtvSubmit.setEnabled(b);

        if (b) {
            binding.activityCourseAuthRtvSubmit.setVisibility(View.VISIBLE);
        } else {
            binding.activityCourseAuthRtvSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a result with no Intent sends nothing; otherwise the image path is
        // read from the "image" extra.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1000:
                        viewModel.networkRequest("NETWORK_REQUEST_CARD_FACE", data.getStringExtra("image"));
                        break;
                    case 1001:
                        viewModel.networkRequest("NETWORK_REQUEST_CARD_BACK", data.getStringExtra("image"));
                        break;
                    case 1002:
                        viewModel.networkRequest("NETWORK_REQUEST_CARD_HAND", data.getStringExtra("image"));
                        break;
                }
            }
        }
    }


    /**
     * Each image is resized to 156 by 108 dp, converted to pixels, and center-cropped, so any
     * picture fills the slot at the same fixed size.
     */
    private void showImage(ImageView iv,String url){
        Picasso.with(this).load(url)
                .resize(AutoSizeUtils.dp2px(this, 156), AutoSizeUtils.dp2px(this,108))
                .centerCrop()
                .into(iv);
    }
}

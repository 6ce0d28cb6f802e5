/*
 * Gathers the front, back and hand-held photos of an identity card, plus a real name, for
 * verification. When the view model sets showPhotoChooseObservable to a card key, showPhotoDialog
 * opens with request code 1000, 1001 or 1002. onActivityResult maps that code back to an upload
 * request carrying the returned "image" extra. When the view model fills uc.cardFace, uc.cardBack
 * or uc.cardHand, the matching ImageView loads that path from the image base URL. The stored
 * user's ui_state decides whether the screen stays open and whether a rejected submission is
 * filled back in.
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
import com.prisania.tutorunion.databinding.ActivityIdentificationBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.IdentificationViewModel;
import com.squareup.picasso.Picasso;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IdentificationActivity extends BaseActivity<ActivityIdentificationBinding, IdentificationViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_identification;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // showIdentificationInfo reads this value, and a null result closes the screen.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));
    }

    @Override
    public IdentificationViewModel initViewModel() {
        return new IdentificationViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.showPhotoChooseObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the three card keys open a dialog; any other value is ignored. Switching on
                // a String throws if the value is null.
                switch (viewModel.showPhotoChooseObservable.get()){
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

        // These listeners are registered before showIdentificationInfo runs. As a result, when a
        // rejected submission is prefilled, setting the card fields triggers them and the stored
        // images appear.
        viewModel.uc.cardFace.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showImage(binding.activityIdentificationIvCardFace, RetrofitClient.imagesUrl + viewModel.uc.cardFace.get());
            }
        });
        viewModel.uc.cardBack.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showImage(binding.activityIdentificationIvCardBack, RetrofitClient.imagesUrl + viewModel.uc.cardBack.get());
            }
        });
        viewModel.uc.cardHand.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showImage(binding.activityIdentificationIvCardHand, RetrofitClient.imagesUrl + viewModel.uc.cardHand.get());
            }
        });

        showIdentificationInfo();
    }

    private void showImage(ImageView iv, String icon) {
        // The image is resized to 156 by 108 dp, converted to pixels, and then center-cropped. At
        // a density of 3 that gives a 468 by 324 pixel bitmap.
        Picasso.with(this).load(icon).resize(AutoSizeUtils.dp2px(this, 156), AutoSizeUtils.dp2px(this, 108)).centerCrop().into(iv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent is ignored. Otherwise the request code picks which
        // card slot the image is uploaded for.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000:
                    viewModel.networkRequest("NETWORK_REQUEST_CARD_FACE",data.getStringExtra("image"));
                    break;
                case 1001:
                    viewModel.networkRequest("NETWORK_REQUEST_CARD_BACK",data.getStringExtra("image"));
                    break;
                case 1002:
                    viewModel.networkRequest("NETWORK_REQUEST_CARD_HAND",data.getStringExtra("image"));
                    break;
            }
        }
    }

    private void showIdentificationInfo() {
        if (viewModel.userEntity.get() != null) {
            // A ui_state of "0" shows an empty form with the reject panel hidden. A state of "2"
            // fills in the earlier card paths and name and shows the reject reason. Any other
            // state, or no user at all, finishes the activity.
            if (viewModel.userEntity.get().getUi_state().equals("0")
                    || viewModel.userEntity.get().getUi_state().equals("2")) {
                if (viewModel.userEntity.get().getUi_state().equals("2")) {
                    viewModel.uc.cardFace.set(viewModel.userEntity.get().getUi_card_face());
                    viewModel.uc.cardBack.set(viewModel.userEntity.get().getUi_card_back());
                    viewModel.uc.cardHand.set(viewModel.userEntity.get().getUi_card_hand());
                    viewModel.realName.set(viewModel.userEntity.get().getUi_real_name());
                    // The name is written both to the view model and straight to the EditText, so
                    // the field shows it even if the binding does not push realName into the view.
                    binding.activityIdentificationEtName.setText(viewModel.userEntity.get().getUi_real_name());
                    binding.activityIdentificationLinearReject.setVisibility(View.VISIBLE);
                    binding.activityIdentificationTvReject.setText("【驳回原因】"+viewModel.userEntity.get().getUi_reject_reason());
                } else {
                    binding.activityIdentificationLinearReject.setVisibility(View.GONE);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}

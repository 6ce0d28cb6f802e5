/*
 * Drives a feedback screen that can attach a photo. initData loads the stored user into the view
 * model and underlines the tip text. initViewObservable wires two callbacks. A change in
 * showPhotoChooseObservable opens the album picker with request code 1004. The picker's result
 * comes back through onActivityResult, which passes the image string to the view model. When the
 * view model then sets pic, the second callback loads that image into the preview.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivitySuggestionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.SuggestionViewModel;
import com.squareup.picasso.Picasso;

public class SuggestionActivity extends BaseActivity<ActivitySuggestionBinding, SuggestionViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_suggestion;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public SuggestionViewModel initViewModel() {
        return new SuggestionViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // Adds underline to the tip text's existing paint flags.
        binding.itemPublicationNoticeTvTip.getPaint().setFlags(binding.itemPublicationNoticeTvTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.showPhotoChooseObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the value "ALBUM" opens anything; any other value falls through the switch
                // without effect.
                switch (viewModel.showPhotoChooseObservable.get()) {
                    case "ALBUM":
                        // Request code 1004 must match the case in onActivityResult, or the chosen
                        // image is never sent on.
                        showPhotoDialog(1004);
                        break;
                }
            }
        });
        viewModel.pic.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // pic holds a path relative to RetrofitClient.imagesUrl, so the full address is
                // the two joined. The image is scaled to 100 by 100, center-cropped, and shown
                // without a fade.
                Picasso.with(SuggestionActivity.this).load(RetrofitClient.imagesUrl + viewModel.pic.get()).resize(100, 100).centerCrop().noFade().into(binding.activitySuggestionIvPic);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results with no intent are ignored, so the view model is only called
        // with a real selection.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1004:
                    // The "image" extra from the picker is handed to the view model under the
                    // album request tag; the view model's later update to pic refreshes the
                    // preview.
                    viewModel.networkRequest("NETWORK_REQUEST_ALBUM", data.getStringExtra("image"));
                    break;
            }
        }
    }
}

/*
 * Displays the message centre with four unread-count badges: invite, consult, comment and
 * announcement. Data setup loads the stored user into the view model, and every onResume issues a
 * NETWORK_REFRESH request. When the view model raises its updateView flag, the observer copies
 * each count string onto its badge and then lowers the flag. The view model owns the counts and
 * the one-shot signal, while this activity only renders them.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityMessageBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.MessageViewModel;

public class MessageActivity extends BaseActivity<ActivityMessageBinding, MessageViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the locally stored user through the DBCipherManager singleton and publishes it in
        // the view model's userEntity field.
        viewModel.userEntity.set(DBCipherManager.getInstance(MessageActivity.this).queryUserData("",""));
    }

    @Override
    public MessageViewModel initViewModel() {
        return new MessageViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // updateView works as a one-shot signal: the badges are redrawn only while it is
                // true, and the reset at the end of this block lets the next set(true) count as a
                // change again.
                if (viewModel.updateView.get()){

                    // A badge shows only for a non-empty count above zero. For example, "3" shows
                    // the badge with text 3, while "" or "0" hides it. A non-numeric string makes
                    // Integer.parseInt throw NumberFormatException. The same rule repeats for the
                    // other three badges.
                    if (!TextUtils.isEmpty(viewModel.invite.get()) && Integer.parseInt(viewModel.invite.get())>0){
                        binding.activityMessageRtvInvite.setVisibility(View.VISIBLE);
                        binding.activityMessageRtvInvite.setText(viewModel.invite.get());
                    }else {
                        binding.activityMessageRtvInvite.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(viewModel.consult.get()) && Integer.parseInt(viewModel.consult.get())>0){
                        binding.activityMessageRtvConsult.setVisibility(View.VISIBLE);
                        binding.activityMessageRtvConsult.setText(viewModel.consult.get());
                    }else {
                        binding.activityMessageRtvConsult.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(viewModel.comment.get()) && Integer.parseInt(viewModel.comment.get())>0){
                        binding.activityMessageRtvComment.setVisibility(View.VISIBLE);
                        binding.activityMessageRtvComment.setText(viewModel.comment.get());
                    }else {
                        binding.activityMessageRtvComment.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(viewModel.announcement.get()) && Integer.parseInt(viewModel.announcement.get())>0){
                        binding.activityMessageRtvAnnouncement.setVisibility(View.VISIBLE);
                        binding.activityMessageRtvAnnouncement.setText(viewModel.announcement.get());
                    }else {
                        binding.activityMessageRtvAnnouncement.setVisibility(View.GONE);
                    }

                    // Setting false fires this callback once more, but the get() check above turns
                    // that call into a no-op.
                    viewModel.updateView.set(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the counts each time the user returns to this
        // screen.
        viewModel.networkRequest("NETWORK_REFRESH");
    }
}

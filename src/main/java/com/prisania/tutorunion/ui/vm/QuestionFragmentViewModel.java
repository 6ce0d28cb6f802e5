/*
 * Handles the two actions on the question tab: asking a question, which requires a signed-in user,
 * and searching, which does not. userEntity is the only state; it starts null and must be set by
 * the owner, and null counts as signed out.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.ui.activity.AskQuestionActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.SearchActivity;

public class QuestionFragmentViewModel extends BaseViewModel {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    public QuestionFragmentViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * With no viewer the login screen opens instead of the ask screen, so signed-out users cannot
     * reach AskQuestionActivity from here.
     */
    public BindingCommand askQuestion = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (null == userEntity.get()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(AskQuestionActivity.class);
            }
        }
    });

    /**
     * Opens search without checking userEntity, so it works when signed out.
     */
    public BindingCommand searchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SearchActivity.class);
        }
    });
}

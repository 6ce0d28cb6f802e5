/*
 * Wires the message screen's back icon and four row layouts to the BindingCommand objects of a
 * MessageViewModel. No fields are observed, so only replacing the view model (bit 0x1) or calling
 * invalidateAll (bit 0x2) leads to a rebind. executeBindings reads all five commands in one pass
 * and hands each one to ViewAdapter.onClickCommand with false as the last argument. The four
 * RoundTextView fields are found by id and carry no bindings.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.MessageViewModel;
import com.flyco.roundview.RoundTextView;

public class ActivityMessageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_message_rtv_invite, 6);
        sViewsWithIds.put(R.id.activity_message_rtv_comment, 7);
        sViewsWithIds.put(R.id.activity_message_rtv_consult, 8);
        sViewsWithIds.put(R.id.activity_message_rtv_announcement, 9);
    }
    // views
    @NonNull
    public final RoundTextView activityMessageRtvAnnouncement;
    @NonNull
    public final RoundTextView activityMessageRtvComment;
    @NonNull
    public final RoundTextView activityMessageRtvConsult;
    @NonNull
    public final RoundTextView activityMessageRtvInvite;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    // variables
    @Nullable
    private MessageViewModel mViewModel;

    public ActivityMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super means no observable fields are tracked, and mapBindings fills ten
        // slots, 0 to 9.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityMessageRtvAnnouncement = (RoundTextView) bindings[9];
        this.activityMessageRtvComment = (RoundTextView) bindings[7];
        this.activityMessageRtvConsult = (RoundTextView) bindings[8];
        this.activityMessageRtvInvite = (RoundTextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings call applies every click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already matches the 0x3 mask, which
                // is the only mask this class tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Id 1 is this layout's viewModel variable, and a value of another type throws
            // ClassCastException; any other id returns false.
            case 1 :
                setViewModel((MessageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 also matches mask 0x3, so replacing the view model re-reads and rebinds all
            // five commands.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MessageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no fields are registered, so a field change never asks for a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared together under the lock, so a change made during binding
        // leaves a bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelConsultOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelPublicPraiseOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelInvitedOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.MessageViewModel viewModel = mViewModel;
        com.prisania.lib_core.binding.command.BindingCommand viewModelNoticeOnClickCommand = null;

        // 0x3 covers both bits. Example: setViewModel leaves 0x1 and invalidateAll leaves 0x2;
        // either one reads and binds all five commands.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, all five commands stay null and are passed on as null
                // below.
                if (viewModel != null) {
                    // read viewModel.consultOnClickCommand
                    viewModelConsultOnClickCommand = viewModel.consultOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.publicPraiseOnClickCommand
                    viewModelPublicPraiseOnClickCommand = viewModel.publicPraiseOnClickCommand;
                    // read viewModel.invitedOnClickCommand
                    viewModelInvitedOnClickCommand = viewModel.invitedOnClickCommand;
                    // read viewModel.noticeOnClickCommand
                    viewModelNoticeOnClickCommand = viewModel.noticeOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Pairs views with commands: mboundView1 gets back, mboundView2 gets invited,
            // mboundView3 gets publicPraise, mboundView4 gets consult, and mboundView5 gets
            // notice.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelInvitedOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelPublicPraiseOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelConsultOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelNoticeOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates for the activity_message layout under
        // the given parent.
        return (ActivityMessageBinding)DataBindingUtil.<ActivityMessageBinding>inflate(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root through bind.
        return bind(inflater.inflate(R.layout.activity_message, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's own, null included, throws before any field is
        // cast.
        if (!"layout/activity_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageBinding(bindingComponent, view);
    }
}

/*
 * Declares the binding type for the recording layout: it holds presenter and view model variables,
 * exposes the recording RecyclerView, and offers static factories. The inflate and bind overloads
 * that take no component pass DataBindingUtil's default component to the overloads that do, and
 * those inflate or bind R.layout.fragment_recording. The getters return the stored fields, while
 * the setters are abstract, so the subclass decides how setting a variable is tracked and whether
 * it triggers a rebind.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.recording.RecordingPresenter;

public abstract class FragmentRecordingBinding extends ViewDataBinding {
    // 5 = BR.presenter
    @Bindable protected RecordingPresenter mPresenter;
    // 17 = BR.viewModel
    @Bindable protected RecordingPresenter.ViewModel mViewModel;
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView recordingList;

    /**
     * localFieldCount sets how many observable slots the subclass may register.
     */
    protected FragmentRecordingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView recordingList
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.recordingList = recordingList;
    }
    //getters and abstract setters
    public abstract void setPresenter(@Nullable RecordingPresenter Presenter);

    @Nullable
    public RecordingPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setViewModel(@Nullable RecordingPresenter.ViewModel ViewModel);

    @Nullable
    public RecordingPresenter.ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, and DataBindingUtil chooses the concrete binding class for
        // the layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRecordingBinding>inflate(inflater, tv.melnolia.android.R.layout.fragment_recording, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root
        // view.
        return DataBindingUtil.<FragmentRecordingBinding>inflate(inflater, R.layout.fragment_recording, null, false, bindingComponent);
    }
    public static FragmentRecordingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecordingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the view is the root of an inflated fragment_recording layout.
        return (FragmentRecordingBinding) bind(bindingComponent, view, R.layout.fragment_recording);
    }
}

/*
 * Declares the row binding for the item_recording layout. The public final view fields are handed
 * in once through the constructor, and the three bindable variables live in protected fields that
 * the getters read. Subclasses implement the setters that store those variables and trigger
 * rebinding. The static inflate and bind methods obtain an instance through DataBindingUtil,
 * either by inflating item_recording or by attaching to a view already inflated from it, and fall
 * back to the default DataBindingComponent when none is passed.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemRecordingBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.constraint.Group group3;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView recordingChevron;
    @NonNull
    public final android.view.View recordingChevronDivider;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView recordingCrown;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView recordingDescription;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView recordingDescription2;
    @NonNull
    public final android.support.constraint.Group recordingLandGroup;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView recordingPoster;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView recordingRating;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView recordingTitle;
    /**
     * mPresenter, mInner and mItem change only through the subclass setters. The getters return
     * whatever was set last, or null before any set.
     */
    @Bindable
    protected tv.melnolia.android.ui.recording.RecordingPresenter mPresenter;
    @Bindable
    protected tv.melnolia.common.model.entity.Recorded mInner;
    @Bindable
    protected tv.melnolia.android.util.RecordingRVItem mItem;

    /**
     * localFieldCount is the number of observable slots the subclass registers. The views arrive
     * in the order of the field declarations, and each is stored once in its matching final field.
     */
    protected ItemRecordingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , android.support.constraint.Group group3
        , android.support.v7.widget.AppCompatImageView recordingChevron
        , android.view.View recordingChevronDivider
        , android.support.v7.widget.AppCompatImageView recordingCrown
        , tv.melnolia.common.view.LetterCapTextView recordingDescription
        , tv.melnolia.common.view.LetterCapTextView recordingDescription2
        , android.support.constraint.Group recordingLandGroup
        , android.support.v7.widget.AppCompatImageView recordingPoster
        , tv.melnolia.common.view.LetterCapTextView recordingRating
        , tv.melnolia.common.view.LetterCapTextView recordingTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.group3 = group3;
        this.recordingChevron = recordingChevron;
        this.recordingChevronDivider = recordingChevronDivider;
        this.recordingCrown = recordingCrown;
        this.recordingDescription = recordingDescription;
        this.recordingDescription2 = recordingDescription2;
        this.recordingLandGroup = recordingLandGroup;
        this.recordingPoster = recordingPoster;
        this.recordingRating = recordingRating;
        this.recordingTitle = recordingTitle;
    }
    public abstract void setPresenter(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter Presenter);
    @Nullable
    public tv.melnolia.android.ui.recording.RecordingPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setInner(@Nullable tv.melnolia.common.model.entity.Recorded Inner);
    @Nullable
    public tv.melnolia.common.model.entity.Recorded getInner() {
        return mInner;
    }
    public abstract void setItem(@Nullable tv.melnolia.android.util.RecordingRVItem Item);
    @Nullable
    public tv.melnolia.android.util.RecordingRVItem getItem() {
        return mItem;
    }
    @NonNull
    public static ItemRecordingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecordingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast is needed because DataBindingUtil.inflate is generic over ViewDataBinding and
        // returns the binding registered for layout item_recording.
        return (ItemRecordingBinding)android.databinding.DataBindingUtil.<ItemRecordingBinding>inflate(inflater, tv.melnolia.android.R.layout.item_recording, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRecordingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecordingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return (ItemRecordingBinding)android.databinding.DataBindingUtil.<ItemRecordingBinding>inflate(inflater, tv.melnolia.android.R.layout.item_recording, null, false, bindingComponent);
    }
    public static ItemRecordingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecordingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an existing view hierarchy inflated from item_recording. The layout id is passed
        // so the base class can pick the matching binding class.
        return (ItemRecordingBinding)bind(bindingComponent, view, tv.melnolia.android.R.layout.item_recording);
    }
}

package tv.melnolia.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * One page of the EPG detail pager. The texts follow inner, the programme. A click on the arrow
 * asks the presenter to open the programme's detail, reading presenter and inner at click time.
 */
public class FragmentEpgDetailBindingImpl extends FragmentEpgDetailBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEpgDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views are mapped: the root at 0, then name 1, duration 2, content 3 and arrow 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEpgDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so there are no local field slots.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[2]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[1]
            );
        // The tags that mapBindings matched on are cleared once the views are found.
        this.epgDetailArrow.setTag(null);
        this.epgDetailContent.setTag(null);
        this.epgDetailDuration.setTag(null);
        this.epgDetailName.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside every mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4, 12 and 5 are the ids for item, inner and presenter. Any other id returns false, telling
        // the caller this layout has no such variable.
        if (4 == variableId) {
            setItem((tv.melnolia.android.util.EpgDetailRVItem) variable);
        }
        else if (12 == variableId) {
            setInner((tv.melnolia.common.model.entity.Epg) variable);
        }
        else if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No expression reads the item, so no bit is set and no rebind is
     * requested.
     */
    @Override
    public void setItem(@Nullable tv.melnolia.android.util.EpgDetailRVItem Item) {
        this.mItem = Item;
    }
    @Override
    public void setInner(@Nullable tv.melnolia.common.model.entity.Epg Inner) {
        this.mInner = Inner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Only stores the value. The presenter is read by the click callback alone, at click time.
     */
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String innerName = null;
        java.lang.String innerChannelTime = null;
        java.lang.String innerDescriptionToShow = null;
        tv.melnolia.common.model.entity.Epg inner = mInner;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null inner leaves all three texts empty.
                if (inner != null) {
                    // read inner.name
                    innerName = inner.getName();
                    // read inner.channelTime
                    innerChannelTime = inner.getChannelTime();
                    // read inner.descriptionToShow
                    innerDescriptionToShow = inner.getDescriptionToShow();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback6 never changes, so it only needs to be attached on a full refresh.
            this.epgDetailArrow.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.epgDetailContent, innerDescriptionToShow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.epgDetailDuration, innerChannelTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.epgDetailName, innerName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        // inner
        tv.melnolia.common.model.entity.Epg inner = mInner;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A click with no presenter is ignored, and so is one with no programme, which the
        // presenter cannot take.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull && inner != null) {
            presenter.onEpgDetailClicked(inner);
        }
    }
    /* flag mapping
        flag 0 (0x1L): inner
        flag 1 (0x2L): all
    flag mapping end*/
}

/*
 * Shows the DateEPG's time text in epgTime. setItem stores the entry, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads getTimeFormat and writes the result to the text
 * view when bit 0x1 or the full-rebind bit 0x4 is set. The presenter is only stored. The indicator
 * view is looked up but never written here.
 */
package tv.melnolia.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tv.melnolia.android.R;

public class ItemEpgTimeBindingImpl extends ItemEpgTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The indicator is found by its view id and placed in slot 2 of the bindings array.
        sViewsWithIds.put(R.id.epg_indicator, 2);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemEpgTimeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A three-slot array: slot 0 is the root, slot 1 epgTime and slot 2 the indicator found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEpgTimeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is registered and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[1]
            );
        // Clears the tags used to find the time view and the root during mapping.
        this.epgTime.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask, so the first pass writes the time text even
                // before any item is set.
                mDirtyFlags = 0x4L;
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
        if (4 == variableId) {
            setItem((tv.melnolia.common.model.entity.DateEPG) variable);
        }
        else if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.EpgPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.common.model.entity.DateEPG Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so the next pass rewrites the time text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.EpgPresenter Presenter) {
        // Only stores the reference, with no dirty bit and no rebind request.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step means a setItem call during this pass sets a
            // fresh bit and is handled by a later pass.
            mDirtyFlags = 0;
        }
        tv.melnolia.common.model.entity.DateEPG Item = mItem;
        java.lang.String itemTimeFormat = null;

        // 0x5 is 0x4|0x1, so either a full rebind or a new item triggers the read.
        if ((dirtyFlags & 0x5L) != 0) {


                if (Item != null) {
                    // read Item.timeFormat
                    itemTimeFormat = Item.getTimeFormat();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item leaves itemTimeFormat null, so null text is written to the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.epgTime, itemTimeFormat);
        }
    }
    // dirty flags: 0x1L item, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Holds the item and presenter for the item_epg_head layout without pushing anything into its
 * views. Both setters only store the value. executeBindings only reads and clears the dirty bits.
 * The one piece of tracked state is mDirtyFlags: invalidateAll sets it to drive a first pass, and
 * hasPendingBindings reports a pending pass while it is nonzero.
 */
package tv.melnolia.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemEpgHeadBindingImpl extends ItemEpgHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemEpgHeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array, because only the root layout is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEpgHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 0x4 is the only bit this class sets. It keeps hasPendingBindings true until the next
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 4 goes to setItem and id 5 to setPresenter. Any other id returns false.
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
        // Sets no dirty bit and requests no rebind. The value is kept only for getItem.
        this.mItem = Item;
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.EpgPresenter Presenter) {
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
            // The flags are cleared and never read afterwards, since nothing here writes to a
            // view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

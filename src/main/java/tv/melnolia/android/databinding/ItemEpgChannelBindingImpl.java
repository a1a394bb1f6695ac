/*
 * Shows a channel's name in the single text view of an EPG channel row. setItem observes the
 * channel in slot 0 and marks bit 0x1, and executeBindings copies the name into the text view
 * whenever that bit or the full-rebind bit 0x4 is set.
 */
package tv.melnolia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import tv.melnolia.android.ui.epg.EpgPresenter;
import tv.melnolia.common.model.entity.Channel;
import tv.melnolia.common.view.LetterCapTextView;

public class ItemEpgChannelBindingImpl extends ItemEpgChannelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LetterCapTextView mboundView1;

    public ItemEpgChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has two bound views, with no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemEpgChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the channel.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LetterCapTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full pass; mask 0x5 in executeBindings covers it together with the
                // item bit 0x1.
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
            setItem((Channel) variable);
        }
        else if (5 == variableId) {
            setPresenter((EpgPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Channel Item) {
        // Registering before storing means in-place changes to the channel re-run the name binding
        // through onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(@Nullable EpgPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Channel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Channel Item, int fieldId) {
        // Only whole-object changes (fieldId 0) mark the item dirty; other property ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass schedule another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemName = null;
        Channel item = mItem;

        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                        // read item.name
                        itemName = item.getName();
                }
        }
        // Example: after setItem(null), bit 0x1 passes mask 0x5, itemName stays null and the text
        // is set to null.
        if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows a channel's logo: setItem stores the Channel, subscribes to its changes and marks bit 0x1
 * dirty. executeBindings then reads the logo URL and hands it to the setGlideImage adapter on
 * channelLogo. Because the Channel itself is registered in slot 0, a property change on it also
 * sets 0x1 through onChangeItem and refreshes the logo without a new setItem call.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemObsoleteEpgChannelBindingImpl extends ItemObsoleteEpgChannelBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no extra id-mapped views, so mapBindings returns a single slot whose
        // view becomes channelLogo.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemObsoleteEpgChannelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgChannelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[0]
            );
        this.channelLogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; mask 0x3 in executeBindings covers both it and the
                // item bit.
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
        // Id 4 matches the one setItem passes to notifyPropertyChanged; other ids return false.
        if (4 == variableId) {
            setItem((tv.melnolia.common.model.entity.Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.common.model.entity.Channel Item) {
        // Registering before storing moves the listener from the previous Channel to this one; a
        // null item leaves slot 0 with nothing registered.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((tv.melnolia.common.model.entity.Channel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(tv.melnolia.common.model.entity.Channel Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.common.model.entity.Channel item = mItem;
        java.lang.String itemLogoUrl = null;

        // With a null item the URL stays null, and that null is still passed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.logoUrl
                    itemLogoUrl = item.getLogoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.channelLogo, itemLogoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

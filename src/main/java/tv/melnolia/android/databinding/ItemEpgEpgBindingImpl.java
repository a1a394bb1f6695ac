/*
 * Keeps the item_epg_epg views in step with the bound Epg. setItem stores the entry, marks it
 * dirty and asks for a rebind. executeBindings later copies the name into the title, a "start
 * description" string into the subtitle, and the entry's observableIsNow flag into the root
 * layout's selected state. Bits in mDirtyFlags record what changed, and they are set and
 * read-and-cleared under the instance lock. The observable flag is registered as local field 0, so
 * its changes return through onFieldChange and set their own bit without a new setItem call.
 */
package tv.melnolia.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemEpgEpgBindingImpl extends ItemEpgEpgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Slot 0 of the mapped bindings. It is the root layout that receives the selected state.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemEpgEpgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a three-slot array: slot 0 is the root, slot 1
        // the title and slot 2 the subtitle, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEpgEpgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single slot that the observableIsNow registration
        // uses.
        super(bindingComponent, root, 1
            , (tv.melnolia.common.view.LetterCapTextView) bindings[2]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[1]
            );
        // Clears the tags that were used to find these views during mapping.
        this.epgSubtitle.setTag(null);
        this.epgTitle.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other bits. 0x8 alone passes both the 0xb
                // and 0xa masks in executeBindings, so all three views are refreshed.
                mDirtyFlags = 0x8L;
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
        // Id 4 goes to setItem and id 5 to setPresenter. Any other id returns false, telling the
        // caller that this binding does not take that variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (4 == variableId) {
            setItem((tv.melnolia.common.model.entity.Epg) variable);
        }
        else if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.EpgPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.common.model.entity.Epg Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is inside both masks, so a new entry refreshes both texts and re-reads
            // observableIsNow.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.EpgPresenter Presenter) {
        // Only stores the reference, with no dirty bit and no rebind request, so changing the
        // presenter alone leaves the views as they are.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observableIsNow that executeBindings registers.
                return onChangeItemObservableIsNow((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemObservableIsNow(android.databinding.ObservableBoolean Item_observableIsNow, int fieldId) {
        // ObservableBoolean reports value changes with field id 0, and other ids are ignored.
        // Returning true lets the base class schedule a rebind.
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
        synchronized(this) {
            // Reading and zeroing in one locked step means a change made during this pass sets
            // fresh bits and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDescriptionToShowItemFormattedStart = null;
        java.lang.String itemFormattedStart = null;
        boolean ItemObservableIsNowGet = false;
        tv.melnolia.common.model.entity.Epg Item = mItem;
        java.lang.String itemNameFormatItemDescriptionToShowItemFormattedStart = null;
        android.databinding.ObservableBoolean ItemObservableIsNow = null;
        java.lang.String itemName = null;

        // 0xb is 0x8|0x2|0x1. A full rebind, a new item or a change of the observable flag each
        // requires reading observableIsNow again.
        if ((dirtyFlags & 0xbL) != 0) {


            // 0xa is 0x8|0x2, so a flag change alone (0x1) skips the text reads.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (Item != null) {
                        // read Item.descriptionToShow
                        itemDescriptionToShowItemFormattedStart = Item.getDescriptionToShow();
                        // read Item.formattedStart
                        itemFormattedStart = Item.getFormattedStart();
                        // read Item.name
                        itemName = Item.getName();
                    }


                    // read String.format("%s %s", Item.formattedStart, Item.descriptionToShow)
                    itemNameFormatItemDescriptionToShowItemFormattedStart = java.lang.String.format("%s %s", itemFormattedStart, itemDescriptionToShowItemFormattedStart);
            }


                if (Item != null) {
                    // read Item.observableIsNow
                    ItemObservableIsNow = Item.getObservableIsNow();
                }
                // Re-registering slot 0 on each pass moves the listener from the previous entry's
                // observable to the current one. Passing null removes the registration.
                updateRegistration(0, ItemObservableIsNow);


                // A null observable leaves the flag false, so the row is shown unselected.
                if (ItemObservableIsNow != null) {
                    // read Item.observableIsNow.get()
                    ItemObservableIsNowGet = ItemObservableIsNow.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.epgSubtitle, itemNameFormatItemDescriptionToShowItemFormattedStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.epgTitle, itemName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs for any of the three bits. It passes false when there is no item or no
            // observable.
            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView0, ItemObservableIsNowGet);
        }
    }
    // dirty flags: 0x1L item.observableIsNow, 0x2L item, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

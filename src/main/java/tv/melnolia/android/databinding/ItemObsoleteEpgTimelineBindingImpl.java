/*
 * Binds a timeline row's hour text and its half-hour dimming. setItem and setIsHalfHour each store
 * a value, set a dirty bit and schedule a rebind. executeBindings later copies the bits under the
 * lock, clears them and updates only the views whose inputs changed. Bit 0x1 tracks the text, 0x2
 * the half-hour flag and 0x4 a full refresh, so a full refresh satisfies both the 0x6 and the 0x5
 * masks.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tv.melnolia.android.R;

public class ItemObsoleteEpgTimelineBindingImpl extends ItemObsoleteEpgTimelineBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 of the mapped array is filled through the divider's id, while slots 0 and 1 come
        // from the tagged container and hour views, which is why mapBindings gets three slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
    }

    public ItemObsoleteEpgTimelineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgTimelineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable objects are registered here, which is also
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that were used to locate these views while mapping.
        this.container.setTag(null);
        this.hour.setTag(null);
        setRootTag(root);
        // Sets only 0x4, so the first executeBindings writes both the container alpha and the hour
        // text.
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
        // Ids 4 and 16 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a non-null value of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setItem((String) variable);
        }
        else if (16 == variableId) {
            setIsHalfHour((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable String Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsHalfHour(@Nullable Boolean IsHalfHour) {
        this.mIsHalfHour = IsHalfHour;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during the pass sets its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;
        java.lang.Boolean isHalfHour = mIsHalfHour;
        float isHalfHourViewContainerAndroidAttrFloatAlpha = 0.0f;
        boolean isHalfHourViewContainerAndroidAttrFloatAlphaJavaLangBooleanTrueIsHalfHourViewContainerAndroidAttrFloatAlpha0f10f = false;

        if ((dirtyFlags & 0x6L) != 0) {
                        // read isHalfHour
                        isHalfHourViewContainerAndroidAttrFloatAlphaJavaLangBooleanTrueIsHalfHourViewContainerAndroidAttrFloatAlpha0f10f = android.databinding.ViewDataBinding.safeUnbox(isHalfHour);

                if((dirtyFlags & 0x6L) != 0) {
                    if(isHalfHourViewContainerAndroidAttrFloatAlphaJavaLangBooleanTrueIsHalfHourViewContainerAndroidAttrFloatAlpha0f10f) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            if(isHalfHourViewContainerAndroidAttrFloatAlphaJavaLangBooleanTrueIsHalfHourViewContainerAndroidAttrFloatAlpha0f10f) {
                    isHalfHourViewContainerAndroidAttrFloatAlpha = 0.6f;
            }
            else {
                    isHalfHourViewContainerAndroidAttrFloatAlpha = 1.0f;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // View.setAlpha is available from API level 11, so older builds keep the default
            // opacity.
            if (getBuildSdkInt() >= 11) {
                this.container.setAlpha(isHalfHourViewContainerAndroidAttrFloatAlpha);
            }
        }
        // 0x5 matches a new item (0x1) or a full refresh (0x4), so changing only isHalfHour leaves
        // the text alone.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hour, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

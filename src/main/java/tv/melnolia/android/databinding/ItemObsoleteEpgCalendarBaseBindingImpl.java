/*
 * Fills the base calendar cell: inner's day goes into dayMonth and its day name into dayWeek, and
 * a click on the root hands inner to the presenter's onDateSelected. setPresenter and setInner OR
 * bits 0x2 and 0x4 into mDirtyFlags and request a rebind, and invalidateAll sets 0x8.
 * executeBindings takes and clears the flags under the lock. Only inner and full refresh, mask
 * 0xC, touch the views; the presenter is read at click time.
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
import android.widget.TextView;

import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.android.util.BaseCalendarRVItem;
import tv.melnolia.common.model.entity.DateEPG;

public class ItemObsoleteEpgCalendarBaseBindingImpl extends ItemObsoleteEpgCalendarBaseBinding implements OnClickListener.Listener {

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
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback18;

    public ItemObsoleteEpgCalendarBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped. The root is at index 0, and indexes 1 and 2 go to dayWeek
        // and dayMonth, following the super constructor's argument order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgCalendarBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.dayMonth.setTag(null);
        this.dayWeek.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both masks in executeBindings. The first pass after construction
                // therefore sets both texts and the click listener.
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
        // Ids 4, 5 and 12 select item, presenter and inner. Any other id returns false.
        if (4 == variableId) {
            setItem((BaseCalendarRVItem) variable);
        }
        else if (5 == variableId) {
            setPresenter((ObsoleteEpgPresenter) variable);
        }
        else if (12 == variableId) {
            setInner((DateEPG) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BaseCalendarRVItem Item) {
        // setItem only stores the value: it sets no dirty bit and requests no rebind, and no
        // binding reads mItem.
        this.mItem = Item;
    }
    @Override
    public void setPresenter(@Nullable ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 appears in no mask of executeBindings. A new presenter only changes which
            // object receives clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setInner(@Nullable DateEPG Inner) {
        this.mInner = Inner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        ObsoleteEpgPresenter presenter = mPresenter;
        DateEPG inner = mInner;
        String innerDay = null;
        String innerDayName = null;

        // With a null inner both strings stay null, so both labels are cleared.
        if ((dirtyFlags & 0xcL) != 0) {

                if (inner != null) {
                    // read inner.day
                    innerDay = inner.getDay();
                    // read inner.dayName
                    innerDayName = inner.getDayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.dayMonth, innerDay);
            TextViewBindingAdapter.setText(this.dayWeek, innerDayName);
        }
        // The click listener is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // inner
        DateEPG inner = mInner;
        // presenter
        ObsoleteEpgPresenter presenter = mPresenter;



        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A click is ignored when there is no presenter. inner is passed even when it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onDateSelected(inner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

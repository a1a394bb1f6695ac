/*
 * Binds the player layout, whose only view is the PlayerView at the root, to presenter and view
 * model variables. Both setters just store their values, and executeBindings only clears the dirty
 * flags, so no view property is set from these variables. A whole-object change on slot 0 marks
 * 0x1 dirty, and hasPendingBindings reports true until the next pass.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPlayerBindingImpl extends FragmentPlayerBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view: the player at index 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed slot, which onFieldChange treats as the view model.
        super(bindingComponent, root, 1
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[0]
            );
        this.player.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit.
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
        // 5 is BR.presenter and 17 is BR.viewModel. Other ids return false.
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.player.PlayerPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.player.PlayerPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.player.PlayerPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    /**
     * Stores the view model without a dirty bit or a rebind request.
     */
    public void setViewModel(@Nullable tv.melnolia.android.ui.player.PlayerPresenter.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tv.melnolia.android.ui.player.PlayerPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.player.PlayerPresenter.ViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x1 and returns true to ask for a rebind.
        if (fieldId == tv.melnolia.android.BR._all) {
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
            // Only resets the flags, so hasPendingBindings returns false after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

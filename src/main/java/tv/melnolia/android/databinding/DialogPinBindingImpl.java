/*
 * Keeps the dialog's single text input in two-way sync with an ObservableField<String> pin. Both
 * setPin and a set on the field mark bit 0x1 and request a rebind. executeBindings then copies the
 * field's value into the input, and the input's text watcher writes typed text back into the same
 * field.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DialogPinBindingImpl extends DialogPinBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings finds both views by binding
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView1;

    public DialogPinBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two mapped views: index 0 is the ConstraintLayout root and index 1 is the input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogPinBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which tracks the pin field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves bit 0x2 alone; it passes the 0x3 text check and is the only bit that
                // installs the text watcher.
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
        // Only id 15 is accepted and routed to setPin; other ids return false without changing
        // state.
        if (15 == variableId) {
            setPin((android.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPin(@Nullable android.databinding.ObservableField<java.lang.String> Pin) {
        // Moves slot 0 onto the new field before storing it, then marks bit 0x1 and notifies id 15
        // so the binding's own listeners see the new field.
        updateRegistration(0, Pin);
        this.mPin = Pin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePin((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePin(android.databinding.ObservableField<java.lang.String> Pin, int fieldId) {
        // Only fieldId 0, reported when the field's value is set, marks the pin dirty.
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
            // Clearing under the lock means a change during binding causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> pin = mPin;
        java.lang.String pinGet = null;

        // After setPin the bits are 0x1, so the text is refreshed but the watcher is not
        // reinstalled; after invalidateAll they are 0x2, and both happen.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no field set, the input is given null text.
                if (pin != null) {
                    // read pin.get()
                    pinGet = pin.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pinGet);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Copies the input's text into whatever field mPin holds at call time and drops it when none
     * is set. The set marks bit 0x1, so the next rebind writes the same text back.
     */
    private  android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of pin.get()
            //         is pin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            android.databinding.ObservableField<java.lang.String> pin = mPin;
            // pin != null
            boolean pinJavaLangObjectNull = false;



            pinJavaLangObjectNull = (pin) != (null);
            if (pinJavaLangObjectNull) {




                pin.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}

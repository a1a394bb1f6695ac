/*
 * Abstract base for the PIN dialog binding: it holds the bindable pin field, leaves setPin to a
 * subclass, and offers static factories that either inflate R.layout.dialog_pin or bind a view
 * already inflated from it.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.R;

public abstract class DialogPinBinding extends ViewDataBinding {
    /**
     * Changed only through setPin; getPin returns it as stored, which is null before any set.
     */
    @Bindable
    protected ObservableField<String> mPin;


    protected DialogPinBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPin(@Nullable ObservableField<String> Pin);
    @Nullable
    public ObservableField<String> getPin() {
        return mPin;
    }


    /**
     * Overloads without a component argument fill in DataBindingUtil's default component and
     * delegate to the matching overload.
     */
    @NonNull
    public static DialogPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates dialog_pin under root, attaching only when attachToRoot is true, and casts the
        // binding DataBindingUtil returns.
        return (DialogPinBinding)android.databinding.DataBindingUtil.<DialogPinBinding>inflate(inflater, R.layout.dialog_pin, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false.
        return (DialogPinBinding)android.databinding.DataBindingUtil.<DialogPinBinding>inflate(inflater, R.layout.dialog_pin, null, false, bindingComponent);
    }

    public static DialogPinBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing dialog_pin view instead of inflating a new one.
     */
    public static DialogPinBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DialogPinBinding)bind(bindingComponent, view, R.layout.dialog_pin);
    }
    /* flag mapping
        flag 0 (0x1L): Pin
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Keeps four PIN text inputs in two-way sync with the p1–p4 observable string fields of an unlock
 * view model. Setting a view model, or changing it or any of its p fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, rereads
 * only the affected fields, re-registers listeners on them and pushes their text into the matching
 * inputs. In the other direction, each input's text watcher calls an inverse listener that writes
 * the typed text back into the same field, which marks that field dirty again. Every read and
 * write of the dirty bits happens under the instance lock.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityUnlockBindingImpl extends ActivityUnlockBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no included layouts and no views bound only
        // by id, so mapBindings finds all five views from their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root ScrollView from index 0 of the mapped views; it is held only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Maps the views under root into a five-element array, with index 0 the ScrollView and indexes
     * 1–4 the PIN inputs, and hands it to the private constructor.
     */
    public ActivityUnlockBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUnlockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the number of observable slots: 0–3 for p4 down to p1 and 4 for the view
        // model, matching the cases in onFieldChange. Indexes 1–4 become etPin1–etPin4 in order.
        super(bindingComponent, root, 5
            , (android.support.v7.widget.AppCompatEditText) bindings[1]
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.support.v7.widget.AppCompatEditText) bindings[3]
            , (android.support.v7.widget.AppCompatEditText) bindings[4]
            );
        this.etPin1.setTag(null);
        this.etPin2.setTag(null);
        this.etPin3.setTag(null);
        this.etPin4.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Marks root as owned by this binding, then invalidateAll queues the first full bind,
        // which also installs the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x40 alone. Every mask in executeBindings includes 0x40, so this bit
     * rereads all fields, and it is the only bit that installs the four text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any recorded change has not yet been applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 5 routes to setPresenter and id 17 to setViewModel; any other id returns false without
     * touching state. A wrong object type for 5 or 17 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.unlock.UnlockScreenPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter: it sets no dirty bit, requests no rebind, and executeBindings
     * never reads it.
     */
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.unlock.UnlockScreenPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    /**
     * Moves observable slot 4 onto the new view model before storing it, so its whole-object
     * changes reach onChangeViewModel. It then marks bit 0x10 so all four p fields are reread, and
     * notifies id 17, the same id setVariable maps to this setter.
     */
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Called when an observable in one of the five slots reports a change; the slot number picks
     * the handler and its bit. Returning true tells the base class a rebind is needed, and unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelP4((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelP3((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelP2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelP1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole field as reported by set, marks p4's bit 0x1; other
     * ids are ignored.
     */
    private boolean onChangeViewModelP4(android.databinding.ObservableField<java.lang.String> ViewModelP4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for p3, bit 0x2.
     */
    private boolean onChangeViewModelP3(android.databinding.ObservableField<java.lang.String> ViewModelP3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for p2, bit 0x4.
     */
    private boolean onChangeViewModelP2(android.databinding.ObservableField<java.lang.String> ViewModelP2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for p1, bit 0x8.
     */
    private boolean onChangeViewModelP1(android.databinding.ObservableField<java.lang.String> ViewModelP1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change (fieldId 0) sets bit 0x10, which every read mask includes, so all four
     * p fields are fetched again; other property ids leave the bits alone.
     */
    private boolean onChangeViewModel(tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the recorded changes: it reads the p fields selected by the snapshot, points slots
     * 0–3 at the fields the current view model returns, then sets text and watchers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives mid-bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelP4Get = null;
        java.lang.String ViewModelP3Get = null;
        android.databinding.ObservableField<java.lang.String> ViewModelP2 = null;
        java.lang.String ViewModelP2Get = null;
        java.lang.String ViewModelP1Get = null;
        android.databinding.ObservableField<java.lang.String> ViewModelP4 = null;
        android.databinding.ObservableField<java.lang.String> ViewModelP3 = null;
        tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel ViewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> ViewModelP1 = null;

        if ((dirtyFlags & 0x5fL) != 0) {


                // 0x51 is p4's bit 0x1, the view-model bit 0x10 or the full bit 0x40. For example,
                // if only p2 was set, dirtyFlags is 0x4; that matches only 0x54, so only p2 is
                // reread and only etPin2 gets new text.
                if ((dirtyFlags & 0x51L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.p4
                            ViewModelP4 = ViewModel.getP4();
                        }
                        // Runs even when ViewModelP4 is null, so slot 0 always follows the current
                        // view model's p4 rather than a field from an earlier one.
                        updateRegistration(0, ViewModelP4);

                        // With no view model or no p4, the text stays null, and setText below
                        // applies that null to etPin4.
                        if (ViewModelP4 != null) {
                            // read ViewModel.p4.get()
                            ViewModelP4Get = ViewModelP4.get();
                        }
                }
                // Same steps for p3: mask 0x52 (bit 0x2) and slot 1.
                if ((dirtyFlags & 0x52L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.p3
                            ViewModelP3 = ViewModel.getP3();
                        }
                        updateRegistration(1, ViewModelP3);

                        if (ViewModelP3 != null) {
                            // read ViewModel.p3.get()
                            ViewModelP3Get = ViewModelP3.get();
                        }
                }
                // Same steps for p2: mask 0x54 (bit 0x4) and slot 2.
                if ((dirtyFlags & 0x54L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.p2
                            ViewModelP2 = ViewModel.getP2();
                        }
                        updateRegistration(2, ViewModelP2);

                        if (ViewModelP2 != null) {
                            // read ViewModel.p2.get()
                            ViewModelP2Get = ViewModelP2.get();
                        }
                }
                // Same steps for p1: mask 0x58 (bit 0x8) and slot 3.
                if ((dirtyFlags & 0x58L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.p1
                            ViewModelP1 = ViewModel.getP1();
                        }
                        updateRegistration(3, ViewModelP1);

                        if (ViewModelP1 != null) {
                            // read ViewModel.p1.get()
                            ViewModelP1Get = ViewModelP1.get();
                        }
                }
        }
        // Text writes use the same masks as the reads, so an input only receives a value whose
        // field was just rechecked.
        if ((dirtyFlags & 0x58L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPin1, ViewModelP1Get);
        }
        // Watchers are installed only on a full invalidation, which here comes from invalidateAll;
        // each one calls its inverse listener when the input's text changes.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPin1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPin1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPin2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPin2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPin3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPin3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPin4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPin4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPin2, ViewModelP2Get);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPin3, ViewModelP3Get);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPin4, ViewModelP4Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Copies etPin1's text into p1 of whatever view model is held at call time, and drops the text
     * when there is no view model or no p1. The set then reports a change, which marks bit 0x8,
     * and the next rebind writes the value back into etPin1.
     */
    private  android.databinding.InverseBindingListener etPin1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.p1.get()
            //         is ViewModel.p1.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPin1);
            // ViewModel.p1 != null
            boolean ViewModelP1JavaLangObjectNull = false;
            // ViewModel.p1
            android.databinding.ObservableField<java.lang.String> ViewModelP1 = null;
            // ViewModel
            tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel ViewModel = mViewModel;



            ViewModelP1JavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelP1JavaLangObjectNull) {


                ViewModelP1 = ViewModel.getP1();

                ViewModelP1JavaLangObjectNull = (ViewModelP1) != (null);
                if (ViewModelP1JavaLangObjectNull) {




                    ViewModelP1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same for etPin2 and p2; the write-back marks bit 0x4.
     */
    private  android.databinding.InverseBindingListener etPin2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.p2.get()
            //         is ViewModel.p2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPin2);
            // ViewModel
            tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel ViewModel = mViewModel;
            // ViewModel.p2
            android.databinding.ObservableField<java.lang.String> ViewModelP2 = null;
            // ViewModel.p2 != null
            boolean ViewModelP2JavaLangObjectNull = false;



            ViewModelP2JavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelP2JavaLangObjectNull) {


                ViewModelP2 = ViewModel.getP2();

                ViewModelP2JavaLangObjectNull = (ViewModelP2) != (null);
                if (ViewModelP2JavaLangObjectNull) {




                    ViewModelP2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same for etPin3 and p3; the write-back marks bit 0x2.
     */
    private  android.databinding.InverseBindingListener etPin3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.p3.get()
            //         is ViewModel.p3.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPin3);
            // ViewModel
            tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel ViewModel = mViewModel;
            // ViewModel.p3 != null
            boolean ViewModelP3JavaLangObjectNull = false;
            // ViewModel.p3
            android.databinding.ObservableField<java.lang.String> ViewModelP3 = null;



            ViewModelP3JavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelP3JavaLangObjectNull) {


                ViewModelP3 = ViewModel.getP3();

                ViewModelP3JavaLangObjectNull = (ViewModelP3) != (null);
                if (ViewModelP3JavaLangObjectNull) {




                    ViewModelP3.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same for etPin4 and p4; the write-back marks bit 0x1.
     */
    private  android.databinding.InverseBindingListener etPin4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.p4.get()
            //         is ViewModel.p4.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPin4);
            // ViewModel.p4 != null
            boolean ViewModelP4JavaLangObjectNull = false;
            // ViewModel
            tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel ViewModel = mViewModel;
            // ViewModel.p4
            android.databinding.ObservableField<java.lang.String> ViewModelP4 = null;



            ViewModelP4JavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelP4JavaLangObjectNull) {


                ViewModelP4 = ViewModel.getP4();

                ViewModelP4JavaLangObjectNull = (ViewModelP4) != (null);
                if (ViewModelP4JavaLangObjectNull) {




                    ViewModelP4.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}

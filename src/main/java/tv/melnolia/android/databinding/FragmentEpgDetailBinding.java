/*
 * Declares the four view fields and three bindable variables for the fragment_epg_detail layout,
 * plus static factories that produce a binding for it; a concrete subclass implements the setters.
 * The overloads without a component fall back to DataBindingUtil's default component. inflate
 * creates the views from the layout, while bind attaches to views already inflated from it.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.android.util.EpgDetailRVItem;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class FragmentEpgDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView epgDetailArrow;
    @NonNull
    public final TextView epgDetailContent;
    @NonNull
    public final LetterCapTextView epgDetailDuration;
    @NonNull
    public final LetterCapTextView epgDetailName;
    // bindings
    @Bindable
    protected EpgDetailRVItem mItem;
    @Bindable
    protected Epg mInner;
    @Bindable
    protected ObsoleteEpgPresenter mPresenter;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the view
     * references come from its binding array.
     */
    protected FragmentEpgDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppCompatImageView epgDetailArrow
            , TextView epgDetailContent
            , LetterCapTextView epgDetailDuration
            , LetterCapTextView epgDetailName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.epgDetailArrow = epgDetailArrow;
        this.epgDetailContent = epgDetailContent;
        this.epgDetailDuration = epgDetailDuration;
        this.epgDetailName = epgDetailName;
    }

    public abstract void setItem(@Nullable EpgDetailRVItem Item);

    @Nullable
    public EpgDetailRVItem getItem() {
        return mItem;
    }

    public abstract void setInner(@Nullable Epg Inner);

    @Nullable
    public Epg getInner() {
        return mInner;
    }

    public abstract void setPresenter(@Nullable ObsoleteEpgPresenter Presenter);

    @Nullable
    public ObsoleteEpgPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentEpgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers without a custom component get the same
        // result as the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEpgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentEpgDetailBinding>inflate(inflater, R.layout.fragment_epg_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEpgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEpgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false for attachToRoot, so the returned root is not added to
        // any view group.
        return DataBindingUtil.<FragmentEpgDetailBinding>inflate(inflater, R.layout.fragment_epg_detail, null, false, bindingComponent);
    }

    public static FragmentEpgDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEpgDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's static bind with this layout id and casts the result to this
        // type.
        return (FragmentEpgDetailBinding) bind(bindingComponent, view, R.layout.fragment_epg_detail);
    }
}

/*
 * Declares the views and variables of the fragment_epg_obsolete binding and the static methods
 * that make one; a subclass implements the setters and the binding work. The views reach it
 * through the constructor, already found, and are held in final fields. The presenter and view
 * model sit in protected fields that the subclass's setters fill. Every inflate and bind ends in
 * DataBindingUtil with the fragment_epg_obsolete layout id, using the default component when none
 * is given.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;

/**
 * Base binding for R.layout.fragment_epg_obsolete. It exposes every view with an id, in field-name
 * order, and the presenter and view-model variables. The three constraint Groups have no id and
 * stay private to the subclass.
 */
public abstract class FragmentEpgObsoleteBinding extends ViewDataBinding {
    // 5 = BR.presenter
    @Bindable protected ObsoleteEpgPresenter mPresenter;
    // 17 = BR.viewModel
    @Bindable protected ObsoleteEpgPresenter.ViewModel mViewModel;
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView epgCalendarScrollview;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView epgChannelLogo;
    /**
     * A plain View, so only View's own properties apply to it.
     */
    @NonNull
    public final android.view.View epgDetailOverlay;
    @NonNull
    public final android.support.v4.view.ViewPager epgDetailViewpager;
    /**
     * epgErrorTitle, epgExpand and epgLoadingTitle share one type, so a mix-up among them passes
     * every cast.
     */
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView epgErrorTitle;
    @NonNull
    public final android.support.v7.widget.AppCompatButton epgErrorTryAgain;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView epgExpand;
    @NonNull
    public final android.widget.ProgressBar epgLoadingProgress;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView epgLoadingTitle;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView epgPlayButtonArrow;
    @NonNull
    public final android.widget.FrameLayout epgPlayButtonArrowContainer;
    /**
     * The custom EPG view from tv.melnolia.common, exposed for the fragment to set up.
     */
    @NonNull
    public final tv.melnolia.common.view.epg.EpgView epgView;
    @NonNull
    public final android.view.View epgViewpagerDivider;

    /**
     * localFieldCount is the number of observable slots the subclass uses.
     */
    protected FragmentEpgObsoleteBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView epgCalendarScrollview
        , android.support.v7.widget.AppCompatImageView epgChannelLogo
        , android.view.View epgDetailOverlay
        , android.support.v4.view.ViewPager epgDetailViewpager
        , tv.melnolia.common.view.LetterCapTextView epgErrorTitle
        , android.support.v7.widget.AppCompatButton epgErrorTryAgain
        , tv.melnolia.common.view.LetterCapTextView epgExpand
        , android.widget.ProgressBar epgLoadingProgress
        , tv.melnolia.common.view.LetterCapTextView epgLoadingTitle
        , android.support.v7.widget.AppCompatImageView epgPlayButtonArrow
        , android.widget.FrameLayout epgPlayButtonArrowContainer
        , tv.melnolia.common.view.epg.EpgView epgView
        , android.view.View epgViewpagerDivider
        ) {
        // ViewDataBinding sizes its slots for observable listeners from localFieldCount.
        super(bindingComponent, root_, localFieldCount);
        // Views must come in parameter order; same-typed neighbours, such as epgChannelLogo and
        // epgPlayButtonArrow, would be swapped with no error.
        this.epgCalendarScrollview = epgCalendarScrollview;
        this.epgChannelLogo = epgChannelLogo;
        this.epgDetailOverlay = epgDetailOverlay;
        this.epgDetailViewpager = epgDetailViewpager;
        this.epgErrorTitle = epgErrorTitle;
        this.epgErrorTryAgain = epgErrorTryAgain;
        this.epgExpand = epgExpand;
        this.epgLoadingProgress = epgLoadingProgress;
        this.epgLoadingTitle = epgLoadingTitle;
        this.epgPlayButtonArrow = epgPlayButtonArrow;
        this.epgPlayButtonArrowContainer = epgPlayButtonArrowContainer;
        this.epgView = epgView;
        this.epgViewpagerDivider = epgViewpagerDivider;
    }
    //getters and abstract setters
    public abstract void setPresenter(@Nullable ObsoleteEpgPresenter Presenter);

    /**
     * Returns what the subclass's setter last stored; null until it is set.
     */
    @Nullable
    public ObsoleteEpgPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * The subclass stores the value in mViewModel and decides whether a rebind follows.
     */
    public abstract void setViewModel(@Nullable ObsoleteEpgPresenter.ViewModel ViewModel);

    @Nullable
    public ObsoleteEpgPresenter.ViewModel getViewModel() {
        // Null until setViewModel is called.
        return mViewModel;
    }

    /**
     * root supplies the layout params; attachToRoot decides whether the new view is also added to
     * root.
     */
    @NonNull
    public static FragmentEpgObsoleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEpgObsoleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding its mapper gives for this
        // layout id.
        return android.databinding.DataBindingUtil.<FragmentEpgObsoleteBinding>inflate(inflater, tv.melnolia.android.R.layout.fragment_epg_obsolete, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent and no component, the default component is used and the view is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentEpgObsoleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEpgObsoleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied and nothing is attached.
        return DataBindingUtil.<FragmentEpgObsoleteBinding>inflate(inflater, R.layout.fragment_epg_obsolete, null, false, bindingComponent);
    }
    /**
     * Binds a view that already exists instead of inflating a new one.
     */
    public static FragmentEpgObsoleteBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent is passed on to the binding; null is allowed.
     */
    public static FragmentEpgObsoleteBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_epg_obsolete layout. The cast relies on that.
        return (FragmentEpgObsoleteBinding) bind(bindingComponent, view, R.layout.fragment_epg_obsolete);
    }
}

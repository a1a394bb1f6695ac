/*
 * Base for the about-screen binding: it keeps public references to fourteen views of
 * R.layout.fragment_about and holds bindable presenter and view-model fields whose setters a
 * subclass supplies. It also provides static factories that inflate that layout or bind an
 * existing view of it. A subclass passes the mapped views to the constructor, so each view field
 * is assigned once and never changes afterward.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.R;

public abstract class FragmentAboutBinding extends ViewDataBinding {
    /**
     * These view fields are final and, per their annotations, non-null; they are assigned once
     * from the constructor arguments, and callers read them directly.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatTextView aboutCast;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView aboutCastTitle;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView aboutDescription;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView aboutDirector;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView aboutDirectorTitle;
    /**
     * Three ConstraintLayout Group views; setting a Group's visibility applies it to every view
     * the Group references.
     */
    @NonNull
    public final android.support.constraint.Group aboutGroupCast;
    @NonNull
    public final android.support.constraint.Group aboutGroupDirector;
    @NonNull
    public final android.support.constraint.Group aboutGroupSource;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView aboutImage;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView aboutSource;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView aboutSourceTitle;
    @NonNull
    public final tv.melnolia.common.view.LetterCapTextView aboutTrailer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView aboutTrailerDescription;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView aboutTrailerPlay;
    /**
     * Written only through the subclass's setPresenter; getPresenter returns it unchanged and may
     * return null.
     */
    @Bindable
    protected tv.melnolia.android.ui.detail.AboutPresenter mPresenter;
    /**
     * Same arrangement for the view model through setViewModel.
     */
    @Bindable
    protected tv.melnolia.android.ui.detail.AboutPresenter.ViewModel mViewModel;


    /**
     * localFieldCount, the number of observable slots the subclass uses, goes to the base class;
     * the views are stored in the order given, without checks.
     */
    protected FragmentAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.AppCompatTextView aboutCast, tv.melnolia.common.view.LetterCapTextView aboutCastTitle, android.support.v7.widget.AppCompatTextView aboutDescription, android.support.v7.widget.AppCompatTextView aboutDirector, tv.melnolia.common.view.LetterCapTextView aboutDirectorTitle, android.support.constraint.Group aboutGroupCast, android.support.constraint.Group aboutGroupDirector, android.support.constraint.Group aboutGroupSource, android.support.v7.widget.AppCompatImageView aboutImage, tv.melnolia.common.view.LetterCapTextView aboutSource, tv.melnolia.common.view.LetterCapTextView aboutSourceTitle, tv.melnolia.common.view.LetterCapTextView aboutTrailer, android.support.v7.widget.AppCompatTextView aboutTrailerDescription, android.support.v7.widget.AppCompatImageView aboutTrailerPlay
        ) {
        super(bindingComponent, root, localFieldCount);
        this.aboutCast = aboutCast;
        this.aboutCastTitle = aboutCastTitle;
        this.aboutDescription = aboutDescription;
        this.aboutDirector = aboutDirector;
        this.aboutDirectorTitle = aboutDirectorTitle;
        this.aboutGroupCast = aboutGroupCast;
        this.aboutGroupDirector = aboutGroupDirector;
        this.aboutGroupSource = aboutGroupSource;
        this.aboutImage = aboutImage;
        this.aboutSource = aboutSource;
        this.aboutSourceTitle = aboutSourceTitle;
        this.aboutTrailer = aboutTrailer;
        this.aboutTrailerDescription = aboutTrailerDescription;
        this.aboutTrailerPlay = aboutTrailerPlay;
    }

    /**
     * Abstract, so what setting a presenter or view model triggers is decided by the concrete
     * binding.
     */
    public abstract void setPresenter(@Nullable tv.melnolia.android.ui.detail.AboutPresenter Presenter);
    @Nullable
    public tv.melnolia.android.ui.detail.AboutPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setViewModel(@Nullable tv.melnolia.android.ui.detail.AboutPresenter.ViewModel ViewModel);
    @Nullable
    public tv.melnolia.android.ui.detail.AboutPresenter.ViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Passes DataBindingUtil's default component to the four-argument overload.
     */
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_about under root, attaching only when attachToRoot is true, and casts
        // the binding DataBindingUtil returns for that layout.
        return (FragmentAboutBinding)android.databinding.DataBindingUtil.<FragmentAboutBinding>inflate(inflater, R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes the default component to the detached overload below.
     */
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false.
        return (FragmentAboutBinding)android.databinding.DataBindingUtil.<FragmentAboutBinding>inflate(inflater, R.layout.fragment_about, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated fragment_about view using the default component.
     */
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given view against the fragment_about layout id instead of inflating a new one.
     */
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAboutBinding)bind(bindingComponent, view, R.layout.fragment_about);
    }
}

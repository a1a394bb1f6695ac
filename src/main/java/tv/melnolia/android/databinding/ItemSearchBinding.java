/*
 * Binds one search-result row. This abstract binding holds the row's child views and three
 * bindable variables, and its static helpers inflate or bind the item_search layout and return the
 * concrete binding. Callers get an instance through inflate or bind, then set the presenter and
 * the inner entry. The subclass turns those values into text, colours and visibility on the views.
 * The view fields are final and assigned once in the constructor, so a binding stays tied to the
 * view tree it was created for.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.R;
import tv.melnolia.android.util.SearchRVItem;
import tv.melnolia.android.util.ipresenter.ISearchSimilar;
import tv.melnolia.common.model.entity.SearchSimilarEpg;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemSearchBinding extends ViewDataBinding {

    /**
     * The subclass reads the config and orientation from this presenter on refresh, and forwards
     * row clicks to it.
     */
    @Bindable
    protected ISearchSimilar mPresenter;

    /**
     * Entry whose name, subtitles, rating, total count and poster fill the row.
     */
    @Bindable
    protected SearchSimilarEpg mInner;

    /**
     * Only stored and returned by getItem; the concrete binding reads no view state from it.
     */
    @Bindable
    protected SearchRVItem mItem;

    @NonNull
    public final LetterCapTextView searchCount;

    @NonNull
    public final AppCompatImageView searchCrown;

    @NonNull
    public final LetterCapTextView searchDescription;

    @NonNull
    public final LetterCapTextView searchDescription2;

    @NonNull
    public final AppCompatImageView searchPoster;

    @NonNull
    public final LetterCapTextView searchRating;

    @NonNull
    public final Group searchRatingGroup;

    @NonNull
    public final LetterCapTextView searchTitle;

    /**
     * Receives the child views the subclass has already located and keeps them in the public final
     * fields; localFieldCount is passed through to the base binding.
     */
    protected ItemSearchBinding(DataBindingComponent bindingComponent, View root,
                                int localFieldCount, LetterCapTextView searchCount,
                                AppCompatImageView searchCrown,
                                LetterCapTextView searchDescription, LetterCapTextView searchDescription2,
                                AppCompatImageView searchPoster,
                                LetterCapTextView searchRating, Group searchRatingGroup, LetterCapTextView searchTitle
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.searchCount = searchCount;
        this.searchCrown = searchCrown;
        this.searchDescription = searchDescription;
        this.searchDescription2 = searchDescription2;
        this.searchPoster = searchPoster;
        this.searchRating = searchRating;
        this.searchRatingGroup = searchRatingGroup;
        this.searchTitle = searchTitle;
    }

    /**
     * Null is accepted; the subclass stores the value and schedules a refresh of the dependent
     * views.
     */
    public abstract void setPresenter(@Nullable ISearchSimilar presenter);

    @Nullable
    public ISearchSimilar getPresenter() {
        return mPresenter;
    }

    public abstract void setInner(@Nullable SearchSimilarEpg inner);

    @Nullable
    public SearchSimilarEpg getInner() {
        return mInner;
    }

    public abstract void setItem(@Nullable SearchRVItem item);

    @Nullable
    public SearchRVItem getItem() {
        return mItem;
    }

    /**
     * Uses the default binding component; when attachToRoot is true the row is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchBinding>inflate(inflater, R.layout.item_search, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the row is unattached and has no parent layout parameters until
     * it is added.
     */
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchBinding>inflate(inflater, R.layout.item_search, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from item_search; the cast only holds when the view really
     * comes from that layout.
     */
    public static ItemSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSearchBinding)bind(bindingComponent, view, R.layout.item_search);
    }
}

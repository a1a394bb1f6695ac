/*
 * Fills a search-result row from the presenter and the entry, and tracks changed inputs in a bit
 * mask so a rebind only touches the affected views. Each setter stores its value, sets a bit and
 * requests a rebind. executeBindings later takes and clears the mask under the lock, works out
 * text, colours and visibility, and pushes them to the views. A click on the root layout comes
 * back through a callback object into this class, which hands the current entry to the presenter.
 */
package tv.melnolia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.util.SearchRVItem;
import tv.melnolia.android.util.VisualExtensionsKt;
import tv.melnolia.android.util.ipresenter.ISearchSimilar;
import tv.melnolia.common.model.entity.SearchSimilarEpg;
import tv.melnolia.common.util.Config;
import tv.melnolia.common.view.LetterCapTextView;

public class ItemSearchBindingImpl extends ItemSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The root ConstraintLayout; the whole row is the click target.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Click callback with source id 1, created once in the constructor and attached to the root on
     * the first full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    // requirement flags field
    private long mDirtyFlags = -1L;

    /**
     * Locates nine views in the layout, with slot 0 being the root, and passes the array to the
     * private constructor.
     */
    public ItemSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to views by index: 7 count, 5 crown, 3 and 4 descriptions, 1 poster, 6
        // rating, 8 rating group, 2 title.
        super(bindingComponent, root, 0,(LetterCapTextView) bindings[7]
            , (AppCompatImageView) bindings[5]
            , (LetterCapTextView) bindings[3]
            , (LetterCapTextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (LetterCapTextView) bindings[6]
            , (Group) bindings[8]
            , (LetterCapTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchCount.setTag(null);
        this.searchCrown.setTag(null);
        this.searchDescription.setTag(null);
        this.searchDescription2.setTag(null);
        this.searchPoster.setTag(null);
        this.searchRating.setTag(null);
        this.searchRatingGroup.setTag(null);
        this.searchTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x8 alone passes the 0xe, 0xc and 0x8 checks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for the presenter, the entry or a full refresh, means the views
            // lag behind the variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes variable ids to typed setters: 12 to inner, 5 to presenter, 4 to item. Other ids
        // return false; a value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setInner((SearchSimilarEpg) variable);
        }
        else if (5 == variableId) {
            setPresenter((ISearchSimilar) variable);
        }
        else if (4 == variableId) {
            setItem((SearchRVItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ISearchSimilar Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 marks the presenter as changed, which redoes the poster and the rating-group
            // visibility because both depend on config and orientation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setInner(@Nullable SearchSimilarEpg Inner) {
        this.mInner = Inner;
        synchronized(this) {
            // Bit 0x4 marks the entry as changed, which refreshes every text, colour and the
            // poster.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable SearchRVItem Item) {
        // Only stores the value; no bit is set and no rebind is requested, so the views do not
        // change.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so there is never anything
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and zeroed under the lock, so a setter that runs meanwhile sets
            // bits for the next pass and nothing is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ISearchSimilar presenter = mPresenter;
        SearchSimilarEpg inner = mInner;
        Config presenterConfig = null;
        boolean presenterIsLandscape = false;
        boolean notPresenterIsLandscape = false;
        String innerGetPosterPresenterConfig = null;
        String innerSubtitle = null;
        String innerSubtitle2 = null;
        String innerName = null;
        int innerCsfd = 0;
        int innerTotal_count = 0;
        String ratingText = null;
        int ratingColor = 0;
        boolean countInvisible = false;
        String countText = null;

        // 0xe covers a presenter change, an entry change or a full refresh. Without a presenter
        // the config stays null and the orientation counts as portrait.
        if ((dirtyFlags & 0xeL) != 0) {
            if (presenter != null) {
                // read presenter.config
                presenterConfig = presenter.getConfig();
                // read presenter.isLandscape
                presenterIsLandscape = presenter.isLandscape();
            }
            if (inner != null) {
                // read inner.getPoster(presenter.config)
                innerGetPosterPresenterConfig = inner.getPoster(presenterConfig);
            }
            // read !presenter.isLandscape
            notPresenterIsLandscape = !presenterIsLandscape;
            // Bits 0x20 and 0x10 only record the portrait or landscape branch for this pass; they
            // live in the local copy and are never stored back.
            if (notPresenterIsLandscape) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }

            // Entry-derived values are computed only on an entry change or a full refresh. With a
            // null entry they fall back to null text, a rating of 0 and a count of 0.
            if ((dirtyFlags & 0xcL) != 0) {
                if (inner != null) {
                    innerSubtitle = inner.getSubtitle();
                    innerName = inner.getName();
                    innerCsfd = inner.getCsfd();
                    innerTotal_count = inner.getTotal_count();
                    innerSubtitle2 = inner.getSubtitle2();
                }
                // read String.format("%d%%", inner.csfd)
                ratingText = String.format("%d%%", innerCsfd);
                // read VisualExtensionsKt.getRatingColor(inner.csfd)
                ratingColor = VisualExtensionsKt.getRatingColor(innerCsfd);
                // read inner.total_count <= 1
                countInvisible = innerTotal_count <= 1;
                // read String.format("%d", inner.total_count)
                countText = String.format("%d", innerTotal_count);
            }
        }
        // in landscape the rating is hidden only when there is no csfd rating
        boolean noRatingInLandscape = (dirtyFlags & 0x10L) != 0
                && (inner != null ? inner.getCsfd() : innerCsfd) == 0;
        // read !presenter.isLandscape || inner.csfd == 0
        boolean ratingGroupGone = (dirtyFlags & 0xeL) != 0 && (notPresenterIsLandscape || noRatingInLandscape);
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh, since the callback object never changes.
            this.mboundView0.setOnClickListener(mCallback5);
        }
        // Example: csfd 75 and total_count 3 show "75%" in the colour from getRatingColor(75) and
        // a visible count of "3". A total_count of 0 or 1 makes the count invisible.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.searchCount, countText);
            DataBindingAdaptersKt.setInvisible(this.searchCount, countInvisible);
            DataBindingAdaptersKt.setTint(this.searchCrown, ratingColor);
            TextViewBindingAdapter.setText(this.searchDescription, innerSubtitle);
            TextViewBindingAdapter.setText(this.searchDescription2, innerSubtitle2);
            DataBindingAdaptersKt.setTextColor(this.searchRating, ratingColor);
            TextViewBindingAdapter.setText(this.searchRating, ratingText);
            TextViewBindingAdapter.setText(this.searchTitle, innerName);
        }
        // The rating group is gone in portrait, and in landscape when csfd is 0, so landscape with
        // csfd 80 shows it. After a presenter-only change the cached csfd was never loaded and
        // stays 0, so the landscape check reads csfd from the entry directly.
        if ((dirtyFlags & 0xeL) != 0) {
            // The poster URL depends on both the entry and the presenter's config, so it is
            // reloaded when either changes.
            DataBindingAdaptersKt.setGlideImage(this.searchPoster, innerGetPosterPresenterConfig);
            DataBindingAdaptersKt.setGone(this.searchRatingGroup, ratingGroupGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // presenter
        ISearchSimilar presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // inner
        SearchSimilarEpg inner = mInner;

        // Fields are copied to locals first. A null presenter makes the click a no-op, while a
        // null entry is still passed on.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onResultClicked(inner);
        }
    }
}

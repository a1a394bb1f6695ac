/*
 * Data binding adapters that let layout XML set visibility, selection, Glide images, compound
 * drawables, colors, constraint and size layout params, and expandable text from bound values. Two
 * pairs act as two-way bindings: a TabLayout's current tab and a ViewPager's selected item. In
 * each pair, a setter pushes the bound value to the view, a listener adapter calls
 * InverseBindingListener.onChange when the position moves, and the inverse getter reads the
 * position back.
 */
package tv.melnolia.android.util

import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

import kotlin.math.roundToInt

import tv.melnolia.android.GlideApp
import tv.melnolia.android.R
import tv.melnolia.common.util.editLayoutParams
import tv.melnolia.common.util.getCompatColor
import tv.melnolia.common.util.getCompatDrawable
import tv.melnolia.common.util.or

/**
 * GONE removes the view from layout, while the invisible adapter below keeps its space with
 * INVISIBLE.
 */
@BindingAdapter("gone")
fun setGone(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE
}

@BindingAdapter("invisible")
fun setInvisible(view: View, invisible: Boolean) {
    view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("isSelected")
fun setItemSelected(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}

@BindingAdapter("glide")
fun setGlideImage(view: ImageView, image: String?) {
    // A null URL leaves whatever image the view already shows.
    image?.let {
        Glide.with(view).load(it).into(view)
    }
}

@BindingAdapter("glideLogo")
fun setGlideImageLogo(view: ImageView, image: String?) {
    image?.let {
        // The signature key appends the count of whole days since the epoch (ms / 24 / 3600000),
        // so Glide reuses a cached logo within one UTC day and reloads it the next; 86,400,000 ms
        // gives day 1.
        GlideApp.with(view).load(it).signature(ObjectKey(it + (System.currentTimeMillis() / 24 / 3600000).toString())).into(view)
    }
}
/**
 * With requireAll false, a missing glideLocked binds as false and a missing glidePoster as null; a
 * locked item or a null poster shows the placeholder instead.
 */
@BindingAdapter(value = ["glidePoster", "glideLocked"], requireAll = false)
fun setGlidePoster(view: ImageView, glidePoster: String?, glideLocked: Boolean) {
    if(!glideLocked && glidePoster!=null)
        Glide.with(view).load(glidePoster).into(view)
    else
        Glide.with(view).load(R.drawable.poster_placeholder).into(view)
}


/**
 * Inverse side of currentTab, read after the listener adapter signals a change.
 */
@InverseBindingAdapter(attribute = "currentTab")
fun getCurrentTab(view: TabLayout) =
        view.selectedTabPosition

@BindingAdapter("currentTab")
fun setCurrentTab(view: TabLayout, tab: Int) {
    // An index with no tab makes getTabAt return null, so nothing is selected.
    view.getTabAt(tab)?.select()
}

@BindingAdapter("progress")
fun setProgress(view: ProgressBar, progress: Long) {
    view.progress = progress.toInt()
}

/**
 * Declared on View so the attribute binds on any view, but only an ImageView receives the
 * resource.
 */
@BindingAdapter("srcCompat")
fun setResource(view: View, @DrawableRes res: Int) {
    (view as? ImageView)?.setImageResource(res)
}

@BindingAdapter(value = ["currentTabAttrChanged"], requireAll = false)
fun setListeners(view: TabLayout, attrChange: InverseBindingListener?) {
    // Reselecting also notifies, so the bound value is refreshed when the same tab is tapped
    // again; unselect is ignored because the following select reports the new position.
    view.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            attrChange?.onChange()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            attrChange?.onChange()
        }

    })

}


@BindingAdapter(value = ["layout_constraintDimensionRatio"])
fun setConstraintDimensionRatio(view: View, value: String?) {
    view.editLayoutParams<ConstraintLayout.LayoutParams> {
        dimensionRatio = value
    }
}

@BindingAdapter(value = ["layout_constraintBottom_toBottomOf"])
fun setConstraintBottomToBottom(view: View, value: String?) {
    view.editLayoutParams<ConstraintLayout.LayoutParams> {
        // Only "parent", in any letter case, attaches the bottom edge to the parent; any other
        // value, null included, clears the constraint.
        bottomToBottom = if (value.equals("parent", true)) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
    }
}

@BindingAdapter(value = ["layout_constraintLeft_toLeftOf"])
fun setConstraintLeftToLeft(view: View, value: String?) {
    view.editLayoutParams<ConstraintLayout.LayoutParams> {
        // Same rule as the bottom edge: "parent" gives PARENT_ID, everything else gives UNSET.
        leftToLeft = if (value.equals("parent", true)) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
    }
}

@BindingAdapter(value = ["layout_constraintWidth_percent"])
fun setConstraintWidthPercent(view: View, value: String?) {
    view.editLayoutParams<ConstraintLayout.LayoutParams> {
        matchConstraintPercentWidth = value?.toFloatOrNull() or 1f
    }
}

@BindingAdapter(value = ["layout_marginBottom"])
fun setMarginBottom(view: View, value: Float) {
    view.editLayoutParams<ViewGroup.MarginLayoutParams> {
        // Pixels arrive as a float, for example from a dimen, and roundToInt turns 7.5 into 8.
        bottomMargin = value.roundToInt()
    }
}

@BindingAdapter(value = ["drawableRight"])
fun setDrawableRight(view: TextView, value: Int) {
    // Replaces all four compound drawables, so any left, top or bottom drawable is cleared.
    view.setCompoundDrawablesWithIntrinsicBounds(null, null, view.context.getCompatDrawable(value), null)
}

@BindingAdapter(value = ["tint"])
fun setTint(view: AppCompatImageView, @ColorRes value: Int) {
    view.setColorFilter(view.context.getCompatColor(value))
}

@BindingAdapter(value = ["textColor"])
fun setTextColor(view: TextView, @ColorRes value: Int) {
    view.setTextColor(view.context.getCompatColor(value))
}

@BindingAdapter("expandableText")
fun setText(view: TextView, value: String?) {
    // A new ReadMoreOption is built on every bind, with a text length of 150 and accent-colored
    // more and less labels.
    val readMoreOption =
            ReadMoreOption.Builder(view.context)
                    .textLength(150)
                    .moreLabel(view.context.getString(R.string.text_more))
                    .lessLabel(view.context.getString(R.string.text_less))
                    .moreLabelColor(view.context.getCompatColor(R.color.colorAccent))
                    .lessLabelColor(view.context.getCompatColor(R.color.colorAccent))
                    .build()
    // Null text is shown as an empty string.
    readMoreOption.addReadMoreTo(view, value ?: "")
    // A tap anywhere on the TextView is forwarded to the last ClickableSpan in its text; when the
    // text has no span, the tap does nothing.
    view.setOnClickListener {
        val text = SpannableString.valueOf(view.text)
        (text.getSpans(0, text.length, ClickableSpan::class.java).lastOrNull())?.onClick(view)
    }
}

/**
 * Missing attributes bind as 0. The drawables go to setCompoundDrawablesWithIntrinsicBounds in
 * left, top, right, bottom order, so end lands on the right and start on the left.
 */
@BindingAdapter(value = ["drawableEnd", "drawableStart", "drawableBottom", "drawableTop"], requireAll = false)
fun setDrawables(view: TextView, drawableEnd: Int, drawableStart: Int, drawableBottom: Int, drawableTop: Int) {
    val endDrawable = view.context.getCompatDrawable(drawableEnd)
    val startDrawable = view.context.getCompatDrawable(drawableStart)
    val bottomDrawable = view.context.getCompatDrawable(drawableBottom)
    val topDrawable = view.context.getCompatDrawable(drawableTop)
    view.setCompoundDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable)
}

@InverseBindingAdapter(attribute = "android:selectedItemPosition",
        event = "android:selectedItemPositionAttrChanged")
fun getItem(view: ViewPager) =
        view.currentItem

@BindingAdapter("android:selectedItemPositionAttrChanged")
fun setListener(view: ViewPager, listener: InverseBindingListener) {
    // onPageScrolled fires on every scroll frame, so the bound position is re-read throughout a
    // swipe, not only when a page settles.
    view.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            listener.onChange()
        }

        override fun onPageSelected(position: Int) {
            listener.onChange()
        }
    })
}

@BindingAdapter("android:selectedItemPosition")
fun setItem(view: ViewPager, position: Int) {
    view.currentItem = position
}

@BindingAdapter("android:layout_height")
fun setLayoutHeight(view: View, height: Number) {
    // Writing the mutated params back through the layoutParams setter makes the view request a new
    // layout. The Number is truncated to whole pixels, so 120.9 becomes 120.
    view.layoutParams = view.layoutParams.apply { this.height = height.toInt() }
}

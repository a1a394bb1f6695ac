/*
 * Builds a DiffObservableList callback that compares list items through their wrapped models.
 * sameAs decides whether two items are the same entry, and contentSameAs decides whether that
 * entry needs rebinding. Item companions extend this class, so each item type exposes one
 * callback.
 */
package tv.melnolia.android.util

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

import tv.melnolia.common.model.base.ComparableModel

open class ComparableCallback<Model : ComparableModel<in Model>, Item : RVItem<out Model>> {
    val callback: DiffObservableList.Callback<Item> =
            object : DiffObservableList.Callback<Item> {
                override fun areContentsTheSame(oldItem: Item, newItem: Item) =
                        (oldItem.item as ComparableModel<Model>).contentSameAs(newItem.item)

                override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                        (oldItem.item as ComparableModel<Model>).sameAs(newItem.item)
            }
}

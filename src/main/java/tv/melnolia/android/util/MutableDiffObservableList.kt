package tv.melnolia.android.util

import android.annotation.SuppressLint
import android.databinding.ListChangeRegistry
import android.databinding.ObservableList
import android.support.annotation.MainThread
import android.support.v7.util.DiffUtil
import android.support.v7.util.ListUpdateCallback
import java.util.AbstractList
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import tv.melnolia.common.util.bounds

/**
 * Mutable list that notifies observers of its changes. Updates with a whole new list are
 * computed by [android.support.v7.util.DiffUtil].
 *
 * The contents of the list are compared by the [DiffObservableList.Callback] you specify.
 *
 * @param T The type of elements in the list
 */
@SuppressLint("RestrictedApi")
open class MutableDiffObservableList<T> constructor(private val callback: DiffObservableList.Callback<T>, private val detectMoves: Boolean = true) : AbstractList<T>(), ObservableList<T> {
    /**
     * update swaps this reference wholesale. LIST_LOCK guards the swap against the snapshot taken
     * in calculateDiff.
     */
    private var list: MutableList<T> = ArrayList()
    private val listeners = ListChangeRegistry()

    private val LIST_LOCK = Any()

    private val listCallback = ObservableListUpdateCallback()

    override val size
        get() = list.size

    fun calculateDiff(newItems: List<T>): DiffUtil.DiffResult {
        // Create new reference to list for calculating diff on a background thread
        val oldItems = synchronized(LIST_LOCK) {
            ArrayList(list)
        }
        return doCalculateDiff(oldItems, newItems)
    }

    /**
     * With detectMoves false, DiffUtil reports moved items as a removal plus an insertion.
     */
    private fun doCalculateDiff(oldItems: List<T>, newItems: List<T>): DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                callback.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                callback.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
    }, detectMoves)

    /**
     * Once you call update with the result of [calculateDiff], the list will update itself and
     * notify observers of the changes.
     *
     * @param newItems The new list of items.
     * @param diffResult The diff result.
     */
    @MainThread
    fun update(newItems: List<T>, diffResult: DiffUtil.DiffResult) {
        // Stores a copy, so later edits to newItems do not reach this list.
        synchronized(LIST_LOCK) { list = newItems.toMutableList() }
        // Dispatch diff results on main thread
        diffResult.dispatchUpdatesTo(listCallback)
    }

    /**
     * This lets you pass the updated list without having to calculate the diff result yourself.
     *
     * @param newItems The new list of items.
     */
    @MainThread
    fun update(newItems: List<T>) {
        // Diffs against the live list without the lock, so this overload must stay on the main
        // thread.
        val diffResult = doCalculateDiff(list, newItems)
        list = newItems.toMutableList()
        diffResult.dispatchUpdatesTo(listCallback)
    }

    override fun addOnListChangedCallback(listener: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        listeners.add(listener)
    }

    override fun removeOnListChangedCallback(listener: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        listeners.remove(listener)
    }

    override operator fun get(index: Int): T = list[index]


    override fun add(element: T): Boolean {
        this.list.add(element)
        notifyAdd(size - 1, 1)
        return true
    }

    override fun add(index: Int, element: T) {
        this.list.add(index, element)
        notifyAdd(index, 1)
    }


    override fun addAll(elements: Collection<T>): Boolean {
        val oldSize = size
        val added = this.list.addAll(elements)
        if (added) {
            // Reports the real growth: size 3 plus 2 elements gives notifyInserted(3, 2).
            notifyAdd(oldSize, size - oldSize)
        }
        return added
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val added = this.list.addAll(index, elements)
        if (added) {
            notifyAdd(index, elements.size)
        }
        return added
    }


    override fun clear() {
        val oldSize = size
        this.list.clear()
        // Clearing an empty list sends no event.
        if (oldSize != 0) {
            notifyRemove(0, oldSize)
        }
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        // Returns false when the element is not found.
        if (index >= 0 && removeAt(index) != null) {
            return true
        }
        return false
    }

    override fun removeAt(index: Int): T? {
        // An index outside bounds returns null instead of throwing.
        if (index !in bounds) return null
        val oldItem = this.list.removeAt(index)
        notifyRemove(index, 1)
        return oldItem
    }

    fun removeLast(): T? =
            if (size > 0) {
                val index = size - 1
                val oldItem = this.list.removeAt(index)
                notifyRemove(index, 1)
                oldItem
            } else null

    /**
     * Returns the previous element and reports a change of one item at index.
     */
    override fun set(index: Int, element: T) = this.list.set(index, element).also { listeners.notifyChanged(this, index, 1) }

    private fun notifyAdd(start: Int, count: Int) = listeners.notifyInserted(this, start, count)

    private fun notifyRemove(start: Int, count: Int) = listeners.notifyRemoved(this, start, count)

    inner class ObservableListUpdateCallback : ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            // Insertions and removals count as structural changes for AbstractList iterators.
            // Moves and content changes do not.
            modCount += 1
            listeners.notifyInserted(this@MutableDiffObservableList, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            modCount += 1
            listeners.notifyRemoved(this@MutableDiffObservableList, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            // DiffUtil reports moves one item at a time, hence the count of 1.
            listeners.notifyMoved(this@MutableDiffObservableList, fromPosition, toPosition, 1)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            listeners.notifyChanged(this@MutableDiffObservableList, position, count)
        }
    }
}

/*
 * Backs the detail ViewPager with a replaceable list of titled fragments. Each tab label comes
 * from the fragment's title string resource.
 */
package tv.melnolia.android.ui.detail

import android.content.res.Resources
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class DetailPager(manager: FragmentManager, val resources: Resources?)
    : FragmentPagerAdapter(manager) {

    private val data: MutableList<TitledFragment<*, *>> = mutableListOf()

    override fun getItem(position: Int) = data[position]

    override fun getCount(): Int = data.size

    /**
     * Gives an empty title when no Resources were supplied.
     */
    override fun getPageTitle(position: Int) = resources
            ?.getString(data[position].title)
            .orEmpty()

    /**
     * Replaces the whole list and notifies the pager. indexOf returns -1 when no fragment matches.
     */
    fun update(vararg fragments: TitledFragment<*, *>) {
        data.clear()
        data.addAll(fragments)
        notifyDataSetChanged()
    }

    fun indexOf(function: (TitledFragment<*, *>) -> Boolean): Int =
            data.indexOfFirst(function)
}

package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.util.formatAsDate
import tv.melnolia.common.util.formatAsDay
import tv.melnolia.common.util.formatAsDayName
import tv.melnolia.common.util.formatAsTime

data class DateEPG(val time: Long) : ComparableModel<DateEPG> {
    val date get() = time.formatAsDay()

    val timeFormat get() = time.formatAsTime()

    val day get() = time.formatAsDate()

    val dayName get() = time.formatAsDayName()

    /**
     * Declared outside the constructor, so selection is not part of equals, hashCode, sameAs or
     * contentSameAs.
     */
    var isSelected: Boolean = false

    override fun sameAs(other: DateEPG) = if (this === other) true else this.time == other.time

    override fun contentSameAs(other: DateEPG) = if (this === other) true else this.time == other.time
}

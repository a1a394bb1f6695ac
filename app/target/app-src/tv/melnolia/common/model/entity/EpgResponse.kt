package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel

data class EpgResponse(
        var error: Boolean,
        var image_server: String?,
        var items: List<Epg>,
        var deleted_broadcast_ids: List<Long>
) : ComparableModel<EpgResponse> {
    /**
     * Identity and content both use full data-class equality, so any field difference counts as a
     * different item.
     */
    override fun sameAs(other: EpgResponse) = this == other

    override fun contentSameAs(other: EpgResponse) = this == other
}

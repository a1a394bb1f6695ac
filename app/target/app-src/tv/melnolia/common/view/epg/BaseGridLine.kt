package tv.melnolia.common.view.epg

sealed class BaseGridLine(index: Int, items: List<GridItem>) : GridLine(index, items) {

    /**
     * Epg lines pass the entities and the transformer to LazyList rather than converting them
     * here.
     */
    class Epg(
        index: Int,
        input: List<tv.melnolia.common.model.entity.Epg>,
        transformer: (tv.melnolia.common.model.entity.Epg) -> GridItem
    ) :
            BaseGridLine(index, LazyList(input, transformer))

    class MultiGeneric(index: Int, input: List<GridItem>) :
            BaseGridLine(index, input)

    class SingleGeneric(index: Int, input: GridItem) :
            BaseGridLine(index, mutableListOf(input))
}

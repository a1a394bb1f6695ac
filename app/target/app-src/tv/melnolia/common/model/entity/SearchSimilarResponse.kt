package tv.melnolia.common.model.entity

/**
 * Fields start as error false and null image_server and broadcasts until filled.
 */
class SearchSimilarResponse {
    var error: Boolean = false
    var image_server: String? = null
    var broadcasts: Array<SearchSimilarEpg>? = null
}

package tv.melnolia.common.model.entity

/**
 * The generated toString includes password, so printing this object shows it.
 */
data class ApiPairingLogin(
    val id_brand: Int,
    val login: String,
    val password: String
)

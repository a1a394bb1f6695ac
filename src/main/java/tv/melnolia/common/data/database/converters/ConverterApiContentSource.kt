package tv.melnolia.common.data.database.converters

import android.arch.persistence.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.melnolia.common.model.entity.ApiContentSource

/**
 * Stores a channel's content sources as one JSON text column; NULL stays null.
 */
class ConverterApiContentSource {
    private val gson = Gson()
    private val type = object : TypeToken<List<ApiContentSource>>() {}.type

    @TypeConverter
    fun fromList(list: List<ApiContentSource>?): String? = list?.let { gson.toJson(it, type) }

    @TypeConverter
    fun fromString(value: String?): List<ApiContentSource>? = value?.let { gson.fromJson<List<ApiContentSource>>(it, type) }
}

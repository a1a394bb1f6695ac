/*
 * Lets Room store a list of protocols as Gson JSON in one text column and read it back.
 */
package tv.melnolia.common.data.database.converters

import android.arch.persistence.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.melnolia.common.model.entity.ApiChannelProtocol

/**
 * Stores a channel's protocol order as one JSON text column.
 */
class ConverterApiChannelProtocol {
    private val gson = Gson()
    /**
     * The TypeToken keeps the list's element type, so fromJson builds ApiChannelProtocol items.
     */
    private val type = object : TypeToken<List<ApiChannelProtocol>>() {}.type

    @TypeConverter
    fun fromList(list: List<ApiChannelProtocol>?): String? = list?.let { gson.toJson(it, type) }

    /**
     * A null column, or the JSON text null, reads back as an empty list instead of null.
     */
    @TypeConverter
    fun fromString(value: String?): List<ApiChannelProtocol> =
            value?.let { gson.fromJson<List<ApiChannelProtocol>>(it, type) }.orEmpty()
}

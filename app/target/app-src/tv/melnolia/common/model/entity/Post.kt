package tv.melnolia.common.model.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import tv.melnolia.common.model.base.ComparableModel

@Entity(tableName = "posts")
data class Post(@ColumnInfo(name = "user_id") val userId: Int,
                @ColumnInfo(name = "title") val title: String,
                @ColumnInfo(name = "body") val body: String,
                @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0) : ComparableModel<Post> {

    /**
     * Identity is the id alone, so two unsaved posts (id 0) count as the same.
     */
    override fun sameAs(other: Post): Boolean = this === other || this.id == other.id

    /**
     * Data-class equality compares every field, id included.
     */
    override fun contentSameAs(other: Post): Boolean = this == other

}

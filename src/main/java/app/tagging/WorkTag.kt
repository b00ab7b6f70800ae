/*
 * Maps the Room table "worktag", with one row per tag and work spec pair. The composite key allows
 * each pair only once, and the index covers lookups by work_spec_id.
 */
package app.tagging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "worktag",
    primaryKeys = ["tag", "work_spec_id"],
    indices = [(Index(value = ["work_spec_id"]))]
)
internal class WorkTag(
    val tag: String,
    @ColumnInfo(name = "work_spec_id") val workSpecId: String
)

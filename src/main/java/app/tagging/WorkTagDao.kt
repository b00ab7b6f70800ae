/*
 * Defines the Room DAO that writes tags for a work spec id and reads them back.
 */
package app.tagging

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface WorkTagDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(tag: WorkTag)

    @Query("SELECT tag FROM worktag WHERE work_spec_id=:workSpecId")
    fun getTagsByWorkSpecId(workSpecId: String): List<String>

    /**
     * Writes one row per tag. Because insert ignores conflicts, a pair that is already stored is
     * skipped without an error, and an empty set writes nothing.
     */
    fun insertTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            insert(WorkTag(tag, id))
        }
    }
}

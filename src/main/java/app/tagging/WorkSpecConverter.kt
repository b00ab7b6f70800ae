/*
 * Reduces a WorkSpec to a WorkGenerationalId built from its id and generation.
 */
package app.tagging

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

internal fun WorkSpec.toWorkSpecRecord() = WorkGenerationalId(id, generation)

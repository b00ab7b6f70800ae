package avatar

import app.spacing.SizeTokenGroups

/**
 * Size of the icon shown in an avatar.
 */
data class CompactSpacing(
    val size: SizeTokenGroups,
)

// Stand-in for the data-act UI kit's arrangement.VerticalSpacing: a vertical arrangement with a fixed gap.
package arrangement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

object VerticalSpacing {
    fun spacedBy(space: Dp): Arrangement.Vertical = Arrangement.spacedBy(space)
}

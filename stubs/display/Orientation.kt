// Stand-in for the data-act UI kit's display helpers: whether a configuration is landscape.
package display

import android.content.res.Configuration

object Orientation {
    fun isLandscape(configuration: Configuration): Boolean =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

object ScreenUtils {
    fun isLandscape(configuration: Configuration): Boolean = Orientation.isLandscape(configuration)
}

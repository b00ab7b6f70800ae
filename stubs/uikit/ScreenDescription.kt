// Stand-in for the data-act UI kit's uikit.ScreenDescription: the title, text and image of an info screen.
package uikit

import androidx.annotation.DrawableRes

data class ScreenDescription(
    val title: String,
    val description: String,
    @DrawableRes val image: Int,
)

// Stand-in for the data-act UI kit's components.InfoScreen: a full screen with an image, a title,
// a description and up to two buttons (primary above secondary); each button runs its own
// clickAction. onClick is the screen's back/close action.
package components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant
import uikit.ButtonData
import uikit.ScreenDescription

data class InfoScreenData(
    val descriptionItems: ScreenDescription,
    val primaryButtonData: ButtonData?,
    val secondaryButtonData: ButtonData?,
)

@Composable
fun InfoScreen(modifier: Modifier, buttonData: InfoScreenData, onClick: () -> Unit) {
    BackHandler(onBack = onClick)
    val description = buttonData.descriptionItems
    Column(modifier = modifier.fillMaxSize().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(description.image), contentDescription = null)
            Spacer(Modifier.height(16.dp))
            Text(description.title, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(description.description)
        }
        buttonData.primaryButtonData?.let {
            DlsButton(onClick = it.clickAction, labelString = it.title, isFullWidth = true)
            Spacer(Modifier.height(8.dp))
        }
        buttonData.secondaryButtonData?.let {
            DlsButton(onClick = it.clickAction, labelString = it.title, variant = DlsButtonVariant.Outline, isFullWidth = true)
        }
    }
}

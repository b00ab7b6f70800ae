/*
 * Process-wide singleton holding setup configuration, navigation handles and install state shared
 * between screens. Result and progress are exposed as read-only StateFlows whose only writers are
 * setResult, resetProgress and updateProgress, while clear drops the context and navigation
 * references.
 */
package app.setup

import android.content.Context
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppState {

    /**
     * Both lateinit fields throw if read before they are assigned.
     */
    lateinit var dlsThemeModel: DlsThemeModel
    lateinit var configuration: Configuration

    /** Called with each written file and whether the write succeeded (sendData's host). */
    var host: ((FileMetadata, Boolean) -> Unit)? = null
    var appContext: Context? = null
    var navController: NavController? = null
        private set
    var rootNavController: NavController? = null
        private set
    var deviceSelectionCallback: ((Boolean) -> Unit)? = null

    var titleText: String = ""
    var descriptionText: String = ""
    var footerText: String = ""

    var launchState: OnboardingState = OnboardingState.Introduction()

    private val resultState = MutableStateFlow<ZipState?>(null)
    val resultFlow = resultState.asStateFlow()

    private val progressState = MutableStateFlow<InstallProgress?>(InstallProgress.Initial)
    val progressFlow = progressState.asStateFlow()

    fun resetProgress() {
        progressState.value = InstallProgress.Initial
    }

    fun clear() {
        appContext = null
        navController = null
        rootNavController = null
    }

    // Progress is only updated while a current value is present.
    fun updateProgress(progress: InstallProgress?) {
        // Once progress is set to null it stays null, because this check skips every later write
        // until resetProgress restores Initial: updateProgress(null) then updateProgress(Finished)
        // leaves null.
        progressFlow.value?.run {
            progressState.value = progress
        }
    }

    fun setResult(result: ZipState?) {
        resultState.value = result
    }
}

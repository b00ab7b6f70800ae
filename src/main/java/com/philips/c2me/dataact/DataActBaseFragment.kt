/*
 * Each screen fragment returns a ComposeView whose content wraps GetDlsThemeContent in DlsTheme,
 * and the activity-scoped view model is passed down to it.
 */
package com.philips.c2me.dataact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.setup.AppState
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import com.philips.filament.themes.DlsTheme

/**
 * Base of the data-act screens: a ComposeView drawn in the DLS theme of AppState.dlsThemeModel,
 * with the view model shared by all screens of the activity. A screen overrides Content, or
 * GetDlsThemeContent when it draws everything itself.
 */
abstract class DataActBaseFragment : Fragment() {

    /**
     * Scoped to the activity, so every screen fragment gets the same instance and its state
     * outlives any single screen.
     */
    private val viewModel: DataActViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than on
        // detach, so it lasts exactly as long as the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Read during composition, so the theme set in AppState before the screen opens is the
            // one applied.
            val theme = AppState.dlsThemeModel
            DlsTheme(
                baseColor = theme.baseColor,
                themeVariant = theme.themeVariant,
                fontFamily = theme.fontFamily,
            ) {
                GetDlsThemeContent(viewModel)
            }
        }
    }

    @Composable
    internal open fun GetDlsThemeContent(viewModel: DataActViewModel) {
        Content(viewModel)
    }

    @Composable
    internal open fun Content(viewModel: DataActViewModel) {
    }
}

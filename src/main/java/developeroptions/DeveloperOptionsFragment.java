package developeroptions;

import androidx.fragment.app.Fragment;

/**
 * The developer options screen that HamburgerMenu opens from its developer options row. The row is
 * never made visible (HamburgerMenu.handleDeveloperOptionsVisibility leaves it hidden) and the
 * debug tools live in the test panel (testingpanel/TestBrushingProfileActivity), so the screen
 * holds nothing of its own.
 */
public class DeveloperOptionsFragment extends Fragment {
}

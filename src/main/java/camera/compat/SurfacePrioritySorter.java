package camera.compat;

import android.media.MediaCodec;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.Preview;

import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.Collections;
import java.util.List;

import androidx.camera.video.VideoCapture;

public class SurfacePrioritySorter {
  /**
   * Fixed at construction, so a quirk lookup made later does not change this instance.
   */
  private final boolean sortingEnabled;

  /**
   * Creates an instance of {@link SurfacePrioritySorter}.
   */
  public SurfacePrioritySorter() {
    // sorting only applies when the quirk is present
    sortingEnabled = DeviceQuirks.get(SurfaceOrderQuirk.class) != null;
  }

  /**
   * Lower numbers sort earlier: 0 first, then 1 for any unlisted class, then 2.
   */
  private int getPriority(DeferrableSurface deferrableSurface) {
    // Sorted last
    if (deferrableSurface.getContainerClass() == MediaCodec.class
        || deferrableSurface.getContainerClass() == VideoCapture.class) {
      return 2;
    }

    // Sorted first
    if (deferrableSurface.getContainerClass() == Preview.class) {
      return 0;
    }

    return 1;
  }

  /**
   * Compares two output configs
   *
   * @param firstOutputConfig  The first output config to be compared.
   * @param secondOutputConfig The second output config to be compared.
   * @return A negative integer if the first is less than the second. A positive integer if the
   *        first is greater than the second. Zero if they are equal.
   */
  private int comparePriority(
          SessionConfig.OutputConfig firstOutputConfig,
          SessionConfig.OutputConfig secondOutputConfig) {
    int priorityOfFirstOutputConfig =
            getPriority(firstOutputConfig.getSurface());
    int priorityOfSecondOutputConfig =
            getPriority(secondOutputConfig.getSurface());

    // Priorities only range from 0 to 2, so the subtraction cannot overflow.
    return priorityOfFirstOutputConfig - priorityOfSecondOutputConfig;
  }

  /**
   * Sorts the list of output configs by surface priority.
   *
   * <p>The list is sorted in ascending order of priority: {@link Preview} first, then others, then
   * {@link MediaCodec} and {@link VideoCapture}.
   *
   * @param outputConfigs The output configs to be sorted.
   */
  public void sortByPriority(List<SessionConfig.OutputConfig> outputConfigs) {
    if (!sortingEnabled) {
      return;
    }

    // Sorts the caller's list in place. Collections.sort is stable, so configs with equal priority
    // keep their original relative order.
    Collections.sort(outputConfigs, this::comparePriority);
  }
}

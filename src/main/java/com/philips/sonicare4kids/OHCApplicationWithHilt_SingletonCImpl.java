/*
 * Supplies Hilt's component tree for the application. SingletonC hands out builders for
 * retained-activity and service components. Each retained component builds activity components,
 * which build fragment and view components, and fragments build view-with-fragment components.
 * Every builder setter returns the builder without keeping its argument, and build() always
 * returns a new component, so no component holds state apart from the retained component's
 * lifecycle.
 */
package com.philips.sonicare4kids;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.philips.c2me.dataact.DataActActivity;
import com.philips.cl.di.ohc.kids.euData.EUDataActService;
import com.philips.sonicare4kids.OHCApplicationWithHilt_HiltComponents.ActivityC;
import com.philips.sonicare4kids.OHCApplicationWithHilt_HiltComponents.ActivityRetainedC;
import com.philips.sonicare4kids.OHCApplicationWithHilt_HiltComponents.FragmentC;
import com.philips.sonicare4kids.OHCApplicationWithHilt_HiltComponents.ServiceC;
import com.philips.sonicare4kids.OHCApplicationWithHilt_HiltComponents.SingletonC;
import com.philips.sonicare4kids.OHCApplicationWithHilt_HiltComponents.ViewC;
import com.philips.sonicare4kids.OHCApplicationWithHilt_HiltComponents.ViewModelC;
import com.philips.sonicare4kids.OHCApplicationWithHilt_HiltComponents.ViewWithFragmentC;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The application's component (SingletonC of OHCApplicationWithHilt_HiltComponents) and the
 * components it builds, written by hand: the component files lost the annotations Dagger would
 * generate them from. The app has no @Inject members and no @HiltViewModel, so the injectors have
 * nothing to set and the view-model maps are empty (view models come from the default factory).
 */
final class OHCApplicationWithHilt_SingletonCImpl extends SingletonC {

  /**
   * Read from EUDataActService on every call; the component keeps no copy of the list.
   */
  @Override
  public SnapshotStateList deviceDetails() {
    return EUDataActService.INSTANCE.getDeviceList();
  }

  /**
   * OHCApplicationWithHilt.onCreate calls this before super.onCreate, so anything set here is in
   * place before OHCApplication starts.
   */
  @Override
  public void injectOHCApplicationWithHilt(OHCApplicationWithHilt application) {
  }

  /**
   * Always the empty set: no value is contributed for this flag, so Hilt keeps its default
   * behaviour.
   */
  @Override
  public Set getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Returns a new builder on each call, and each build gives a separate retained component with
   * its own lifecycle.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedC.Builder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // Returns the builder so Hilt can chain calls; the holder is not stored.
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ActivityRetainedCImpl();
      }
    };
  }

  /**
   * The service passed in is ignored, and each build returns a new anonymous ServiceC with no
   * bindings.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceC.Builder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        return this;
      }

      @Override
      public ServiceComponent build() {
        return new ServiceC() {};
      }
    };
  }

  /** Lives as long as the activity's retained view model; Hilt clears its lifecycle with it. */
  private static final class ActivityRetainedCImpl extends ActivityRetainedC {
    /**
     * There is one lifecycle per retained component, and every getActivityRetainedLifecycle call
     * returns this same instance.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // The activity argument is dropped, and each build returns a new ActivityCImpl.
      return new ActivityC.Builder() {
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityCImpl();
        }
      };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  private static final class ActivityCImpl extends ActivityC {
    @Override
    public void injectDataActActivity(DataActActivity activity) {
    }

    /**
     * Delegates to the shared static helper, so each call builds a new factory and activities and
     * fragments get identical setups.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return internalFactoryFactory();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return viewModelComponentBuilder();
    }

    @Override
    public Map getViewModelKeys() {
      return Collections.emptyMap();
    }

    /**
     * The fragment argument is ignored, and each build returns a new FragmentCImpl.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentC.Builder() {
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentCImpl();
        }
      };
    }

    /**
     * The view argument is ignored, and each build returns a new anonymous ViewC that carries
     * nothing.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewC.Builder() {
        @Override
        public ViewComponentBuilder view(View view) {
          return this;
        }

        @Override
        public ViewComponent build() {
          return new ViewC() {};
        }
      };
    }
  }

  /**
   * Overrides only the view-model factory and the view-with-fragment builder, both built the same
   * way as the activity's.
   */
  private static final class FragmentCImpl extends FragmentC {
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return internalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Views inside fragments get a new, empty ViewWithFragmentC; the view passed in is ignored.
      return new ViewWithFragmentC.Builder() {
        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
          return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
          return new ViewWithFragmentC() {};
        }
      };
    }
  }

  /** Hilt's view-model factory for an activity or fragment: no Hilt view-model keys. */
  private static DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
    // Pairs an empty key map with a new view-model component builder; nothing is shared between
    // calls.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        Collections.emptyMap(), viewModelComponentBuilder());
  }

  /**
   * Returns a new builder on each call. Its setters accept the saved-state handle and lifecycle
   * and drop them.
   */
  private static ViewModelComponentBuilder viewModelComponentBuilder() {
    return new ViewModelC.Builder() {
      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
      }

      @Override
      public ViewModelComponent build() {
        // Both the plain map and the assisted map are empty, so a lookup by view-model class finds
        // no entry.
        return new ViewModelC() {
          @Override
          public Map getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
          }

          @Override
          public Map getHiltViewModelMap() {
            return Collections.emptyMap();
          }
        };
      }
    };
  }
}

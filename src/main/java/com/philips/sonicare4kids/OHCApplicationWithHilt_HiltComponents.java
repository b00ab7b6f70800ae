package com.philips.sonicare4kids;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.philips.c2me.dataact.DataActActivity;
import com.philips.c2me.dataact.DataActActivityInjector;

import devices.DeviceDetailsProvider;

import java.util.Map;
import java.util.Set;

/**
 * Hilt component hierarchy as abstract classes, plus interfaces binding each component's Builder
 * to its parent's builder type.
 */
public final class OHCApplicationWithHilt_HiltComponents {
  /**
   * Private, so only the nested types are ever used.
   */
  private OHCApplicationWithHilt_HiltComponents() {
  }

  /**
   * Service-scoped component, built from a Service instance.
   */
  public abstract static class ServiceC implements xe.d_2,
      ef.a_2 {
    interface Builder extends af.d_2 {
      xe.d_2 build();

      af.d_2 service(Service service);
    }
  }

  /**
   * Retained across activity recreation; it builds activity components and receives the
   * saved-state holder.
   */
  public abstract static class ActivityRetainedC implements xe.b_2,
      cf.a_2.a_3, cf.b_2.d_2, ef.a_2 {
    @Override
    public abstract af.a_2 activityComponentBuilder();

    @Override
    public abstract we.a_2 getActivityRetainedLifecycle();

    interface Builder extends af.b_2 {
      @Override
      xe.b_2 build();

      @Override
      af.b_2 savedStateHandleHolder(cf.f_2 holder);
    }
  }

  /**
   * Activity component. It also injects DataActActivity and builds fragment, view and ViewModel
   * components.
   */
  public abstract static class ActivityC implements DataActActivityInjector, xe.a_2,
      bf.a_2.a_3, bf.e_2, ef.a_2 {
    public abstract af.c_2 fragmentComponentBuilder();

    @Override
    public abstract bf.a_2.b_2 getHiltInternalFactoryFactory();

    @Override
    public abstract af.f_2 getViewModelComponentBuilder();

    @Override
    public abstract Set getViewModelKeys();

    @Override
    public abstract void injectDataActActivity(DataActActivity activity);

    public abstract af.e_2 viewComponentBuilder();

    interface Builder extends af.a_2 {
      @Override
      af.a_2 activity(Activity activity);

      @Override
      xe.a_2 build();
    }
  }

  /**
   * Fragment component, built from a Fragment; it builds views attached to that fragment.
   */
  public abstract static class FragmentC implements xe.c_2, ef.a_2 {
    public abstract bf.a_2.b_2 getHiltInternalFactoryFactory();

    public abstract af.g_2 viewWithFragmentComponentBuilder();

    interface Builder extends af.c_2 {
      xe.c_2 build();

      af.c_2 fragment(Fragment fragment);
    }
  }

  public abstract static class ViewC implements xe.e_2, ef.a_2 {
    interface Builder extends af.e_2 {
      xe.e_2 build();

      af.e_2 view(View view);
    }
  }

  public abstract static class ViewWithFragmentC implements xe.g_2,
      ef.a_2 {
    interface Builder extends af.g_2 {
      xe.g_2 build();

      af.g_2 view(View view);
    }
  }

  /**
   * ViewModel component, built from a SavedStateHandle and a lifecycle; it exposes the ViewModel
   * maps.
   */
  public abstract static class ViewModelC implements xe.f_2, bf.c_2.d_2,
      ef.a_2 {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    interface Builder extends af.f_2 {
      @Override
      xe.f_2 build();

      @Override
      af.f_2 savedStateHandle(SavedStateHandle handle);

      @Override
      af.f_2 viewModelLifecycle(we.c_2 lifecycle);
    }
  }

  /**
   * Application-wide root. It supplies deviceDetails for DeviceDetailsProvider, injects the
   * application and builds retained and service components.
   */
  public abstract static class SingletonC implements DeviceDetailsProvider, OHCApplicationWithHilt_GeneratedInjector,
        cf.b_2.b_3, ef.a_2 {
    @Override
    public abstract SnapshotStateList deviceDetails();

    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract af.b_2 retainedComponentBuilder();

    public abstract af.d_2 serviceComponentBuilder();
  }

  /**
   * Each bind below exposes a nested Builder under the builder type its parent component hands
   * out.
   */
  interface ServiceCBuilderModule {
    af.d_2 bind(ServiceC.Builder builder);
  }

  interface ActivityRetainedCBuilderModule {
    af.b_2 bind(ActivityRetainedC.Builder builder);
  }

  interface ActivityCBuilderModule {
    af.a_2 bind(ActivityC.Builder builder);
  }

  interface ViewModelCBuilderModule {
    af.f_2 bind(ViewModelC.Builder builder);
  }

  interface ViewCBuilderModule {
    af.e_2 bind(ViewC.Builder builder);
  }

  interface ViewWithFragmentCBuilderModule {
    af.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  interface FragmentCBuilderModule {
    af.c_2 bind(FragmentC.Builder builder);
  }
}

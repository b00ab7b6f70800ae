package com.philips.cl.di.ohc.kids.kidsdashboard;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Which kids' dashboard tile a KidsDashboardListItems is (its viewType, the tag the fragment's
 * updates look items up by): 0 calendar, 1 my achievements, 2 sparkly achievements, 3 sparkly
 * adventures, 4 print and colour.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1, 2, 3, 4})
public @interface ViewType {
}

/*
 * Plain int constants passed where binding code expects a variable id; the numbers must match the
 * ids used by the binding that reads them.
 */
package com.philips.cl.di.ohc.kids;

/**
 * Ids of the bindable variables of kids_dashboard_list_item (DashboardListItemBinding), as the
 * data-binding compiler would number them: _all is 0, the others follow alphabetically.
 */
public class BR {
    public static final int _all = 0;

    public static final int backgroundDrawable = 1;

    public static final int expanded = 2;

    public static final int highlighted = 3;

    public static final int imageDrawable = 4;

    public static final int label = 5;

    public static final int primaryText = 6;

    public static final int secondaryText = 7;
}

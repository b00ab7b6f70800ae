/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

public abstract class DashboardBaseB {
}

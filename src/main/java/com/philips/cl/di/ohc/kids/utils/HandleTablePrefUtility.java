/*
 * Declares an empty public class with no fields or methods.
 */
package com.philips.cl.di.ohc.kids.utils;

public class HandleTablePrefUtility {
}

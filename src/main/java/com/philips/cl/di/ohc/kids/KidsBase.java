/*
 * Empty abstract type with no members; it cannot be instantiated directly.
 */
package com.philips.cl.di.ohc.kids;

public abstract class KidsBase {

}

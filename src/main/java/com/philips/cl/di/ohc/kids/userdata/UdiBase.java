/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package com.philips.cl.di.ohc.kids.userdata;

public abstract class UdiBase {
    public UdiBase() {
    }
}

/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.philips.sonicare4kids;

public abstract class ReservedTypeK {}

/*
 * Declares the one injection entry point for OHCApplicationWithHilt; SingletonC implements it.
 */
package com.philips.sonicare4kids;

public interface OHCApplicationWithHilt_GeneratedInjector {

  void injectOHCApplicationWithHilt(OHCApplicationWithHilt OHCApplication);
}

// Stand-in for the vendor's product registration state of a product: set by the app before it
// sends a registration, then moved on by UserWithProducts.
package com.philips.cdp.prodreg.constants;

public enum RegistrationState {
    PENDING,
    REGISTERING,
    REGISTERED,
    FAILED
}

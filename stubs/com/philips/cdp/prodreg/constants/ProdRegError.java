// Stand-in for the vendor's product registration errors: why a registration failed, with a text
// the app shows.
package com.philips.cdp.prodreg.constants;

public enum ProdRegError {
    USER_NOT_SIGNED_IN("The user is not signed in"),
    MISSING_CTN("The product has no model number"),
    INVALID_DATE("The purchase date is missing, not yyyy-MM-dd or in the future"),
    ACCESS_TOKEN_INVALID("The sign-in token was not accepted"),
    PRODUCT_ALREADY_REGISTERED("The product is already registered"),
    INVALID_VALUES("The server did not accept the product's values"),
    NETWORK_ERROR("The registration server could not be reached");

    private final String description;

    ProdRegError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

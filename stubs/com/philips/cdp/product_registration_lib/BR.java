// Stand-in for the BR class the data-binding compiler generates for the vendor's product
// registration module: the ids of the bindable variables of its layouts (item, itemClickListener),
// numbered as the compiler does: _all is 0, the others follow alphabetically.
package com.philips.cdp.product_registration_lib;

public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int itemClickListener = 2;
}

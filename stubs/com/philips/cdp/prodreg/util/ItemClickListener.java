// Stand-in for the vendor's product registration list click listener: the item of the tapped row.
package com.philips.cdp.prodreg.util;

public interface ItemClickListener {
    void onItemClick(Object item);
}

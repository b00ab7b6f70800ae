// Stand-in for the vendor's PRX client constants: the product sector and catalog a product is
// looked up or registered in (sent to the servers by name).
package com.philips.cdp.prxclient;

public final class PrxConstants {
    private PrxConstants() {
    }

    public enum Sector {
        B2C
    }

    public enum Catalog {
        CONSUMER,
        CARE
    }
}

// Stand-in for the vendor's product group of the product picker: a group name and its products.
package com.philips.cdp.prodreg.register;

import java.util.List;

public class ProductsWithGroupName {
    private final String groupName;
    private final List<RegisteredProduct> products;

    public ProductsWithGroupName(String groupName, List<RegisteredProduct> products) {
        this.groupName = groupName;
        this.products = products;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RegisteredProduct> getProducts() {
        return products;
    }
}

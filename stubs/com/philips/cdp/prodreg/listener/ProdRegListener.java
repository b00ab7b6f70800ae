// Stand-in for the vendor's product registration listener: the outcome of one registration.
package com.philips.cdp.prodreg.listener;

import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.cdp.prodreg.register.UserWithProducts;

public interface ProdRegListener {
    void onProdRegSuccess(RegisteredProduct registeredProduct, UserWithProducts userWithProducts);

    void onProdRegFailed(RegisteredProduct registeredProduct, UserWithProducts userWithProducts);
}

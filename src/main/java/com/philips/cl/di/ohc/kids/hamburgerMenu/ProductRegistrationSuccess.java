/*
 * Holds a product registration reply: a success string plus its detail record, which the getPds
 * and setPds accessors read and write.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

public class ProductRegistrationSuccess {
    private ProductRegistrationSuccessData data;
    private String success;

    public ProductRegistrationSuccessData getPds() {
        return data;
    }

    public String getSuccess() {
        return success;
    }

    public void setPds(ProductRegistrationSuccessData productRegistrationSuccessData) {
        data = productRegistrationSuccessData;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}

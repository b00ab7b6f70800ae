/*
 * Plain holder for the details of one product registration, with one String field per value and a
 * getter and setter for each; nothing is parsed or checked here.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

public class ProductRegistrationSuccessData {
    /**
     * Dates are kept as raw strings; any parsing or formatting happens in the caller.
     */
    private String dateOfPurchase;
    private String emailStatus;
    private String extendedWarranty;
    /**
     * A String, not a boolean, so callers compare text rather than test a flag.
     */
    private String isConnectedDevice;
    /**
     * Locale is free text; no format is enforced.
     */
    private String locale;
    private String modelNumber;
    /**
     * Two identifiers, productRegistrationID and productRegistrationUuid, are stored side by side
     * and set independently.
     */
    private String productRegistrationID;
    private String productRegistrationUuid;
    /**
     * Registration and warranty-end dates follow the same raw-string rule as dateOfPurchase.
     */
    private String registrationDate;
    private String warrantyEndDate;

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public String getExtendedWarranty() {
        return extendedWarranty;
    }

    public String getIsConnectedDevice() {
        return isConnectedDevice;
    }

    public String getLocale() {
        return locale;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getProductRegistrationID() {
        return productRegistrationID;
    }


    public String getProductRegistrationUuid() {
        return productRegistrationUuid;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getWarrantyEndDate() {
        return warrantyEndDate;
    }

    /**
     * Setters store the given value as is, null included.
     */
    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setExtendedWarranty(String extendedWarranty) {
        this.extendedWarranty = extendedWarranty;
    }

    public void setIsConnectedDevice(String isConnectedDevice) {
        this.isConnectedDevice = isConnectedDevice;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setProductRegistrationID(String productRegistrationID) {
        this.productRegistrationID = productRegistrationID;
    }

    public void setProductRegistrationUuid(String productRegistrationUuid) {
        this.productRegistrationUuid = productRegistrationUuid;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setWarrantyEndDate(String warrantyEndDate) {
        this.warrantyEndDate = warrantyEndDate;
    }
}

// Stand-in for the vendor's product registration record: a product with the serial number,
// purchase date (yyyy-MM-dd) and e-mail wish the app sets, and what a registration answered (its
// state, the user's uuid, the warranty end date, the error). Also the list details the product
// pickers show (group, title, selection).
package com.philips.cdp.prodreg.register;

import com.philips.cdp.prodreg.constants.ProdRegError;
import com.philips.cdp.prodreg.constants.RegistrationState;
import com.philips.cdp.prxclient.PrxConstants;

public class RegisteredProduct extends Product {
    private RegistrationState registrationState;
    private String serialNumber;
    private String purchaseDate;
    private boolean sendEmail;
    private String userUUid;
    private String endWarrantyDate;
    private ProdRegError prodRegError;
    private String groupName;
    private String productTitle;
    private boolean selected;

    public RegisteredProduct(String ctn, PrxConstants.Sector sector, PrxConstants.Catalog catalog) {
        super(ctn, sector, catalog);
    }

    public RegistrationState getRegistrationState() {
        return registrationState;
    }

    public void setRegistrationState(RegistrationState registrationState) {
        this.registrationState = registrationState;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /** Whether the server should send the user a confirmation e-mail. */
    public void sendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public boolean getSendEmail() {
        return sendEmail;
    }

    /** The uuid of the user the product was last sent for. */
    public String getUserUUid() {
        return userUUid;
    }

    void setUserUUid(String userUUid) {
        this.userUUid = userUUid;
    }

    /**
     * The warranty end date the registration server answered for this product (null before a
     * successful registration). The purchase date argument is not needed: the server derives the
     * date from the purchase date it was sent.
     */
    public String getEndWarrantyDate(String purchaseDate) {
        return endWarrantyDate;
    }

    void setEndWarrantyDate(String endWarrantyDate) {
        this.endWarrantyDate = endWarrantyDate;
    }

    /** Why the last registration failed; null after a success. */
    public ProdRegError getProdRegError() {
        return prodRegError;
    }

    void setProdRegError(ProdRegError prodRegError) {
        this.prodRegError = prodRegError;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

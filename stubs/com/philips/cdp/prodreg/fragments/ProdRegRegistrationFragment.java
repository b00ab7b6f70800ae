// Stand-in for the vendor's product registration form, where the barcode scanner and the product
// list send the chosen product (argument "mul_prod_reg": a list whose first entry is registered).
// It shows the product's title or model, takes the serial number and the purchase date
// (yyyy-MM-dd) and registers it for the signed-in user through UserWithProducts; the answer is
// shown in a dialog, and a success closes the registration screens.
package com.philips.cdp.prodreg.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.philips.cdp.prodreg.launcher.PRUiHelper;
import com.philips.cdp.prodreg.listener.ProdRegListener;
import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.cdp.prodreg.register.UserWithProducts;

import java.util.ArrayList;
import java.util.List;

public class ProdRegRegistrationFragment extends ProdRegBaseFragment {
    private List<RegisteredProduct> products = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getSerializable("mul_prod_reg") instanceof List) {
            products = (List<RegisteredProduct>) arguments.getSerializable("mul_prod_reg");
        }
        final RegisteredProduct product = products.isEmpty() ? null : products.get(0);

        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getActionbarTitle());
        final EditText serial = new EditText(inflater.getContext());
        serial.setHint("Serial number");
        final EditText date = new EditText(inflater.getContext());
        date.setHint("yyyy-MM-dd");
        date.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        Button register = new Button(inflater.getContext());
        register.setText("Register");
        if (product != null && product.getSerialNumber() != null) {
            serial.setText(product.getSerialNumber());
        }
        if (product != null && product.getPurchaseDate() != null) {
            date.setText(product.getPurchaseDate());
        }
        register.setEnabled(product != null);
        register.setOnClickListener(view -> {
            hideKeyboard();
            product.setSerialNumber(serial.getText().toString().trim());
            product.setPurchaseDate(date.getText().toString().trim());
            register.setEnabled(false);
            new UserWithProducts(view.getContext().getApplicationContext(), new ProdRegListener() {
                @Override
                public void onProdRegSuccess(RegisteredProduct registeredProduct, UserWithProducts userWithProducts) {
                    register.setEnabled(true);
                    showResult(registeredProduct.getCtn() + " is registered", true);
                }

                @Override
                public void onProdRegFailed(RegisteredProduct registeredProduct, UserWithProducts userWithProducts) {
                    register.setEnabled(true);
                    showResult(registeredProduct.getProdRegError().getDescription(), false);
                }
            }, PRUiHelper.getInstance().getUserDataInterface()).registerProduct(product);
        });
        form.addView(title);
        form.addView(serial);
        form.addView(date);
        form.addView(register);
        return form;
    }

    private void showResult(String message, final boolean registered) {
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (registered) {
                        clearFragmentStack();
                    }
                })
                .show();
    }

    @Override
    public String getActionbarTitle() {
        if (products.isEmpty()) {
            return "";
        }
        RegisteredProduct product = products.get(0);
        return product.getProductTitle() != null ? product.getProductTitle() : String.valueOf(product.getCtn());
    }

    @Override
    public int getActionbarTitleResId() {
        return 0;
    }

    @Override
    public boolean getBackButtonState() {
        return true;
    }

    @Override
    public List<RegisteredProduct> getRegisteredProducts() {
        return products;
    }

    @Override
    public boolean handleBackEvent() {
        hideKeyboard();
        return false;
    }
}

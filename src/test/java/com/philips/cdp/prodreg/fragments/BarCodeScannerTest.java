/*
 * Opens the barcode scanner fragment in the started app's host activity with a list of two
 * products. The camera is fed a still image through the ProcessCameraProvider.IMAGE_PROPERTY
 * system property. The test then checks that the scan moves on to the registration form with the
 * matching product placed first. cameraOff clears the property after each test, so a later test
 * does not see this image.
 */
package com.philips.cdp.prodreg.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.app;
import static start.Jobs.waitFor;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.cdp.prxclient.PrxConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import start.AppStart;

/** The prodreg barcode scanner, hosted by the started app as the registration flow opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarCodeScannerTest {

    @After
    public void cameraOff() {
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY);
    }

    @Test
    public void scanningABarcodeImageChoosesThatProductWithItsCodeForRegistration() throws Exception {
        List<Activity> reached = AppStart.start("");
        FragmentActivity host = (FragmentActivity) reached.get(reached.size() - 1);
        // Camera permission is granted before the fragment is added, so it is already in place
        // when the scanner starts.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The camera films the picture of the box's EAN-13 barcode.
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY,
                new File(getClass().getResource("/camera/ean13-8710103900023.png").toURI()).getPath());

        ArrayList<RegisteredProduct> family = new ArrayList<>();
        // The expected product is the second entry, so only the scanned code, not the list order,
        // can make it the chosen one.
        family.add(new RegisteredProduct("HX6321/03", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE));
        family.add(new RegisteredProduct("HX6362/02", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE));
        Bundle arguments = new Bundle();
        arguments.putSerializable("mul_prod_reg", family);
        BarCodeScannerFragment scanner = new BarCodeScannerFragment();
        scanner.setArguments(arguments);
        // commitNow adds the fragment synchronously, so it is attached before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scanner).commitNow();

        // The scanner hands over to the registration fragment, found by this tag.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("prg:ProdRegRegistrationFragment") != null);
        Fragment form = host.getSupportFragmentManager().findFragmentByTag("prg:ProdRegRegistrationFragment");
        // The first entry of the form's product list is the product chosen for registration.
        RegisteredProduct chosen = (RegisteredProduct) ((List<?>) form.requireArguments().getSerializable("mul_prod_reg")).get(0);
        assertEquals("HX6362/02", chosen.getCtn());
        // The chosen product must already carry its title when the form appears.
        assertEquals("Sonicare For Kids rechargeable sonic toothbrush", chosen.getProductTitle());
    }
}

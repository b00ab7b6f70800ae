/*
 * Adds a BarCodeScannerFragment over the last reached activity and follows it through scanning,
 * registration and two service calls. Progress shows in one of two ways: the scanner leaving its
 * container, or a new alert dialog. Both are polled through Jobs.waitFor, with dialogAfter telling
 * a new dialog from the one already there. answer makes each service call blocking by waiting for
 * the first result its listener gets.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.philips.cdp.prodreg.fragments.BarCodeScannerFragment;
import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.platform.pim.PIMLaunchInput;
import com.philips.platform.postpurchasecaresdk.error.PPCError;
import com.philips.platform.postpurchasecaresdk.microservice.PPCFetchURXMetaDataMicroService;
import com.philips.platform.postpurchasecaresdk.microservice.PPCPRGMicroServices;
import com.philips.platform.uappframework.launcher.FragmentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An example caller of the product registration scanner and the post-purchase-care services, the
 * SDK parts the app itself never launches, written as a program that uses the SDK would: it starts
 * the app (AppStart), signs in through the sign-in stand-in and shows BarCodeScannerFragment in the
 * app's activity through a FragmentLauncher, offering two products for registration. The camera
 * stand-in films the image named by -Ds4k.camera.image (default: the EAN-13 test image). It prints
 * the product found and the screen reached; there it registers the product, then prints the
 * product's metadata (PPCFetchURXMetaDataMicroService) and the signed-in user's registered products
 * (PPCPRGMicroServices), as the local server answers.
 *
 * mvn -B test -Dtest=ProductScanExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductScanExample {

    @Test
    public void scanAProductAndAskForItsData() throws Exception {
        List<Activity> reached = AppStart.start("");
        // The last reached activity must be a FragmentActivity, or this cast fails.
        FragmentActivity host = (FragmentActivity) reached.get(reached.size() - 1);
        UserSessionHelper.getPimInterface().launch(null, new PIMLaunchInput());
        // checkSelfPermission then reports CAMERA as granted.
        shadowOf(Jobs.app()).grantPermissions(Manifest.permission.CAMERA);
        // A value given on the command line wins. The resource must be on the test classpath, or
        // getResource gives null and toURI throws.
        if (System.getProperty(ProcessCameraProvider.IMAGE_PROPERTY) == null) {
            System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY,
                    new File(getClass().getResource("/camera/ean13-8710103900023.png").toURI()).getPath());
        }

        ArrayList<RegisteredProduct> offered = new ArrayList<>();
        for (String ctn : new String[] {"HX6321/03", "HX6362/02"}) {
            offered.add(new RegisteredProduct(ctn, PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE));
        }
        BarCodeScannerFragment scanner = new BarCodeScannerFragment();
        scanner.setArguments(new Bundle());
        // Filled after setArguments and before the commit, so the fragment finds both products
        // under this key when it is created.
        scanner.requireArguments().putSerializable("mul_prod_reg", offered);
        FragmentLauncher launcher = new FragmentLauncher(host, android.R.id.content, null);
        // Kept to tell a later dialog from the one already showing, by identity, in dialogAfter.
        Dialog before = ShadowDialog.getLatestDialog();
        // commitNow runs the transaction at once, so the scanner is added when this returns and
        // the wait below can test isAdded.
        launcher.getFragmentActivity().getSupportFragmentManager().beginTransaction()
                .add(launcher.getParentContainerResourceID(), scanner).commitNow();

        // Either the scanner leaves the container for the next screen, or it shows an alert and
        // stays.
        Jobs.waitFor(() -> !scanner.isAdded() || dialogAfter(before) != null);
        if (scanner.isAdded()) {
            System.out.println("no product found; screen reached: the scanner's alert: " + dialogAfter(before));
            return;
        }
        Fragment screen = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The next screen is expected to carry the matched product first, under the same argument
        // key.
        RegisteredProduct found = (RegisteredProduct) ((List<?>) screen.requireArguments().getSerializable("mul_prod_reg")).get(0);
        System.out.println("product found: " + found.getCtn() + " (" + found.getProductTitle() + ")");
        System.out.println("screen reached: " + screen.getClass().getSimpleName());

        // The user registers it there with the box's serial number and the purchase date.
        List<EditText> fields = Jobs.views(screen.requireView(), EditText.class);
        fields.get(0).setText("SN-0001");
        fields.get(1).setText("2025-01-15");
        Dialog shown = ShadowDialog.getLatestDialog();
        Jobs.views(screen.requireView(), Button.class).get(0).performClick();
        Jobs.waitFor(() -> dialogAfter(shown) != null);
        System.out.println("registration: " + dialogAfter(shown));

        // The same listener takes both the success and the failure callback, so answer ends on
        // whichever comes first.
        System.out.println("metadata: " + answer(to -> new PPCFetchURXMetaDataMicroService(Jobs.app())
                .fetchMetaData(found.getCatalog(), found.getSector(), found.getCtn(), to, to)));
        System.out.println("registered products: " + answer(to -> new PPCPRGMicroServices(
                UserSessionHelper.getPimInterface().getUserDataInterface()).fetchRegisteredProductsList(to, to)));
    }

    /** The message of a dialog shown after the given one (not a loading dialog), or null. */
    private static CharSequence dialogAfter(Dialog before) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Gives null when no dialog is newer, including when none has ever been shown (both null),
        // or when the newest is a loading dialog or dismissed. A dialog without a message view
        // throws NullPointerException, which Jobs.waitFor takes as not yet.
        return latest == before || latest instanceof ProgressDialog || !latest.isShowing() ? null
                : ((TextView) latest.findViewById(android.R.id.message)).getText();
    }

    /** Waits for the one answer of a post-purchase-care call, given to the listener `to`: the data or the error. */
    private static Object answer(Consumer<Function1<Object, Unit>> call) throws InterruptedException {
        Object[] answer = new Object[1];
        call.accept(data -> {
            answer[0] = data instanceof PPCError ? "error " + ((PPCError) data).getErrorCode() + " " + ((PPCError) data).getErrorDescription() : data;
            return Unit.INSTANCE;
        });
        // A null answer counts as none, so waitFor times out on it.
        Jobs.waitFor(() -> answer[0] != null);
        return answer[0];
    }
}

/*
 * Starts the app, then asks the post-purchase-care metadata service for a product's data by CTN
 * and checks the single answer it gives. The service reports through either a data callback or an
 * error callback; both add to one shared list, and the helper waits until something arrives and
 * returns the first entry. The tests then check the product title for a known CTN, and the
 * distinct error codes for a blank CTN and an unknown one.
 */
package com.philips.platform.postpurchasecaresdk;

import static org.junit.Assert.assertEquals;
import static start.Jobs.app;
import static start.Jobs.waitFor;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.platform.postpurchasecaresdk.error.PPCError;
import com.philips.platform.postpurchasecaresdk.microservice.PPCFetchURXMetaDataMicroService;
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import start.AppStart;

/** Product metadata by CTN through the post-purchase-care service, after the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductMetaDataTest {

    /**
     * Filled by both callbacks, so its size shows whether a request answered more than once.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void startTheApp() throws Exception {
        AppStart.start("");
    }

    /** Asks for a CTN's metadata and waits for the one answer: the data or the error. */
    private Object metaData(String ctn) throws InterruptedException {
        // Cleared for each request, so an answer left from an earlier call in the same test is not
        // returned again.
        answers.clear();
        // Both callbacks return Unit.INSTANCE because the service takes Kotlin function types.
        new PPCFetchURXMetaDataMicroService(app()).fetchMetaData(PrxConstants.Catalog.CONSUMER, PrxConstants.Sector.B2C, ctn,
                data -> { answers.add(data); return Unit.INSTANCE; },
                error -> { answers.add(error); return Unit.INSTANCE; });
        waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void aKnownCtnReturnsItsProductData() throws Exception {
        PPCProductMetaData data = (PPCProductMetaData) metaData("HX6362/02");
        assertEquals("Sonicare For Kids rechargeable sonic toothbrush", data.getData().getProductTitle());
        // One answer only: the data callback ran and the error callback did not.
        assertEquals(1, answers.size());
    }

    @Test
    public void anEmptyCtnIsRefusedAndAnUnknownOneAnswersTheInvalidResponseError() throws Exception {
        // A blank CTN and an unknown CTN must give different error codes.
        assertEquals(3019, ((PPCError) metaData("  ")).getErrorCode());
        assertEquals(3020, ((PPCError) metaData("XX0000/00")).getErrorCode());
        // The list was cleared before the second request, so this checks that the unknown CTN
        // answered only once.
        assertEquals(1, answers.size());
    }
}

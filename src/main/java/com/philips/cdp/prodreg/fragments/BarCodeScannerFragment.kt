/*
 * Uses the camera to read a barcode, searches for the decoded value, and then opens either the
 * registration screen or a manual product list. onActivityCreated checks the camera permission and
 * asks for it if needed. startCamera then binds a preview and an image-analysis use case to this
 * fragment's lifecycle, running BarcodeAnalyzer on the single-thread executor made in
 * onCreateView. The first non-empty detection stops the camera and starts the search, whose answer
 * comes back through the SearchPrxProductListener callbacks. Failures show an action dialog: the
 * positive button opens the CTN list and the negative button clears the fragment stack.
 */
package com.philips.cdp.prodreg.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.barcode.BarcodeAnalyzer
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode
import com.philips.cdp.prodreg.adapter.CTNListService
import com.philips.cdp.prodreg.listener.ActionDialogButtonClickListener
import com.philips.cdp.prodreg.listener.SearchPrxProductListener
import com.philips.cdp.prodreg.register.Product
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.tagging.ProdRegTagging
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData
import com.philips.cl.di.ohc.kids.R.id as ResourceId
import com.philips.cl.di.ohc.kids.R.layout as ResourceLayout
import com.philips.cl.di.ohc.kids.R.string as ResourceString
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BarCodeScannerFragment : ProdRegBaseFragment(), OnSuccessListener<List<Barcode>>, OnFailureListener
    , SearchPrxProductListener, ActionDialogButtonClickListener {

    // Filled from the "mul_prod_reg" argument in onCreateView. The search response is matched
    // against it to find the scanned product.
    private var mProductList: MutableList<RegisteredProduct> = mutableListOf()
    private lateinit var rootView: View
    // Created in onCreateView and shut down on the first detection. startCamera hands it to the
    // analyzer, so onCreateView must run before startCamera.
    private lateinit var cameraExecutor: ExecutorService
    // Set only when the provider future completes and null before that, which is why onSuccess
    // uses a safe call.
    private var cameraProvider: ProcessCameraProvider? = null
    private val TAG = BarCodeScannerFragment::class.java.simpleName
    // Compared in onRequestPermissionsResult to recognise the answer to this fragment's own camera
    // request.
    private val CAMERA_REQUEST_CODE = 1000

    // This fragment is passed to BarcodeAnalyzer as its success listener, so detection results
    // arrive here.
    override fun onSuccess(barcodes: List<Barcode>) {
        // An empty result is ignored, so analysis keeps running on later frames.
        if (barcodes.isNotEmpty()) {
            // Unbinding the camera and shutting the executor down stop further frames from
            // reaching the analyzer. As a result, one scan leads to one search.
            cameraProvider?.unbindAll()
            if (!cameraExecutor.isShutdown) {
                cameraExecutor.shutdownNow()
            }
            // Only the first barcode is used. A null raw value becomes an empty string and is
            // still searched.
            searchEANBarCodeInPRX(barcodes[0].rawValue.orEmpty())
        }
    }

    private fun barCodeSearchFailed() {
        showOperationFailure(ResourceString.PRG_Bar_Code_Search_Err_Title)
        ProdRegTagging.tagBarCodeScanFailed()
    }

    // When permission is already granted, the camera starts at once. Otherwise the system prompt
    // is shown, and starting the camera waits for onRequestPermissionsResult.
    private fun checkIfCameraPermissionIsGranted() {
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        }else{
            showCameraPermission()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkIfCameraPermissionIsGranted()
    }

    private fun gotoCTNListFragment() {
        val fragment = ProdRegCTNListFragment()
        // The same arguments Bundle is handed on, so the product list reaches the list screen.
        fragment.arguments = arguments
        showFragment(fragment)
    }

    private fun gotoProductRegistrationFragment(
        productSummaryResponse: PRXSearchResponseData?,
        registeredProductFromBarCodeSearchResult: RegisteredProduct
    ) {
        val fragment = ProdRegRegistrationFragment()
        // The search response is stored under "product_search" only when it is present.
        productSummaryResponse?.also {
            arguments?.putParcelable("product_search", it)
        }

        // The registration screen gets a one-item list holding the matched product under
        // "mul_prod_reg", in place of the list this screen received. The ArrayList cast gives
        // putSerializable a Serializable value.
        val selectedProduct: MutableList<RegisteredProduct> = mutableListOf()
        selectedProduct.add(registeredProductFromBarCodeSearchResult)
        arguments?.putSerializable("mul_prod_reg", selectedProduct as ArrayList<RegisteredProduct>)

        // Tagging: Product selected from Barcode
        ProdRegTagging.tagBarCodeScanSuccess(registeredProductFromBarCodeSearchResult)

        // This Bundle is the same object as this fragment's own arguments, so the keys written
        // above change them too.
        fragment.arguments = arguments
        showFragment(fragment)
    }

    override fun getActionbarTitle(): String {
         return getString(ResourceString.PRG_scan_device_screen_title)
    }

    override fun getActionbarTitleResId(): Int {
         return ResourceString.PRG_scan_device_screen_title
    }

    override fun getBackButtonState(): Boolean {
        return true
    }

    override fun getRegisteredProducts(): MutableList<RegisteredProduct> {
        return mProductList
    }

    override fun handleBackEvent(): Boolean {
        val activity = activity
        // When there is no activity or it is finishing, the method returns true and does not clear
        // the stack.
        if (activity != null && !activity.isFinishing) {
            val isStackCleared = clearFragmentStack()
            handleCallBack(true)
            hideKeyboard()
            unRegisterProdRegListener()
            return isStackCleared
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        arguments?.let {
            // The cast is unchecked. A missing key yields null, which leaves the empty list in
            // place.
            val registeredProduct: MutableList<RegisteredProduct>? = it.getSerializable("mul_prod_reg") as MutableList<RegisteredProduct>?
            registeredProduct?.also {
                mProductList = it
            }
        }
        rootView = inflater.inflate(ResourceLayout.prodreg_camera_barcode, container, false)
        // A single thread keeps the analyzer calls one after another.
        cameraExecutor = Executors.newSingleThreadExecutor()
        ProdRegTagging.trackPage(":scanYourDevice")
        return rootView
    }

    // A search error closes the loading dialog, shows the search-failure dialog and tags the
    // error. The response code is sent as text, and a null message is sent as an empty string.
    override fun onErrorResponse(errorMessage: String?, responseCode: Int) {
        dismissProdRegLoadingDialog()
        barCodeSearchFailed()
        ProdRegTagging.trackTechnicalErrorAction(
            errorMessage ?: "",
            responseCode.toString(),
            "fetchPRXProductWithBarcode",
            ""
        )
    }

    // An analyzer failure shows the camera error title rather than the search error title.
    override fun onFailure(exception: java.lang.Exception) {
        showOperationFailure(ResourceString.PRG_Camera_Err_Title)
        ProdRegTagging.trackInformationalErrorAction("Unfortunately, we were unable to scan the barcode. You may try again after sometime.Please select 'Proceed' to select your product manually or 'Cancel' to go back.")
    }

    override fun onNegativeButtonClick() {
        clearFragmentStack()
    }

    override fun onPositiveButtonClick() {
        gotoCTNListFragment()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this fragment's request code with a granted first result counts as permission. An
        // empty result, as from a dismissed prompt, goes to the denial branch.
        if (requestCode == CAMERA_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera()
            // Tagging: CAMERA PERMISSION GRANTED
            ProdRegTagging.tagCameraPermissionGranted()
            // Tagging: SystemDialog CameraPermission GRANTED
            ProdRegTagging.trackAppNotification(
                "Allow app to take pictures and record video",
                "allow"
            )
        } else {
            // Tagging: CAMERA PERMISSION DENIED
            ProdRegTagging.tagCameraPermissionDenied()
            // Tagging: SystemDialog CameraPermission DENIED
            ProdRegTagging.trackAppNotification(
                "Allow app to take pictures and record video",
                "deny"
            )
            // On denial the dialog also gets a settings button as its alternate.
            showOperationFailure(
                ResourceString.PRG_Camera_Authorization_Err_Title,
                ResourceString.PRG_settings
            )
        }
    }

    private fun showCameraPermission() {
        try {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_REQUEST_CODE
            )
        } catch (e: IllegalArgumentException) {
            checkIfCameraPermissionIsGranted()
        }
    }

    // A null response and a response with no match in mProductList both end in the same failure
    // dialog. Only a match moves on to registration.
    override fun onSearchinPrxResponse(productSummaryResponse: PRXSearchResponseData?) {
        dismissProdRegLoadingDialog()
        productSummaryResponse?.also {
            val registeredProductFromBarCodeSearchResults = CTNListService().getPassedRegisteredCTNFromBarCodeSearchResult(it, mProductList)
            registeredProductFromBarCodeSearchResults?.also { registeredProductFromBarCodeSearchResult ->
                gotoProductRegistrationFragment(it, registeredProductFromBarCodeSearchResult)
            } ?: barCodeSearchFailed()
        } ?: barCodeSearchFailed()
    }

    private fun searchEANBarCodeInPRX(eanBarCode : String) {
        // The message falls back to empty when the fragment has no context.
        val progressMessage = context?.getString(ResourceString.PRG_Bar_Code_Search_Message) ?: ""
        showProdRegLoadingDialog(progressMessage, "bar_code_ctn_search")
        Product(
            eanBarCode, PrxConstants.Sector.B2C,
            PrxConstants.Catalog.CARE
        ).searchBarcode(context, this)
    }

    // When no alternate button is given, -1 is passed in its place. This fragment receives the
    // dialog's button callbacks.
    private fun showOperationFailure(alertMessageID: Int, alternateButtonID: Int? = null) {
        showActionDialog(
            ResourceString.PRG_Alert,
            alertMessageID,
            ResourceString.PRG_manual_device_message,
            ResourceString.PRG_cancel,
            alternateButtonID ?: -1,
            "error_dialog",
            this
        )
    }

    private fun startCamera() {
        // The provider arrives asynchronously. The listener runs on the main executor, where the
        // use cases are bound.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context!!)

        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            // Used to bind the lifecycle of cameras to the lifecycle owner
            // Preview
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(rootView.findViewById<PreviewView>(ResourceId.preview_view).surfaceProvider)
            }

            val imageAnalyzer = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            imageAnalyzer.setAnalyzer(cameraExecutor, BarcodeAnalyzer(this, this))

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Unbinding first keeps a repeated startCamera from binding the use cases twice.
            // Binding to this fragment ties the camera to its lifecycle. If binding throws, the
            // exception is only printed and the scan-start tag is not sent.
            try {
                // Unbind use cases before rebinding
                cameraProvider?.unbindAll()

                // Bind use cases to camera
                cameraProvider?.bindToLifecycle(
                    this, cameraSelector, preview, imageAnalyzer
                )
                // Tagging: Bar code reader screen is visible
                ProdRegTagging.tagBarCodeScanStart()
            } catch (exc: Exception) {
                exc.printStackTrace()
            }

        }, ContextCompat.getMainExecutor(context!!))
    }
}

/*
 * Scans camera frames for barcodes with ML Kit and hands the outcome to the two listeners given at
 * construction. CameraX calls analyze for each frame; the frame's rotation goes to ML Kit with the
 * image, the scan runs asynchronously, and its success or failure reaches the caller's listeners
 * before the frame is closed.
 */
package app.barcode

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(
    private val onSuccess: OnSuccessListener<List<Barcode>>,
    private val onFailure: OnFailureListener
) : ImageAnalysis.Analyzer {

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        // Frames with no backing media image are skipped without any scan.
        imageProxy.image?.let { mediaImage ->
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // Limits the scanner to these twelve formats, so a code in any other format is not
            // reported.
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_QR_CODE,
                    Barcode.FORMAT_AZTEC,
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_CODE_39,
                    Barcode.FORMAT_CODE_93,
                    Barcode.FORMAT_DATA_MATRIX,
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_EAN_8,
                    Barcode.FORMAT_ITF,
                    Barcode.FORMAT_PDF417,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_UPC_A
                )
                .build()

            val scanner = BarcodeScanning.getClient(options)
            // The complete listener runs after success and failure alike, so each scanned frame is
            // closed once its result is delivered, which releases it back to CameraX for the next
            // one.
            scanner.process(inputImage)
                .addOnSuccessListener(onSuccess)
                .addOnFailureListener(onFailure)
                .addOnCompleteListener { closeImageOnComplete(imageProxy, it) }
        }
    }

    private fun closeImageOnComplete(imageProxy: ImageProxy, task: Task<*>) {
        imageProxy.close()
    }
}

// Stand-in for ML Kit's barcode scanner: decodes a frame with ZXing, looking for the formats of
// its options. The task ends with the barcodes found (an empty list when there is none) or with
// the decoder's failure.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Barcode.FORMAT_CODE_128, BarcodeFormat.CODE_128);
        FORMATS.put(Barcode.FORMAT_CODE_39, BarcodeFormat.CODE_39);
        FORMATS.put(Barcode.FORMAT_CODE_93, BarcodeFormat.CODE_93);
        FORMATS.put(Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.DATA_MATRIX);
        FORMATS.put(Barcode.FORMAT_EAN_13, BarcodeFormat.EAN_13);
        FORMATS.put(Barcode.FORMAT_EAN_8, BarcodeFormat.EAN_8);
        FORMATS.put(Barcode.FORMAT_ITF, BarcodeFormat.ITF);
        FORMATS.put(Barcode.FORMAT_QR_CODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Barcode.FORMAT_UPC_A, BarcodeFormat.UPC_A);
        FORMATS.put(Barcode.FORMAT_UPC_E, BarcodeFormat.UPC_E);
        FORMATS.put(Barcode.FORMAT_PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Barcode.FORMAT_AZTEC, BarcodeFormat.AZTEC);
    }

    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    /**
     * Decodes on the calling thread before returning, so the task has ended by then, while ML Kit
     * decodes in the background; the image's rotation is not used.
     */
    public Task<List<Barcode>> process(InputImage image) {
        Task<List<Barcode>> task = new Task<>();
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (Map.Entry<Integer, BarcodeFormat> format : FORMATS.entrySet()) {
            if ((options.getFormats() & format.getKey()) != 0) {
                wanted.add(format.getValue());
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuminance(), image.getWidth(),
                    image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            int format = 0;
            for (Map.Entry<Integer, BarcodeFormat> known : FORMATS.entrySet()) {
                if (known.getValue() == result.getBarcodeFormat()) {
                    format = known.getKey();
                }
            }
            // At most one barcode per frame, unlike ML Kit, which lists every barcode it finds.
            task.setResult(Collections.singletonList(new Barcode(format, result.getText())));
        } catch (NotFoundException none) {
            task.setResult(Collections.<Barcode>emptyList());
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}

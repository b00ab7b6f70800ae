/*
 * Serves one existing PDF file to Android's print framework through the two callbacks the
 * framework makes in order: onLayout reports the document's info, then onWrite streams the file
 * into the descriptor the framework supplies. Nothing is rendered, so layout only tells the
 * framework whether the print attributes changed. Both callbacks check the cancellation signal and
 * answer through one result callback.
 */
package pdf;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands one ready-made PDF file (a print-and-colour picture) to Android's print framework: the
 * layout step reports a single document, the write step copies the file's bytes unchanged.
 */
public class PdfDocumentAdapter extends PrintDocumentAdapter {
    /**
     * Only its name is used in onLayout; its bytes are read in onWrite.
     */
    private final File file;

    public PdfDocumentAdapter(File file) {
        this.file = file;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback,
                         Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // Named after the file; no page count is set.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(file.getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();
        // The second argument says whether the layout changed: true only when the new attributes
        // differ from the old, for example after a paper size change.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // Try-with-resources closes both streams whatever the outcome; a missing file fails here
        // with an IOException and ends in onWriteFailed.
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8192-byte chunks until read returns -1 at end of file; cancellation is
            // checked after each read, so a chunk read as the signal fires is not written.
            while ((read = in.read(buffer)) >= 0 && !cancellationSignal.isCanceled()) {
                out.write(buffer, 0, read);
            }
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // All pages are reported whatever ranges were requested, since the file is copied
                // whole.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        }
    }
}

/*
 * Shows three printable colouring pages in the shared view pager and prints the selected one. On
 * selection it logs an analytics action, copies the matching PDF from the app assets into a
 * temporary file and sends it to the Android print service. One temporary file is kept at a time
 * in a field. Each new copy deletes the previous one, and the last one is deleted when the
 * fragment is destroyed.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import com.philips.cl.di.ohc.kids.KidsResourceIds
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.StringResources
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import pdf.PdfDocumentAdapter
import java.io.File
import java.io.FileOutputStream

class PrintableFragment : BaseViewPagerFragment() {

    /**
     * The current temporary copy, which is replaced on each print.
     */
    private var tempPdfFile: File? = null

    companion object {}

    /**
     * The third value in each item is the file name under the printable asset folder, and the last
     * is the analytics tag.
     */
    override fun getItems(): List<ViewPagerAdapterItem> {
        return listOf(
            ViewPagerAdapterItem(KidsResourceIds.printable_image_1, "wild_west", "Wildwest.pdf", "Wild West"),
            ViewPagerAdapterItem(KidsResourceIds.printable_image_2, "camping_site", "Campingsite.pdf", "Camping site"),
            ViewPagerAdapterItem(KidsResourceIds.printable_image_3, "purple_planet", "Purpleplanet.pdf", "Purple planet")
        )
    }

    override fun getButtonText(): String {
        return (resources as CustomResource).getResString("Print_Button")
    }

    override fun onItemSelected(item: ViewPagerAdapterItem) {
        AnalyticsTracker.trackAction("sendData", "specialEvents", "Print:" + item.analyticsTag)
        // This local shadows the field but refers to the same file, since the copy returns the
        // field.
        val tempPdfFile = copyAssetToTempFile(requireContext(), item.fileName!!)
        if(tempPdfFile != null) {
            printPdf(tempPdfFile)
        }
    }

    override fun shouldShowPalette(): Boolean {
        return true
    }

    private fun copyAssetToTempFile(mContext: Context, assetsFileName: String): File? {
        //get filename without extension. forExample. filename = "abc.pdf", return "abc"
        val fileName = if (assetsFileName.contains(".")) assetsFileName.split(".")[0] else assetsFileName
        if (tempPdfFile != null) tempPdfFile!!.delete()
        // This sits outside the try, so a failure to create the file is thrown rather than logged.
        tempPdfFile = File.createTempFile(fileName, ".pdf")
        try {
            mContext.assets.open("printable/" + assetsFileName)
                .use { `is` ->
                    val output = FileOutputStream(tempPdfFile)
                    output.use {
                        val buffer = ByteArray(1024)
                        var size: Int
                        // The last chunk may be shorter than the buffer, so only size bytes are
                        // written. read returns -1 at the end of the stream.
                        while (`is`.read(buffer).also { size = it } != -1) {
                            output.write(buffer, 0, size)
                        }
                    }
                }
        } catch (e: Exception) {
            // After a failed copy the empty or partial file is still returned and printed.
            OHCLogger.e("Error while copying pdf from assets", e.message)
        }
        return tempPdfFile
    }

    private fun printPdf(pdfFile: File) {
        // Nothing is printed while the fragment is detached from an activity.
        activity?.let {
            val printManager = it.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // The app name is joined directly to the temp file name, which is the prefix, random
            // characters and ".pdf".
            val jobName = getString(StringResources.app_name) + pdfFile.name

            //to print A4 size paper
            val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape()).setMinMargins(PrintAttributes.Margins.NO_MARGINS).setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME).build()
            // The job uses landscape A4 paper with no margins and monochrome colour.
            printManager.print(jobName, PdfDocumentAdapter(pdfFile), attributes)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Earlier copies were already deleted when they were replaced, so only the last one
        // remains here.
        tempPdfFile?.delete()
    }
}

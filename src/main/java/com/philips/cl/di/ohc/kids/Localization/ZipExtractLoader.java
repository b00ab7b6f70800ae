/*
 * Unpacks a downloaded localization zip into app-private storage on a background thread.
 * loadInBackground copies the archive from the app's external Downloads directory into the
 * internal files directory. extractZip then unpacks that copy into a folder named by the bundle,
 * and the folder's canonical path becomes the loader result. After extraction, the first .json
 * file found in that folder is stored as the language file for the bundle's language code, and the
 * listener is told to refresh the given position. unzipfile repeats this extraction with slightly
 * different rules and is not called from loadInBackground.
 */
package com.philips.cl.di.ohc.kids.Localization;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import androidx.loader.content.AsyncTaskLoader;

import com.philips.cl.di.ohc.kids.hamburgerMenu.AdapterRefreshListener;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The result is the extracted folder path, or null when copying or path resolution throws.
 */
public class ZipExtractLoader extends AsyncTaskLoader<String> {

    /**
     * All four values come from the bundle, but position and languageCode are only set by the
     * three-argument constructor and stay null otherwise.
     */
    private String contentName, folderName, position, languageCode;
    /**
     * Called after every extraction that reaches its finally block, so the adapter refreshes even
     * when some entries failed.
     */
    private AdapterRefreshListener deliverResult;
    static final String TAG = "ZipExtractLoader";

    @Override
    public void deliverResult(String data) {
        // A result that arrives after the loader has stopped is dropped here rather than passed to
        // super.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    public ZipExtractLoader(Context context, Bundle mBundle, AdapterRefreshListener mDeliver) {
        super(context);
        this.contentName = mBundle.getString("file_name");
        this.folderName = mBundle.getString("DOWNLOAD_FOLDER_NAME");
        this.position = mBundle.getString("POSITION");
        this.languageCode = mBundle.getString("LANGUAGE_CODE");

        this.deliverResult = mDeliver;

    }

    @Override
    public String loadInBackground() {

        try {
            String fileName = contentName;
            String separator = File.separator;
            // The extraction folder is built from the canonical files directory because extractZip
            // compares canonical paths against it.
            File downloadFile = new File(this.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + separator + fileName);
            File outfile = new File(this.getContext().getFilesDir().getAbsolutePath() + separator + fileName);
            String zipfoldername = this.getContext().getFilesDir().getCanonicalPath() + separator + folderName;
            OHCLogger.d(TAG, "folderName : " + folderName);
            OHCLogger.d(TAG, "zipfoldername : " + zipfoldername);

            // The copy must complete before extraction, which reads only the internal copy; if the
            // copy throws, the catch below returns null and nothing is extracted.
            copyFile(downloadFile, outfile);
            extractZip(outfile.getAbsolutePath(), zipfoldername);
            // Returned even when extractZip reports false, since its boolean is ignored.
            return zipfoldername;
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public void onCanceled(String data) {
        super.onCanceled(data);
    }

    /**
     * Leaves the listener, position and languageCode null.
     */
    public ZipExtractLoader(Context context, Bundle mBundle) {
        super(context);
        this.contentName = mBundle.getString("file_name");
        this.folderName = mBundle.getString("DOWNLOAD_FOLDER_NAME");
    }

    /**
     * Returns false only when an exception escapes the outer try; failures inside the entry loop
     * are logged and the loop moves on or ends.
     */
    private boolean extractZip(String zipfilename, String destination) {
        String destinationDirectory = destination;
        try {
            //create Folder
            int BUFFER = 1024;
            byte data[] = new byte[BUFFER];
            File destinationFolder = new File(destinationDirectory);

            if (!destinationFolder.isDirectory()) {
                destinationFolder.mkdirs();
            }
            // The trailing separator keeps a sibling from passing the startsWith test, e.g.
            // destination /files/fr and entry ../fr2/a.json resolve to /files/fr2/a.json, which
            // does not start with /files/fr/.
            String destinationCanonicalPath = destinationFolder.getCanonicalPath() + File.separator;

            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(
                    zipfilename), BUFFER));
            ZipEntry entry = null;

            try {
                while ((entry = zis.getNextEntry()) != null) {
                    // Resolved against the uncanonicalised destination; the check below
                    // canonicalises it.
                    File extractZipFiles = new File(destinationDirectory, entry.getName());
                    try {
                        // only entries that stay inside the destination directory are extracted
                        if (extractZipFiles.getCanonicalPath().startsWith(destinationCanonicalPath)) {

                            //Create Directory
                            if (entry.isDirectory()) {
                                if (!extractZipFiles.isDirectory()) {
                                    extractZipFiles.mkdirs();
                                }
                            } else {
                                // false means an existing file is overwritten; parent folders
                                // exist only if a directory entry for them was extracted earlier,
                                // unlike unzipfile, which creates them per file.
                                FileOutputStream fos = new FileOutputStream(extractZipFiles, false);
                                BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
                                try {

                                    //read
                                    int size = 0;
                                    // read returns -1 at the end of the current entry, not the
                                    // whole archive, so this loop copies exactly one entry.
                                    while ((size = zis.read(data, 0, BUFFER)) != -1) {
                                        dest.write(data, 0, size);
                                    }
                                    zis.closeEntry();
                                } catch (Exception ex) {
                                    OHCLogger.e("Exception", "Unzip exception 1:" +ex.toString());
                                } finally {
                                    dest.flush();
                                    dest.close();
                                }
                            }
                        } else {
                            OHCLogger.e("Exception", "File containing wrong canonical path " + "Wrong path");
                        }
                    } catch (Exception pathException) {
                        OHCLogger.e("Exception", "Unzip exception getCanonicalPath:" + pathException.toString());
                    }
                }
            } catch (Exception loopException) {
                OHCLogger.e("Exception", "Unzip exception2 :" + loopException.toString());
            } finally {

                // Runs whether the entry loop finished or threw, so the language file is picked
                // from whatever was extracted.
                OHCLogger.d("List files&&&", destinationFolder.listFiles()[0] + " " );

                /**
                 * getting the list of .json files from the Destination directory;
                 * the first one is stored for the language
                 */
                if(destinationFolder.isDirectory() && destinationFolder.exists()) {
                    // Only names ending in .json are kept; listFiles gives no guaranteed order, so
                    // "first" is whatever order the file system returns.
                    File[] listOfFile = destinationFolder.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.endsWith(".json");
                        }
                    });
                    // Maps languageCode to the absolute path of that JSON file through
                    // LocalizationFileHelper.
                    LocalizationFileHelper.storeLanguageToPref(getContext().getApplicationContext(), languageCode, listOfFile[0].getAbsolutePath());
                }
                deliverResult.refreshAdapter(position);

            }
        } catch (Exception e) {
            OHCLogger.e("Exception", "Unzip exception :" + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Copies the whole source in one transferTo call from offset 0 for src.size() bytes;
     * FileOutputStream truncates any existing destination first.
     */
    public void copyFile(File source, File destination) throws IOException {
        FileInputStream fileInput = new FileInputStream(source);
        FileChannel src = fileInput.getChannel();
        FileOutputStream fileOutput = new FileOutputStream(destination);
        FileChannel dst = fileOutput.getChannel();
        try {
            src.transferTo(0, src.size(), dst);
        } finally {
            fileInput.close();
            fileOutput.close();
            if (src != null)
                src.close();
            if (dst != null)
                dst.close();
        }
    }


    @Override
    protected void onReset() {
        super.onReset();
        // A reset also cancels any load still running.
        onStopLoading();
    }

    @Override
    protected void onStartLoading() {
        // Every start runs a fresh load; no earlier result is cached or redelivered.
        forceLoad();
    }


    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Unlike extractZip, this skips files that already exist, creates parent folders for each
     * file, uses a 4096-byte buffer, and swallows I/O errors before running the same language-file
     * and refresh steps.
     */
    public void unzipfile(String inputZip, String destinationFolder) {

        FileInputStream inputStream = null;
        ZipInputStream zipInputStream = null;
        File directoryFile = null;

        try {
            inputStream = new FileInputStream(inputZip);
            zipInputStream = new ZipInputStream(inputStream);
            ZipEntry zipEntry;
            directoryFile = new File(destinationFolder);
            // The separator is added for the same prefix reason as in extractZip.
            String destinationCanonicalPath = directoryFile.getCanonicalPath() + File.separator;

            OHCLogger.d("Destination Path",destinationFolder);

            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String finalZipEntryPath = zipEntry.getName();

                File createSubFolderFile = new File(destinationFolder + "/" + finalZipEntryPath);

                // As in extractZip, an entry that would land outside the destination is skipped.
                if (!createSubFolderFile.getCanonicalPath().startsWith(destinationCanonicalPath)) {
                    OHCLogger.e("Exception", "File containing wrong canonical path " + finalZipEntryPath);
                } else if (zipEntry.isDirectory()) {
                    createSubFolderFile.mkdirs();
                } else if (!createSubFolderFile.exists()) {
                    // Only reached for files not yet on disk, so a repeat run into an existing
                    // folder leaves earlier files unchanged.
                    createSubFolderFile.getParentFile().mkdirs();

                    OHCLogger.e("file name", destinationFolder + "/" + finalZipEntryPath);

                    byte[] buffers = new byte[4096];

                    FileOutputStream output = new FileOutputStream(createSubFolderFile);
                    BufferedOutputStream out = new BufferedOutputStream(output, 4096);

                    int read; // used to store a temporary size of the buffer
                    while ((read = zipInputStream.read(buffers, 0, 4096)) != -1) {
                        out.write(buffers, 0, read);
                    }
                    out.flush();
                    out.close();
                    output.close();

                }
            }

            // The streams are closed only on the normal path; an exception skips straight to the
            // catch blocks.
            zipInputStream.close();
            inputStream.close();
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            try {

                // The whole post-extraction step sits in its own try, so any failure in it,
                // including picking the JSON file or notifying the listener, is silently ignored.
                OHCLogger.d("List files&&&", directoryFile.listFiles()[0] + " " );

                /**
                 * getting the list of .json files from the Destination directory;
                 * the first one is stored for the language
                 */
                if(directoryFile.isDirectory() && directoryFile.exists()) {
                    File[] listOfFile = directoryFile.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.endsWith(".json");
                        }
                    });
                    LocalizationFileHelper.storeLanguageToPref(getContext().getApplicationContext(), languageCode, listOfFile[0].getAbsolutePath());
                }
                deliverResult.refreshAdapter(position);
            } catch (Exception e) {
            }

        }

    }

}

/*
 * File helpers that delete a path, resolve the internal files directory, and build timestamped PNG
 * paths that bitmaps are written to. They also join the lines of a reader into one buffer.
 * saveProfileBitmap takes its target from makeOutputFile, which checks the internal files
 * directory first. saveBitmapCopy writes instead under an OrlandoImages folder in the external
 * cache directory. Caught errors are passed to OHCLogger or swallowed, so callers see null or
 * false rather than those exceptions.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FilesHelper {

    private static final String TAG = FilesHelper.class.getSimpleName();

    /**
     * Returns false both when the path does not exist and when the deletion fails.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static String getFilesDirectory(Context context) {
        // The trailing slash lets callers append a file name directly.
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * Returns a path only; nothing is created on disk until a stream is opened on it. Returns null
     * when the existing directory is not writable.
     */
    public static File makeOutputFile(Context context) {
        File directory = new File(getFilesDirectory(context));

        if (!directory.exists()) {
            try {
                directory.mkdirs();
            } catch (Exception e) {
                OHCLogger.e(TAG,
                        "makeOutputFile unable to create directory " + directory + ": " + e);
                return null;
            }
        } else {
            if (!directory.canWrite()) {
                OHCLogger.e(TAG, "makeOutputFile does not have write permission for directory: "
                        + directory);
                return null;
            }
        }

        Calendar cal = Calendar.getInstance();
        // The name is precise to the second and uses a 12-hour hour with no AM/PM marker. Two
        // calls in the same second, or exactly twelve hours apart, therefore yield the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss");
        String format = sdf.format(cal.getTime());
        String outputFileName = format.concat(".png");

        try {
            File outputFile = new File(getFilesDirectory(context),
                    outputFileName);
            return outputFile;
        } catch (Exception e) {
            OHCLogger.e(TAG,
                    "Camera makeOutputFile unable to create temp file in " + directory + ": " + e);
            return null;
        }
    }


    /**
     * Lines are joined with no separator, so line breaks are lost. A null reader returns null, and
     * the reader is left open for the caller.
     */
    public static StringBuffer readBufferedReader(BufferedReader bufferedReader) throws IOException {
        String tempLine;
        StringBuffer sb = null;
        if (bufferedReader != null) {
            sb = new StringBuffer();
            tempLine = bufferedReader.readLine();
            while (tempLine != null) {
                sb.append(tempLine);
                tempLine = bufferedReader.readLine();
            }
        }
        return sb;
    }

    public static void saveBitmapCopy(Context context, Bitmap bitmap) {
        Calendar cal = Calendar.getInstance();
        // Adding milliseconds to the name separates calls made within the same second. An existing
        // file with the same name is deleted before writing.
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss_SSS");
        String format = sdf.format(cal.getTime());
        String outputFileName = format.concat(".png");
        FileOutputStream outputStream = null;
        File directory = new File(context.getExternalCacheDir() + "/OrlandoImages");
        String savedPath = String.valueOf(context.getExternalCacheDir());
        try {
            if (!directory.exists() || !directory.isDirectory()) {
                new File(savedPath + "/OrlandoImages" + "/").mkdirs();
            }
            File outputFile = new File(
                    new File(savedPath + "/OrlandoImages" + "/"), outputFileName);
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            outputStream = new FileOutputStream((outputFile));
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
        } finally {
            // Closes the stream when an exception skipped the close above; closing an already
            // closed FileOutputStream has no effect.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    OHCLogger.e(TAG, "Bitmap Save IOException :" + e);
                }
            }
        }
    }


    /**
     * Writes the bitmap as PNG to a fresh path from makeOutputFile and returns that File. Returns
     * null after a FileNotFoundException or IOException. The caller owns the returned file.
     */
    public static File saveProfileBitmap(Context context, Bitmap compressedBitmap) {
        File picFile = makeOutputFile(context);

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(picFile);
            compressedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            return picFile;
        } catch (final FileNotFoundException ex) {
            OHCLogger.e(TAG, "Camera FileNotFoundException :" + ex);
        } catch (final IOException ex) {
            OHCLogger.e(TAG, "Camera IOException :" + ex);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (final IOException ex) {
                OHCLogger.e(TAG, "Camera IOException :" + ex);
            }
        }
        return null;
    }

}

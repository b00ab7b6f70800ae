/*
 * Converts strings and objects to and from byte arrays, using UTF-8 for strings and Java
 * serialization for objects. Caught encoding, IO and class-not-found failures become null results.
 * deserializeObjectProfileData differs from deserializeObject by tolerating a serialVersionUID
 * mismatch. It does so by substituting the current class's descriptor while reading.
 */
package com.philips.cl.di.ohc.kids.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.UnsupportedEncodingException;

public class SerializeHelper {

    private static final String TAG = SerializeHelper.class.getSimpleName();

    /**
     * Method to serialize string type object into byte[]
     *
     * @param sData
     * @return byte[]
     */
    public static byte[] serializeString(String sData) {
        // A null input is encoded as the empty string, so the result is an empty array rather than
        // null.
        byte[] bData = null;

        try {
            if (sData == null)
                sData = "";
            // Every JVM must support UTF-8, so the catch below is not reached in practice.
            bData = sData.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // NOP
        }

        return bData;
    }

    public static String deserializeString(byte[] bData) {
        String sData = null;

        if (bData == null) {
            return sData;
        }

        try {
            sData = new String(bData, "UTF-8");
            // Unescapes backslash-quote pairs, so bytes for a\"b decode as a"b. A string
            // containing \" therefore does not round-trip through serializeString.
            sData = sData.replace("\\\"", "\"");
        } catch (UnsupportedEncodingException e) {
            // NOP
        }

        return sData;
    }

    /**
     * Method to serialize an object into byte[]
     *
     * @param targetObject
     * @return byte[]
     */
    public static byte[] serializeObject(Object targetObject) {
        ObjectOutput out = null;
        byte[] data = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // A non-serializable object raises NotSerializableException, which is an IOException,
            // so it ends in a null result. A null target serializes normally.
            out = new ObjectOutputStream(bos);
            out.writeObject(targetObject);
            // Closing flushes the object stream into bos before its bytes are taken.
            out.close();
            data = bos.toByteArray();
        } catch (IOException e) {
            OHCLogger.v(TAG, "Smiggle serialization error" + e.getStackTrace());
            data = null;
        }

        return data;
    }

    /**
     * Returns null for null input, for a missing class, or for an IO error such as corrupt bytes.
     * A stored serialVersionUID that differs from the current class also fails here, because
     * InvalidClassException is an IOException.
     */
    public static Object deserializeObject(byte[] objectBytes) {
        if (objectBytes == null)
            return null;

        Object targetObject = null;
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(
                    new ByteArrayInputStream(objectBytes));
            targetObject = ois.readObject();
            ois.close();
        } catch (ClassNotFoundException e) {
            OHCLogger.v(TAG, "deserializeObject:: class not found error", e);
            targetObject = null;
        } catch (IOException e) {
            OHCLogger.v(TAG, "deserializeObject:: io error", e);
            targetObject = null;
        }

        return targetObject;
    }

    static String getTag() {
        return TAG;
    }

    public static Object deserializeObjectProfileData(byte[] objectBytes) {
        if (objectBytes == null)
            return null;

        final Object[] targetObject = {null};
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(
                    new ByteArrayInputStream(objectBytes)) {

                // Called for each class descriptor in the stream. If no local class is found, the
                // stream descriptor is returned, reading then fails with ClassNotFoundException,
                // and the result is null. When the serialVersionUIDs differ, the local descriptor
                // is returned, so the version check passes and fields are matched against the
                // current class.
                @Override
                protected ObjectStreamClass readClassDescriptor() throws IOException,
                        ClassNotFoundException {
                    OHCLogger.d(getTag(), "deserializeObject:: readClassDescriptor being called");
                    final ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();
                    Class localClass; // the class in the local JVM that this descriptor represents.

                    try {
                        localClass = Class.forName(resultClassDescriptor.getName());
                    } catch (ClassNotFoundException e) {
                        OHCLogger.e(getTag(), "No local class for " + resultClassDescriptor.getName(), e);
                        return resultClassDescriptor;
                    }

                    final ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);
                    // lookup returns null for classes that are not Serializable, so those keep the
                    // stream descriptor.
                    if (localClassDescriptor != null) { // only if class implements serializable
                        final long localSUID = localClassDescriptor.getSerialVersionUID();
                        final long streamSUID = resultClassDescriptor.getSerialVersionUID();
                        if (streamSUID != localSUID) { // check for serialVersionUID mismatch.
                            return localClassDescriptor;
                        } else {
                            OHCLogger.d(getTag(), "Matching streamSUID and localSUID");
                        }
                    }
                    return resultClassDescriptor;
                }
            };


            // readObject calls the readClassDescriptor override above for each class it meets.
            targetObject[0] = ois.readObject();
            ois.close();
        } catch (ClassNotFoundException e) {
            OHCLogger.v(TAG, "deserializeObject:: class not found error", e);
            targetObject[0] = null;
        } catch (IOException e) {
            OHCLogger.v(TAG, "deserializeObject:: io error", e);
            targetObject[0] = null;
        }

        return targetObject[0];
    }
}

/*
 * Offers two separate AES paths. The first decrypts hex-encoded text with a fixed embedded 16-byte
 * key, and parseJson uses it for a value read from an asset JSON file. The second, encodeString,
 * encrypts text with AES/GCM under a freshly generated 256-bit key and a random 16-byte IV, and
 * stores both Base64-encoded through SharedPreferencesHelper. decryptString reads that key and IV
 * back, so it only decrypts output of the most recent encodeString call. The static key, IV and
 * generator fields are shared across calls and overwritten by each encodeString.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AESUtils {

    static KeyGenerator keyGenerator;
    static SecureRandom random;
    static SecretKey secretKey;
    static byte[] encodedSecretKey;
    /**
     * Filled in place by encodeString on every call, so its contents always belong to the latest
     * generated key.
     */
    static byte[] IV = new byte[16];
    static String secretKeyString;
    byte[] cipherText;

    /**
     * Decrypts a hex-encoded string with the built-in key.
     */
    public static String decrypt(String encrypted) throws Exception {
        // toByte turns each pair of hex digits into one byte, so "4B45" gives {0x4B, 0x45}; the
        // result is read with the platform default charset.
        byte dec[] = decrypt(toByte(encrypted));
        return new String(dec);
    }

    /**
     * Decryption
     */
    private static byte[] decrypt(byte[] encrypted) throws Exception {
        Key key = new SecretKeySpec(keyValue, "AES");
        // Bare "AES" lets the provider pick mode and padding, and init takes no IV, so the input
        // must have been produced with the same default transformation and this key.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * Sixteen bytes make this an AES-128 key.
     */
    private static final byte keyValue[] = new byte[]{'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '0'};
    private static final String HEX = "0123456789ABCDEF";

    private static void appendHex(StringBuffer sb, byte b) {
        // Writes the high nibble, then the low one; masking with 0x0f drops sign extension, so
        // byte -1 becomes "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static byte[] decoderfun(String encodeString) {
        return Base64.decode(encodeString, Base64.DEFAULT);
    }

    public static String decryptString(byte[] encodedData, Context mContext) {
        try {
            Cipher decrypCipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Any failure, such as missing stored values or a wrong key, ends in the catch below
            // and yields null.
            SecretKeySpec sk = new SecretKeySpec(decoderfun(SharedPreferencesHelper.getInstance(mContext).getSecKey()), "AES");

            byte[] IVFromDB = decoderfun(SharedPreferencesHelper.getInstance(mContext).getIV());

            decrypCipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(IVFromDB));

            // GCM checks the authentication tag that encrypt appended, so altered data throws
            // instead of returning text.
            byte[] descString = decrypCipher.doFinal(encodedData);
            return new String(descString);

        } catch (Exception ex) {
            return null;
        }
    }

    public static String encodeString(String endcodeString, Context mContext) {
        String encodedData2 = null;
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            //NOP
        }
        // The stored key is replaced before encrypting, so data from earlier calls no longer
        // decrypts with decryptString.
        keyGenerator.init(256);
        secretKey = keyGenerator.generateKey();
        encodedSecretKey = secretKey.getEncoded();

        secretKeyString = encoderfun(encodedSecretKey);
        SharedPreferencesHelper.getInstance(mContext).setSecKey(secretKeyString);

        random = new SecureRandom();

        random.nextBytes(IV);

        try {
            // Trimming means decryption returns the text without leading or trailing whitespace;
            // if encryption throws, null is returned.
            encodedData2 = encoderfun(encrypt(endcodeString.trim().getBytes(), secretKey, IV));
            SharedPreferencesHelper.getInstance(mContext).setNewEncryption(true);
            // The flag and IV are stored only after encryption succeeds, while the key was already
            // stored above.
            SharedPreferencesHelper.getInstance(mContext).setIV(encoderfun(IV));

        } catch (Exception ex) {
            //NOP
        }
        return encodedData2;
    }

    public static String encoderfun(byte[] encodedValue) {

        // DEFAULT flags insert line breaks, which decoderfun tolerates when decoding.
        return Base64.encodeToString(encodedValue, Base64.DEFAULT);

    }

    public static byte[] encrypt(byte[] plainData, SecretKey secretKey, byte[] IV) throws Exception {
        Cipher encryptionCipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec sk = new SecretKeySpec(secretKey.getEncoded(), "AES");
        encryptionCipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(IV));
        byte[] encrypted = encryptionCipher.doFinal(plainData);
        return encrypted;
    }

    private static byte[] getRawKey() throws Exception {
        // The algorithm string does not affect getEncoded, which returns the embedded key bytes.
        SecretKey key = new SecretKeySpec(keyValue, "AES/GCM/NoPadding");
        byte[] raw = key.getEncoded();
        return raw;
    }

    /**
     * Reads a JSON file from the assets and decrypts the value stored under the given key.
     */
    public static String parseJson(Context mApplicationContext, String jsonString, String jsonKey) throws Exception {
        InputStream is;
        String json = null;
        try {
            is = mApplicationContext.getApplicationContext().getAssets().open(jsonString);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            //NOP
        }
        JSONObject object = null;
        try {
            // If reading the asset failed, json is null and this throws, leaving object null.
            object = new JSONObject(json);
        } catch (Exception e) {
            //NOP
        }
        String encryptedEmail = null;
        try {
            if (null != object) {
                encryptedEmail = object.getString(jsonKey);
            }
        } catch (Exception e) {
            //NOP
        }
        // A missing file or key leaves encryptedEmail null, so the failure reaches the caller as
        // an exception from decrypt.
        String emailValue = decrypt(encryptedEmail);
        return emailValue;
    }

    public static byte[] toByte(String hexString) {
        // An odd trailing digit is ignored, so "ABC" gives one byte from "AB"; non-hex digits
        // throw NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    /**
     * Convert the byte array to HEX string.
     */
    public static String toHex(byte[] buf) {
        if (buf == null) {
            // Both null and an empty array give an empty string.
            return "";
        }

        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }
}

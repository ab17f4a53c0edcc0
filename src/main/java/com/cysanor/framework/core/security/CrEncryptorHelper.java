/*
 * Bridges the ROT13 and AES helpers. A key stored in ROT13 form is rotated back and used to
 * Base64-decode and AES-decrypt a string. A debug-only logger prints the rotated form of a key and
 * the Base64 AES encryption of some data under that key. With includeNonLetters true, or a key of
 * letters only, rotating the logged key back gives the original key.
 */
package com.cysanor.framework.core.security;

import android.util.Log;

import com.cysanor.framework.Constants;

import java.io.UnsupportedEncodingException;

public class CrEncryptorHelper {

    public static final String TAG = "CrEncryptor";

    /**
     * Uses false, so any non-letters are dropped from the logged rotated key.
     */
    public static void logEncryptionWithRot13KeyAndBase64String(String key, String data) {
        logEncryptionWithRot13KeyAndBase64String(key, data, false);
    }

    public static void logEncryptionWithRot13KeyAndBase64String(String key, String data,
                                                               boolean includeNonLetters) {

        if (Constants.DEBUG) {
            Log.d(TAG, "encrypted rot13key = " + CrEncryptorCipher.rot13(key,
                    includeNonLetters));
        }

        if (Constants.DEBUG) {
            try {
                Log.d(TAG, "encrypted base64key = " +
                        CrEncryptorAES.encryptStringBase64(key, data));
            } catch (UnsupportedEncodingException e) {
                if (Constants.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Deprecated
    public static String decryptWithEncryptedRot13KeyAndEncryptedBase64String(
            String rot13EncryptedKey, String base64RawEncryptedData) {

        return decryptWithEncryptedRot13KeyAndEncryptedBase64String(rot13EncryptedKey,
                base64RawEncryptedData, false);
    }

    public static String decryptWithEncryptedRot13KeyAndEncryptedBase64String(
            String rot13EncryptedKey, String base64RawEncryptedData, boolean includeNonLetters) {

        try {
            // The key is rotated back before decryption; with includeNonLetters false, a stored
            // key "No1p" becomes "Abc", losing the digit.
            return CrEncryptorAES.decryptStringBase64(CrEncryptorCipher.rot13(rot13EncryptedKey,
                    includeNonLetters), base64RawEncryptedData);

        } catch (UnsupportedEncodingException e) {
            if (Constants.DEBUG) {
                e.printStackTrace();
            }

        } catch (IllegalStateException e) {
            if (Constants.DEBUG) {
                e.printStackTrace();
            }
        }

        // Reached only after a caught exception; decryptStringBase64 can itself return null for
        // null or invalid Base64 input.
        return "";
    }
}

package com.cysanor.framework.core.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class to do AES encryption and decryption
 */
public class CrEncryptorAES {

    /**
     * This method will encrypt the data String with the given key, encode
     * it to Base64 and URL-encode the result.
     * @param key key to encrypt with
     * @param text data to encrypt
     * @return encoded and encrypted data
     * @throws UnsupportedEncodingException
     */
    public static String encryptStringBase64URLEncode(String key, String text) throws UnsupportedEncodingException {

        SecretKeySpec cryptoKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

        Cipher cipher = null;
        IvParameterSpec ivSpec = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] ivBytes = new byte[cipher.getBlockSize()];
            ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, cryptoKey, ivSpec);
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (InvalidKeyException e) {
        } catch (InvalidAlgorithmParameterException e) {
        }

        byte[] encrypted = new byte[cipher.getBlockSize()];

        if (cipher != null) {
            try {
                encrypted = cipher.doFinal(text.getBytes("UTF-8"));
            } catch (IllegalBlockSizeException e) {
            } catch (BadPaddingException e) {
            }

            return URLEncoder.encode(Base64.encodeToString(encrypted,Base64.NO_PADDING),"UTF-8");
        }

        return URLEncoder.encode(Base64.encodeToString(encrypted,Base64.NO_PADDING),"UTF-8");
    }

    /**
     * This method will encrypt the data String with the given key and encode
     * it to Base64.
     * @param key key to encrypt with
     * @param text data to encrypt
     * @return encoded and encrypted data
     * @throws UnsupportedEncodingException
     */
    public static String encryptStringBase64(String key, String text) throws UnsupportedEncodingException {

        SecretKeySpec cryptoKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

        Cipher cipher = null;
        IvParameterSpec ivSpec = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] ivBytes = new byte[cipher.getBlockSize()];
            ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, cryptoKey, ivSpec);
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (InvalidKeyException e) {
        } catch (InvalidAlgorithmParameterException e) {
        }

        byte[] encrypted = new byte[cipher.getBlockSize()];

        if (cipher != null) {
            try {
                encrypted = cipher.doFinal(text.getBytes("UTF-8"));
            } catch (IllegalBlockSizeException e) {
            } catch (BadPaddingException e) {
            }
        }

        if (encrypted == null) {
            return null;
        }

        return Base64.encodeToString(encrypted,Base64.NO_PADDING);
    }

    /**
     * This method will decode the given data and decrypt it with the give key
     * @param key key to decrypt with
     * @param base64EncryptedText data to decrypt and decode
     * @return decoded and decrypted data
     * @throws UnsupportedEncodingException
     * @throws IllegalArgumentException
     */
    public static String decryptStringBase64(String key, String base64EncryptedText)
            throws UnsupportedEncodingException, IllegalArgumentException {

        if (base64EncryptedText == null) {
            return null;
        }

        byte[] encrypted;

        try {
            encrypted = Base64.decode(base64EncryptedText,Base64.NO_PADDING);
        } catch (IllegalArgumentException e) {
            return null;
        }

        if (encrypted == null) {
            return null;
        }

        SecretKeySpec cryptoKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

        Cipher cipher = null;
        IvParameterSpec ivSpec = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] ivBytes = new byte[cipher.getBlockSize()];
            ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, cryptoKey, ivSpec);
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (InvalidKeyException e) {
        } catch (InvalidAlgorithmParameterException e) {
        }

        byte[] decrypted = new byte[] {};

        if (cipher != null) {
            try {
                decrypted = cipher.doFinal(encrypted);
            } catch (IllegalBlockSizeException e) {
            } catch (BadPaddingException e) {
            }

            return new String(decrypted, "UTF-8");
        }

        return new String(decrypted, "UTF-8");
    }

}

/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS7 padding, and carries the
 * ciphertext as Base64 text without '=' padding. Each of the three methods builds its own key and
 * cipher from the given key string, so they share no state and can be called in any order. Text
 * from encrypt goes straight back through decrypt with the same key. Text from encryptAndUrlEncode
 * must be URL-decoded first.
 */
package security

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    /**
     * Returns null for a null input, or for text that Base64 decoding rejects with
     * IllegalArgumentException. Otherwise it returns the decrypted bytes read as UTF-8.
     */
    fun decrypt(key: String, encryptedBase64: String?): String? {
        if (encryptedBase64 == null) {
            return null
        }

        var encryptedBytes: ByteArray? = null
        try {
            encryptedBytes = Base64.decode(encryptedBase64, Base64.NO_PADDING)
            if (encryptedBytes == null) {
                return null
            }
        } catch (e: IllegalArgumentException) {
            return null
        }

        val utf8 = Charset.forName("UTF-8")
        // The key string's UTF-8 bytes are the raw AES key, so their count picks the key size. A
        // 16-character ASCII key gives 16 bytes and AES-128; a 32-character one gives AES-256.
        val keyBytes = key.toByteArray(utf8)
        val sKey = SecretKeySpec(keyBytes, "AES")

        var cipher: Cipher? = null
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // All-zero IV, one block long
            val iv = IvParameterSpec(ByteArray(cipher!!.blockSize))
            cipher.init(Cipher.DECRYPT_MODE, sKey, iv)
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: NoSuchPaddingException) {
        } catch (e: InvalidKeyException) {
        } catch (e: InvalidAlgorithmParameterException) {
        }

        var decryptedBytes = ByteArray(0)
        if (cipher != null) {
            try {
                decryptedBytes = cipher.doFinal(encryptedBytes)
            } catch (e: IllegalBlockSizeException) {
            } catch (e: BadPaddingException) {
            }

        }
        return String(decryptedBytes, Charset.forName("UTF-8"))
    }

    fun encrypt(key: String, message: String): String? {
        val utf8 = Charset.forName("UTF-8")
        val keyBytes = key.toByteArray(utf8)
        val sKey = SecretKeySpec(keyBytes, "AES")

        var cipher: Cipher? = null
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // All-zero IV, one block long
            val iv = IvParameterSpec(ByteArray(cipher!!.blockSize))
            cipher.init(Cipher.ENCRYPT_MODE, sKey, iv)
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: NoSuchPaddingException) {
        } catch (e: InvalidKeyException) {
        } catch (e: InvalidAlgorithmParameterException) {
        }

        var encrypted: ByteArray? = ByteArray(cipher!!.blockSize)
        try {
            val msg = message.toByteArray(Charset.forName("UTF-8"))
            // PKCS7 always pads up to the next 16-byte block. A 5-byte message encrypts to 16
            // bytes and a 16-byte message to 32, which Base64 without padding writes as 22 and 43
            // characters.
            encrypted = cipher.doFinal(msg)
        } catch (e: IllegalBlockSizeException) {
        } catch (e: BadPaddingException) {
        }

        return if (encrypted != null)
            Base64.encodeToString(encrypted, Base64.NO_PADDING)
        else
            null
    }

    @Throws(UnsupportedEncodingException::class)
    fun encryptAndUrlEncode(key: String, message: String): String {
        val utf8 = Charset.forName("UTF-8")
        val keyBytes = key.toByteArray(utf8)
        val sKey = SecretKeySpec(keyBytes, "AES")

        var cipher: Cipher? = null
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // All-zero IV, one block long
            val iv = IvParameterSpec(ByteArray(cipher!!.blockSize))
            cipher.init(Cipher.ENCRYPT_MODE, sKey, iv)
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: NoSuchPaddingException) {
        } catch (e: InvalidKeyException) {
        } catch (e: InvalidAlgorithmParameterException) {
        }

        var encrypted = ByteArray(cipher!!.blockSize)
        try {
            val msg = message.toByteArray(Charset.forName("UTF-8"))
            encrypted = cipher.doFinal(msg)
        } catch (e: IllegalBlockSizeException) {
        } catch (e: BadPaddingException) {
        }

        // URL encoding turns Base64's '+' and '/' into %2B and %2F so the ciphertext can sit in a
        // query string. The declared UnsupportedEncodingException belongs to this call.
        return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_PADDING), "UTF-8")
    }
}

/*
 * Turns data into URL-safe Base64 ciphertext. encryptRSA encrypts bytes under an RSA public key.
 * encryptAES gzips a string and then encrypts it under a caller-supplied AES key, such as the
 * random 32-byte key that generateKey returns. getCipher instead derives its AES key from a
 * package string, so one string always gives matching encrypt and decrypt ciphers.
 */
package com.daltedex.usage;

import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

class EncodeUtil {

    /**
     * These are the same values as Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE, so either can be
     * passed as getCipher's flag.
     */
    static final int ENCRYPT_MODE = 1;
    static final int DECRYPT_MODE = 2;

	/** rsa algorithm */
	static String encryptRSA(final byte[] data, final String key) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(key, Base64.URL_SAFE));
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey pubKey = keyFactory.generatePublic(x509EncodedKeySpec);

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		// PKCS#1 v1.5 padding caps the input at the key length in bytes minus 11, e.g. 245 bytes
		// for a 2048-bit key; longer data throws IllegalBlockSizeException.
		byte[] result = cipher.doFinal(data);

		return Base64.encodeToString(result, Base64.URL_SAFE);
	}

	/** Gzips the UTF-8 bytes of the data, then encrypts them with AES. */
	static String encryptAES(final String data, byte[] key_bytes) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException, IOException {
    	SecretKeySpec aesKey = new SecretKeySpec(key_bytes, "AES");
    	Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    	// Init runs before compression, so a key that is not 16, 24 or 32 bytes long fails with
    	// InvalidKeyException before any data is touched.
    	aesCipher.init(Cipher.ENCRYPT_MODE, aesKey);
		byte[] source = null;
		byte[] cipherText = null;
		cipherText = data.getBytes();
		GZIPOutputStream gzin = null;
		ByteArrayOutputStream bout = null;
		try {
			source = data.getBytes("UTF-8");
			bout = new ByteArrayOutputStream();
			gzin = new GZIPOutputStream(bout);
			gzin.write(source);
			// finish writes the gzip trailer into bout; calling toByteArray before it would return
			// a truncated stream.
			gzin.finish();
			bout.flush();
			cipherText = bout.toByteArray();
		} finally {
			try {
				if (bout != null) {
					bout.close();
				}
				if (gzin != null) {
					gzin.close();
				}
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}

		// PKCS5 padding rounds up to the next 16-byte block, e.g. 40 gzipped bytes encrypt to 48.
		byte[] encryptedBytes = aesCipher.doFinal(cipherText);
		return Base64.encodeToString(encryptedBytes, Base64.URL_SAFE);
	}

	static byte[] generateKey() throws NoSuchAlgorithmException {
		UUID idOne = UUID.randomUUID();
		String input = idOne.toString();
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.update(input.getBytes());
		// SHA-256 of a random UUID string always yields 32 bytes, with a new value on every call.
		byte[] keyBytes = digest.digest();
		return keyBytes;
	}

    private static byte[] generateLocalKey(String pkg) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(pkg.getBytes());
        return digest.digest();
    }

    static Cipher getCipher(String pkg, int flag) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        byte[] key = generateLocalKey(pkg);
        SecretKeySpec mAesKey= new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(flag, mAesKey);
        return cipher;
    }
}

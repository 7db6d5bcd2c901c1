/*
 * Stand-in for the wallet's upload cipher, whose key comes from the wallet server's session
 * (billing; not rebuilt): it encrypts with a DESede key made for this process.
 */
package com.evvinia.sdkwallet.upload;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class CipherUtil {
    private static CipherUtil instance;
    private final SecretKey key;

    private CipherUtil() throws GeneralSecurityException {
        key = KeyGenerator.getInstance("DESede").generateKey();
    }

    public static synchronized CipherUtil getInstance() throws GeneralSecurityException {
        if (instance == null) {
            instance = new CipherUtil();
        }
        return instance;
    }

    /**
     * @param transformation e.g. "DESede/ECB/NoPadding"; with NoPadding the data must be a
     *                       multiple of 8 bytes
     */
    public byte[] encrypt(byte[] data, String transformation) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}

/*
 * Stand-in for the wallet's card-password encryption, whose keys the wallet server issues
 * (billing; not rebuilt): it encrypts the password and card number with a DESede key made for
 * this call.
 */
package com.evvinia.sdkwallet.upload;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class CryptoUtils {

    /**
     * @return [0] the key in hex, [1] the encrypted "password_cardNo" in hex
     */
    public static String[] encrypt(String pwd, String cardNo) throws GeneralSecurityException {
        SecretKey key = KeyGenerator.getInstance("DESede").generateKey();
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal((pwd + "_" + cardNo).getBytes(StandardCharsets.UTF_8));
        return new String[]{HexUtil.bytesToHex(key.getEncoded()), HexUtil.bytesToHex(encrypted)};
    }
}

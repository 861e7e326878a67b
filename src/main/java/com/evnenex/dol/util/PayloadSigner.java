package com.evnenex.dol.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request payloads: the hex HMAC-SHA256 of the data under the key.
 */
public class PayloadSigner {

    public static String sign(byte[] data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] keyBytes = (key == null ? "" : key).getBytes("UTF-8");
            // HMAC pads the key with zero bytes, so an empty key signs as one zero byte (SecretKeySpec refuses an empty one)
            mac.init(new SecretKeySpec(keyBytes.length == 0 ? new byte[1] : keyBytes, "HmacSHA256"));
            byte[] digest = mac.doFinal(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.zalsalia.whisperlink.util;

import com.zalsalia.whisperlink.transport.EncryptionException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A set of methods for generating Message Authentication Codes (MACs) and for
 * base64 encoding/decoding data.
 */
public class EncryptionUtil {

    public static final String TAG = "EncryptionUtil";

    /** The fallback secure random algorithm: "SHA1PRNG" */
    public static final String DEFAULT_RAND_ALGORITHM = "SHA1PRNG";

    @Deprecated
    public static final String NATIVE_RAND_ALGORITHM = "NativePRNG";

    /**
     * Standard base64 alphabet; a character's index is its 6-bit value.
     */
    public static final String base64code = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Built at class load, before the random generator is set up.
     */
    public static int[] reverseBase64code = buildReverseBase64code();

    public static Random randomGenerator;

    static {
        initializeRandomGenerator();
    }

    /**
     * Returns the inverse table of base64code lookup.
     * For every character from 0 to z it returns the index of that character in base64code lookup table.
     * If there's no such character, the value is 0.
     *
     * @return reverse base64code lookup table.
     */
    public static int[] buildReverseBase64code() {
        // Size 123 covers indexes up to 'z', the highest alphabet character.
        int[] reverseArray = new int[123];

        for (int i = 0; i < 64; i++) {
            // Characters outside the alphabet but at most 'z' map to 0 and decode silently as 'A'.
            reverseArray[base64code.charAt(i)] = i;
        }
        return reverseArray;
    }

    /**
     * Returns a byte array generated from a base64 endoded string
     * @param base64 representation of an encoded string
     * @return byte array representing the decoded base64 string
     * @throws EncryptionException if the string is too short or holds an illegal character
     */
    public static byte[] base64Decode(String base64) throws EncryptionException {
        byte[] outBytes = null;
        int fullLength;
        int outLength;
        int lastGroupBytes;
        int significantBits;

        // Under four characters cannot hold a full group and is rejected.
        if (null == base64 || base64.length() < 4) {
            throw new EncryptionException("Encoded String too short");
        }

        // Each 4 characters give 3 bytes; for example "TWE=" gives 3, cut to 2 by padding.
        fullLength = (base64.length() / 4) * 3;
        outLength = fullLength;
        lastGroupBytes = 0;

        // Padding shortens the output; the last group then holds one or two bytes
        if (base64.charAt(base64.length() - 1) == '=') {
            if (base64.charAt(base64.length() - 2) == '=') {
                outLength = fullLength - 2;
                lastGroupBytes = 1;
            } else {
                outLength = fullLength - 1;
                lastGroupBytes = 2;
            }
        }

        outBytes = new byte[outLength];

        try {
            int i = 0;
            int n = 0;
            // Full groups only; a padded final group is handled below.
            for (; n < outLength - lastGroupBytes; n += 3) {
                significantBits = (reverseBase64code[base64.charAt(i++)] << 18) +
                                  (reverseBase64code[base64.charAt(i++)] << 12) +
                                  (reverseBase64code[base64.charAt(i++)] << 6) +
                                  reverseBase64code[base64.charAt(i++)];

                outBytes[n] = (byte)((significantBits >> 16) & 0xff);
                outBytes[n + 1] = (byte)((significantBits >> 8) & 0xff);
                outBytes[n + 2] = (byte)((significantBits) & 0xff);
            }

            if (outLength != fullLength) {
                significantBits = (reverseBase64code[base64.charAt(i++)] << 18) +
                                  (reverseBase64code[base64.charAt(i++)] << 12);

                if (lastGroupBytes == 2) {
                    significantBits += reverseBase64code[base64.charAt(i)] << 6;
                }

                // With one '=' this yields 2 bytes, with two '=' it yields 1.
                outBytes[n] = (byte)((significantBits >> 16) & 0xff);

                if ((n + 1) < outLength) {
                    outBytes[n + 1] = (byte)((significantBits >> 8) & 0xff);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.error(TAG, "Illegal base64 character (something over 'z') found while decoding");
            throw new EncryptionException("Illegal encoding character in base64 string to decode");
        }
        return outBytes;
    }

    /**
     * Base64 encode
     *
     * @param bytes  bytes to be base64 encoded
     * @return string data bytes
     */
    public static String base64Encode(byte[] bytes) {
        String returnValue = null;
        byte[] byteArray;
        // For example 4 bytes gives remainder 1 and padding 2, producing 8 characters ending in
        // "==".
        int paddingCount = (3 - (bytes.length % 3));

        if (paddingCount == 3) {
            paddingCount = 0;
        }
        // The array excludes padding characters, which are appended as a string later.
        byteArray = new byte[ (int)Math.ceil(bytes.length / 3.0d) * 4 - paddingCount];

        int i = 0;
        int j = 0;
        // Strict less-than leaves 1 to 3 bytes for the final call even when the length is a
        // multiple of 3.
        for (; i < bytes.length - 3; i += 3, j += 4) {
            base64EncodeGroup(bytes, i, 3, byteArray, j);
        }

        // Last group of up to three bytes
        base64EncodeGroup(bytes, i, bytes.length - i, byteArray, j);

        try {
            // Base64 output is ASCII, so UTF8 decoding does not change it.
            returnValue = new String(byteArray, "UTF8") + "==".substring(0, paddingCount);
        } catch (UnsupportedEncodingException e) {
            Log.error(TAG, e.toString());
        }
        return returnValue;
    }

    /**
     * Encodes len (1 to 3) bytes from src at srcOff into len + 1 base64 characters at dstOff,
     * without padding.
     */
    private static void base64EncodeGroup(byte[] src, int srcOff, int len, byte[] dst, int dstOff) {
        int bits = (src[srcOff] & 0xff) << 16;
        if (len > 1) {
            bits |= (src[srcOff + 1] & 0xff) << 8;
        }
        if (len > 2) {
            bits |= src[srcOff + 2] & 0xff;
        }
        for (int k = 0; k <= len; k++) {
            dst[dstOff + k] = (byte) base64code.charAt((bits >> (18 - 6 * k)) & 0x3f);
        }
    }

    /**
     * Generates an MAC for the given data and signing key.
     * @param data The raw data to hash.
     * @param key The signing key.
     * @param algorithm The MAC algorithm, or null for HmacSHA256.
     * @throws EncryptionException If a MAC cannot be generated for the given data/algorithm/key
     * @return The MAC digest
     */
    public static String hmacEncrypt(byte[] data, byte[] key, String algorithm) throws EncryptionException {
        // Null selects HmacSHA256.
        if (algorithm == null) {
            algorithm = "HmacSHA256";
        }

        SecretKeySpec signingKey = new SecretKeySpec(key, algorithm);

        Mac mac;

        try {
            mac = Mac.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new EncryptionException(e);
        }

        try {
            mac.init(signingKey);
        } catch (InvalidKeyException e) {
            throw new EncryptionException(e);
        }

        byte[] digest = mac.doFinal(data);

        return base64Encode(digest);
    }

    /**
     * Generates an MAC for the given data strings and signing key, using the default algorithm.
     * @param dataBundle The raw data strings to hash.
     * @param dataSalt The salt, or 0 for none.
     * @param key The signing key.
     * @throws EncryptionException If a MAC cannot be generated for the given data/algorithm/key
     * @return The MAC digest
     */
    public static String hmacEncrypt(String[] dataBundle, long dataSalt, byte[] key) throws EncryptionException {
        return hmacEncrypt(dataBundle, dataSalt, key, null);
    }

    /**
     * Generates an MAC for the given data strings and signing key.
     * @param dataBundle The raw data strings to hash.
     * @param dataSalt The salt, or 0 for none.
     * @param key The signing key.
     * @param algorithm The MAC algorithm, or null for HmacSHA256.
     * @throws EncryptionException If a MAC cannot be generated for the given data/algorithm/key
     * @return The MAC digest
     */
    public static String hmacEncrypt(String[] dataBundle, long dataSalt, byte[] key, String algorithm) throws EncryptionException {
        if (algorithm == null) {
            algorithm = "HmacSHA256";
        }

        byte[] paddingArray = null;
        // A zero salt adds no bytes, so salt 0 and no salt give the same MAC.
        if (dataSalt != 0) {
            // Big-endian: salt 1 becomes seven 0 bytes then 1.
            paddingArray = new byte[] {(byte) (dataSalt >>> 56),
                                       (byte) (dataSalt >>> 48),
                                       (byte) (dataSalt >>> 40),
                                       (byte) (dataSalt >>> 32),
                                       (byte) (dataSalt >>> 24),
                                       (byte) (dataSalt >>> 16),
                                       (byte) (dataSalt >>> 8),
                                       (byte) dataSalt
                                      };
        }

        SecretKeySpec signingKey = new SecretKeySpec(key, algorithm);

        Mac mac;

        try {
            mac = Mac.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new EncryptionException(e);
        }

        try {
            mac.init(signingKey);
        } catch (InvalidKeyException e) {
            throw new EncryptionException(e);
        }

        if (dataSalt != 0) {
            mac.update(paddingArray);
        }

        // Null entries are skipped; strings are fed back to back with no separator, so {"ab","c"}
        // and {"a","bc"} collide.
        for (String data : dataBundle) {
            if (data != null) {
                try {
                    mac.update(data.getBytes("UTF-8"));
                } catch (IllegalStateException e) {
                    throw new EncryptionException(e);
                } catch (UnsupportedEncodingException e) {
                    throw new EncryptionException(e);
                }
            }
        }

        byte[] digest = mac.doFinal();
        return base64Encode(digest);
    }

    /**
     * Tries NativePRNG, then SHA1PRNG, then the platform default, so randomGenerator is never left
     * null.
     */
    public static void initializeRandomGenerator() {
        try {
            randomGenerator = SecureRandom.getInstance(NATIVE_RAND_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Log.warning(TAG, String.format("No random generator algorithm %s available, fall back to %s", NATIVE_RAND_ALGORITHM, DEFAULT_RAND_ALGORITHM));
            try {
                randomGenerator = SecureRandom.getInstance(DEFAULT_RAND_ALGORITHM);
            } catch (NoSuchAlgorithmException e1) {
                Log.error(TAG, String.format("No default random generator algorithm %s, security may be compromised", DEFAULT_RAND_ALGORITHM));
                // fall back to the platform default generator
                randomGenerator = new SecureRandom();
            }
        }
    }

    /**
     * Obfuscates a string, with no guarantee of a one-to-one correspondence between the input
     * string and the output string.
     *
     * @param str The input string
     * @return The output string
     */
    @Deprecated
    public static String oneWayHash(String str) {
        try {
            return oneWayHash(str, 0);
        } catch (EncryptionException e) {
            // On failure returns a random value, so the output is not repeatable for the same
            // input.
            return base64Encode(String.valueOf(randomGenerator.nextLong()).getBytes());
        }
    }

    /**
     * Obfuscates a string, with no guarantee of a one-to-one correspondence between the input
     * string and the output string.
     *
     * @param str The input string
     * @param salt The salt used for generating the one way hash
     * @return The output string
     * @throws EncryptionException If a one way hash cannot be generated for the given data
     */
    @Deprecated
    public static String oneWayHash(String str, long salt) throws EncryptionException {
        return oneWayHash(new String[] { str }, salt);
    }

    /**
     * Obfuscates strings, with no guarantee of a one-to-one correspondence between the input
     * strings and the output string.
     *
     * @param dataBundle The input strings
     * @param salt The salt used for generating the one way hash
     * @return The output string
     * @throws EncryptionException If a one way hash cannot be generated for the given data
     */
    @Deprecated
    public static String oneWayHash(String[] dataBundle, long salt) throws EncryptionException {
        if ((dataBundle == null) || (dataBundle.length == 0)) {
            throw new EncryptionException(new InvalidParameterException("Cannot hash null data"));
        }

        // The salt becomes the HMAC key in big-endian order, and the call passes salt 0 so no salt
        // is also prepended.
        byte[] key = new byte[] {(byte) (salt >>> 56),
                                 (byte) (salt >>> 48),
                                 (byte) (salt >>> 40),
                                 (byte) (salt >>> 32),
                                 (byte) (salt >>> 24),
                                 (byte) (salt >>> 16),
                                 (byte) (salt >>> 8),
                                 (byte) salt
                                };
        return hmacEncrypt(dataBundle, 0, key, null);
    }
}

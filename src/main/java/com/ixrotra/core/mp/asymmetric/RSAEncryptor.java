/*
 * Signs, verifies, encrypts and decrypts text with RSA using JDK providers, taking keys and
 * returning results as Base64 text. Each public method parses its key string anew on every call
 * through the two private key helpers. It converts text with the caller's charset and wraps any
 * failure in a WxyException prefixed with the algorithm type. Encryption and decryption pass
 * through the segmenting doFinal helper. Its block sizes come from overridable getters, so a
 * subclass can change the label, signature algorithm and limits together.
 */
package com.ixrotra.core.mp.asymmetric;

import com.ixrotra.core.sql.exception.WxyException;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA非对称加密算法实现类（JDK 自带实现，1024位密钥）
 * 密钥为 Base64 文本：私钥 PKCS#8，公钥 X.509；签名与密文为 Base64
 */
public class RSAEncryptor implements IAsymmetricEncryptor {

    private static final String KEY_ALGORITHM = "RSA";
    /**
     * 117 bytes is the most plaintext one PKCS#1 v1.5 block can carry with a 1024-bit key: 128 key
     * bytes minus 11 bytes of padding.
     */
    private static final int MAX_ENCRYPT_BLOCK_SIZE = 117;
    /**
     * Every 1024-bit RSA ciphertext block is exactly 128 bytes, so decryption must consume the
     * decoded input in 128-byte steps.
     */
    private static final int MAX_DECRYPT_BLOCK_SIZE = 128;

    protected String getAsymmetricType() {
        return "RSA";
    }

    protected String getSignAlgorithm() {
        return "SHA1WithRSA";
    }

    protected int getMaxEncryptBlockSize() {
        return MAX_ENCRYPT_BLOCK_SIZE;
    }

    protected int getMaxDecryptBlockSize() {
        return MAX_DECRYPT_BLOCK_SIZE;
    }

    @Override
    public String sign(String content, String privateKey, String charset) throws WxyException {
        try {
            Signature signature = Signature.getInstance(getSignAlgorithm());
            signature.initSign(privateKey(privateKey));
            signature.update(content.getBytes(charset));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new WxyException(getAsymmetricType() + "签名失败:" + e.getMessage(), e);
        }
    }

    /**
     * A signature that simply does not match returns false; malformed Base64, key text or an
     * unknown charset raise WxyException instead.
     */
    @Override
    public boolean verify(String content, String sign, String publicKey, String charset) throws WxyException {
        try {
            Signature signature = Signature.getInstance(getSignAlgorithm());
            signature.initVerify(publicKey(publicKey));
            signature.update(content.getBytes(charset));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            throw new WxyException(getAsymmetricType() + "验签失败:" + e.getMessage(), e);
        }
    }

    @Override
    public String encrypt(String content, String publicKey, String charset) throws WxyException {
        try {
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey(publicKey));
            return Base64.getEncoder().encodeToString(doFinal(cipher, content.getBytes(charset), getMaxEncryptBlockSize()));
        } catch (Exception e) {
            throw new WxyException(getAsymmetricType() + "加密失败:" + e.getMessage(), e);
        }
    }

    @Override
    public String decrypt(String content, String privateKey, String charset) throws WxyException {
        try {
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, privateKey(privateKey));
            return new String(doFinal(cipher, Base64.getDecoder().decode(content), getMaxDecryptBlockSize()), charset);
        } catch (Exception e) {
            throw new WxyException(getAsymmetricType() + "解密失败:" + e.getMessage(), e);
        }
    }

    /**
     * 分段加密/解密
     */
    private byte[] doFinal(Cipher cipher, byte[] data, int blockSize) throws Exception {
        // Cipher.doFinal resets the cipher to its initialised state, so one cipher serves every
        // block. For example, 300 plaintext bytes split into chunks of 117, 117 and 66, each
        // becomes a 128-byte block, giving 384 bytes; decrypting those reads three 128-byte
        // blocks. Empty input skips the loop and yields an empty array, so an empty string
        // encrypts to an empty string.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // Math.min shortens the last chunk to the bytes that remain.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    private PrivateKey privateKey(String privateKey) throws Exception {
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
    }

    private PublicKey publicKey(String publicKey) throws Exception {
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
    }
}

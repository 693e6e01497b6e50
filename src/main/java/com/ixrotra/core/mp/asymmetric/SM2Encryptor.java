/*
 * Signs, verifies, encrypts and decrypts text with SM2 through the Bouncy Castle provider, taking
 * keys and returning results as Base64 text. Each public method parses its key string per call
 * through the two private helpers and converts text with the caller's charset. Any failure is
 * wrapped in a WxyException whose message names the step. Unlike RSAEncryptor, encryption and
 * decryption hand the whole byte array to a single doFinal with no block splitting.
 */
package com.ixrotra.core.mp.asymmetric;

import com.ixrotra.core.sql.exception.WxyException;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * SM2非对称加密算法实现类（BouncyCastle，sm2p256v1 曲线）
 * 密钥为 Base64 文本：私钥 PKCS#8，公钥 X.509；签名(SM3withSM2)与密文为 Base64
 */
public class SM2Encryptor implements IAsymmetricEncryptor {

    /**
     * One provider instance is passed to every getInstance call instead of being registered with
     * java.security.Security, so these lookups do not depend on global provider registration.
     */
    private static final Provider PROVIDER = new BouncyCastleProvider();
    private static final String SIGN_ALGORITHM = "SM3withSM2";

    @Override
    public String sign(String content, String privateKey, String charset) throws WxyException {
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHM, PROVIDER);
            signature.initSign(privateKey(privateKey));
            signature.update(content.getBytes(charset));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new WxyException("SM2签名失败:" + e.getMessage(), e);
        }
    }

    /**
     * A non-matching signature returns false; malformed Base64, key text or an unknown charset
     * raise WxyException.
     */
    @Override
    public boolean verify(String content, String sign, String publicKey, String charset) throws WxyException {
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHM, PROVIDER);
            signature.initVerify(publicKey(publicKey));
            signature.update(content.getBytes(charset));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            throw new WxyException("SM2验签失败:" + e.getMessage(), e);
        }
    }

    @Override
    public String encrypt(String content, String publicKey, String charset) throws WxyException {
        try {
            Cipher cipher = Cipher.getInstance("SM2", PROVIDER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey(publicKey));
            return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(charset)));
        } catch (Exception e) {
            throw new WxyException("SM2加密失败:" + e.getMessage(), e);
        }
    }

    @Override
    public String decrypt(String content, String privateKey, String charset) throws WxyException {
        try {
            Cipher cipher = Cipher.getInstance("SM2", PROVIDER);
            cipher.init(Cipher.DECRYPT_MODE, privateKey(privateKey));
            return new String(cipher.doFinal(Base64.getDecoder().decode(content)), charset);
        } catch (Exception e) {
            throw new WxyException("SM2解密失败:" + e.getMessage(), e);
        }
    }

    /**
     * SM2 keys are elliptic-curve keys, so the provider's generic EC key factory decodes both the
     * private and the public form.
     */
    private PrivateKey privateKey(String privateKey) throws Exception {
        return KeyFactory.getInstance("EC", PROVIDER).generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
    }

    private PublicKey publicKey(String publicKey) throws Exception {
        return KeyFactory.getInstance("EC", PROVIDER).generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
    }
}

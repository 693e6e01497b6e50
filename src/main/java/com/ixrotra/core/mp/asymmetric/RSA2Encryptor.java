/*
 * Reuses the RSA encryptor's logic and overrides only the type name, the SHA-256 signature
 * algorithm and the block sizes used to split data.
 */
package com.ixrotra.core.mp.asymmetric;

/**
 * RSA2非对称加密算法实现类
 */
public class RSA2Encryptor extends RSAEncryptor {

    /**
     * Encrypt blocks are 11 bytes smaller than the 256-byte decrypt blocks.
     */
    private static final int MAX_ENCRYPT_BLOCK_SIZE = 245;
    private static final int MAX_DECRYPT_BLOCK_SIZE = 256;

    @Override
    protected String getAsymmetricType() {
        return "RSA2";
    }

    @Override
    protected String getSignAlgorithm() {
        return "SHA256WithRSA";
    }

    @Override
    protected int getMaxDecryptBlockSize() {
        return MAX_DECRYPT_BLOCK_SIZE;
    }

    @Override
    protected int getMaxEncryptBlockSize() {
        return MAX_ENCRYPT_BLOCK_SIZE;
    }
}

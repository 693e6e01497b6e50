/*
 * Round-trips encryption and signing through each asymmetric encryptor the manager knows by name,
 * using freshly generated RSA and SM2 key pairs. It also checks the errors for an unknown type and
 * for an unusable key.
 */
package com.ixrotra.core.mp.asymmetric;

import com.ixrotra.core.sql.exception.WxyException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class AsymmetricManagerTest {

    /**
     * Twenty copies of the phrase (each of the 20 NUL chars is replaced), well over the 500 UTF-8
     * bytes asserted below, so encryption must handle more data than one RSA block holds.
     */
    private static final String TEXT = new String(new char[20]).replace("\0", "非对称加密 asymmetric 测试。");

    private static KeyPair rsa(int size) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(size);
        return generator.generateKeyPair();
    }

    private static KeyPair sm2() throws Exception {
        // The BouncyCastle provider is passed directly, so it does not have to be registered with
        // Security; sm2p256v1 is the SM2 curve.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
        generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        return generator.generateKeyPair();
    }

    private static void roundTrip(String type, KeyPair keyPair) {
        // Keys travel as Base64 of their standard encodings: PKCS#8 for the private key and X.509
        // for the public key.
        String privateKey = Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded());
        String publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        IAsymmetricEncryptor encryptor = AsymmetricManager.getByName(type);

        String cipherText = encryptor.encrypt(TEXT, publicKey, "UTF-8");
        String sign = encryptor.sign(TEXT, privateKey, "UTF-8");

        assertThat(TEXT.getBytes(java.nio.charset.StandardCharsets.UTF_8).length).isGreaterThan(500);
        assertThat(encryptor.decrypt(cipherText, privateKey, "UTF-8")).isEqualTo(TEXT);
        assertThat(encryptor.verify(TEXT, sign, publicKey, "UTF-8")).isTrue();
        // A one-character change must fail verification.
        assertThat(encryptor.verify(TEXT + "!", sign, publicKey, "UTF-8")).isFalse();
    }

    @Test
    void rsaRoundTrip() throws Exception {
        roundTrip("RSA", rsa(1024));
    }

    @Test
    void rsa2RoundTrip() throws Exception {
        roundTrip("RSA2", rsa(2048));
    }

    @Test
    void sm2RoundTrip() throws Exception {
        roundTrip("SM2", sm2());
    }

    @Test
    void unknownTypeNamesTheValidOnes() {
        // The message must name the rejected type and list the valid ones.
        assertThatThrownBy(() -> AsymmetricManager.getByName("DSA"))
                .isInstanceOf(WxyException.class)
                .hasMessageContaining("DSA").hasMessageContaining("RSA、RSA2和SM2");
    }

    @Test
    void badPrivateKeyFails() {
        // Each failure message must name the type whose key could not be read.
        for (String type : new String[]{"RSA", "SM2"}) {
            assertThatThrownBy(() -> AsymmetricManager.getByName(type).sign(TEXT, "not a key", "UTF-8"))
                    .isInstanceOf(WxyException.class)
                    .hasMessageContaining(type);
        }
    }
}

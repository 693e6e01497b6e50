/*
 * Maps an encryption type name to a new encryptor instance on each call, matching RSA, RSA2 and
 * SM2 by exact, case-sensitive comparison.
 */
package com.ixrotra.core.mp.asymmetric;

import com.ixrotra.core.sql.exception.WxyException;
import com.ixrotra.core.mp.utils.MyExceptionUtils;

/**
 * 非对称加密管理器
 */
public class AsymmetricManager {

    public static IAsymmetricEncryptor getByName(String type) throws WxyException {
        if ("RSA".equals(type)) {
            return new RSAEncryptor();
        }
        if ("RSA2".equals(type)) {
            return new RSA2Encryptor();
        }
        if ("SM2".equals(type)) {
            return new SM2Encryptor();
        }
        // Null, lowercase names and any other value all reach this throw.
        throw MyExceptionUtils.wxye("无效的非对称加密类型:[" + type + "]，可选值为：RSA、RSA2和SM2。");
    }

}

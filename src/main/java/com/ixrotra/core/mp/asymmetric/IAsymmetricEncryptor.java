package com.ixrotra.core.mp.asymmetric;

import com.ixrotra.core.sql.exception.WxyException;

/**
 * 非对称加密算法接口
 */
public interface IAsymmetricEncryptor {
    /**
     * 数字签名
     *
     * @param content    签名内容
     * @param privateKey 私钥字符串
     * @param charset    编码
     * @return 返回签名后的字符串
     */
    public String sign(String content, String privateKey, String charset) throws WxyException;

    /**
     * 数字签名校验
     *
     * @param content   原始内容
     * @param sign      签名
     * @param publicKey 公钥
     * @param charset   编码
     * @return true:验签成功。false:验签失败
     */
    public boolean verify(String content, String sign, String publicKey, String charset) throws WxyException;

    /**
     * 加密数据
     *
     * @param content   明文
     * @param publicKey 公钥
     * @param charset   编码
     * @return 密文
     */
    public String encrypt(String content, String publicKey, String charset) throws WxyException;

    /**
     * 解密数据
     *
     * @param content    密文
     * @param privateKey 私钥
     * @param charset    编码
     * @return 明文
     */
    public String decrypt(String content, String privateKey, String charset) throws WxyException;
}

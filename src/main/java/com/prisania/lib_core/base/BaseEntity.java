package com.prisania.lib_core.base;

/**
 * Result of the sign request: the nonce and the signature to send with the next request.
 */
public class BaseEntity implements java.io.Serializable {

    private String nonce_str;
    private String sign;

    public String getNonce_str() {
        return nonce_str;
    }

    public String getSign() {
        return sign;
    }
}

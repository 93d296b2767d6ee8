// Stand-in of the Tencent COS SDK (cloud storage client, not served): a failure on the client side (file, network, credentials).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

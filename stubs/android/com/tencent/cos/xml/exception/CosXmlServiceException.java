// Stand-in of the Tencent COS SDK (cloud storage client, not served): the storage server refused the request.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
    }
}

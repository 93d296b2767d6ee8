// Stand-in of the Tencent COS SDK (cloud storage client, not served): a request's answer.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    /** Where the object can be read. */
    public String accessUrl;
}

// Stand-in of the Tencent COS SDK (cloud storage client, not served): transfer settings (every upload is one PUT here).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() { return new TransferConfig(); }
    }
}

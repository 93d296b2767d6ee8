// Stand-in of the Tencent COS SDK (cloud storage client, not served): the life of a transfer.
package com.tencent.cos.xml.transfer;

public enum TransferState { IN_PROGRESS, COMPLETED, FAILED }

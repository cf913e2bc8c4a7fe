/*
 * Receives the code, message and info array parsed from a server reply.
 */
package com.pelbelia.common.http;

public interface HttpCallback {
    void onSuccess(int code, String msg, String[] info);
}

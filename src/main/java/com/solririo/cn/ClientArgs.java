/*
 * Holds a MatrixClient and its app key together as one final pair.
 */
package com.solririo.cn;

class ClientArgs {
    final MatrixClient client;
    final String appKey;

    ClientArgs(MatrixClient client, String appKey) {
        this.client = client;
        this.appKey = appKey;
    }
}

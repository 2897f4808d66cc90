package com.solririo.cn;

class ClientArgs {
    final MatrixClient client;
    final String value;

    ClientArgs(MatrixClient client, String value) {
        this.client = client;
        this.value = value;
    }
}

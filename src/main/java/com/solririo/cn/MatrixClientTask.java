package com.solririo.cn;

class MatrixClientTask implements Runnable {
    final ClientArgs args;

    MatrixClientTask(ClientArgs args) {
        this.args = args;
    }

    @Override
    public void run() {
        // sharedValue is read when the task runs, not when constructed.
        MatrixClient.access$3200(this.args.client, MatrixClient.sharedValue, this.args.value);
    }
}

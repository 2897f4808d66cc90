package com.solririo.cn;

class MatrixClientTask implements Runnable {
    final ClientArgs args;

    MatrixClientTask(ClientArgs args) {
        this.args = args;
    }

    @Override
    public void run() {
        // appContext is read when the task runs, not when constructed.
        MatrixClient.register(this.args.client, MatrixClient.appContext, this.args.appKey);
    }
}

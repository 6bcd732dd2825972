package jclient;

import feature.clearing.ClearingListener;

/**
 * Defines a background execution that clears the given code on the clearing listener.
 */
class ClearingRunner implements Runnable {

    private final QAHelper                helper;
    private final ClearingListener clearing;
    private final int              code;

    ClearingRunner(QAHelper helper, ClearingListener clearing, int code) {
        this.helper = helper;
        this.clearing = clearing;
        this.code = code;
    }

    @Override
    public void run() {
        // Always clears with 0 and null for the remaining arguments.
        clearing.clear(code, 0, null, null);

    }

}

/*
 * Order observer bound to an order, whose notify and dirty callbacks do nothing.
 */
package jclient;

class SilentNotifier extends OrderObserver {

    @Override public void onNotify() {/*no-op*/}
    @Override public void onDirty() {/*no-op*/}

    private SilentNotifier(Order sink) {
        super(sink, null);
        owner = sink;
    }

    final Order owner;
}

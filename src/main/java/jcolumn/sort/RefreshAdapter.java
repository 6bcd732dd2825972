package jcolumn.sort;

/** On a refresh of the host, runs the subscriber's snapshot check again, unless it stopped. */
class RefreshAdapter implements RefreshListener {

    final SnapshotSubscriber subscriber;

    RefreshAdapter(SnapshotSubscriber subscriber, Object unused) {
        this.subscriber = subscriber;
    }

    @Override
    public void refresh() {
        if (!SnapshotSubscriber.isStopped(subscriber)) {
            SnapshotSubscriber.manager().execute(SnapshotSubscriber.refreshTaskOf(subscriber));
        }
    }
}

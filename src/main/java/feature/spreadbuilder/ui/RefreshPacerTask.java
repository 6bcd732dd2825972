package feature.spreadbuilder.ui;

/**
 * The paced refresh of the detailed spread builder panel: its order's flow line is shown again.
 */
class RefreshPacerTask implements Runnable {

    final DetailedSpreadBuilderPanel owner;

    RefreshPacerTask(DetailedSpreadBuilderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}

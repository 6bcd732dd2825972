package jclient;

/**
 * Defines a starter for the tab panel.
 */
class TabStarter implements Runnable {

    private final TabPanel init;

    TabStarter(TabPanel init) {
        this.init = init;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        TabPanel.start(init);
    }
}

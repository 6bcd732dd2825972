package jclient;

import feature.selector.Feature;

import jutils.ChartUtils;

/**
 * The bar of features of a session: choosing one turns it on, later, on the event thread.
 */
class FeatureBar {
    private final AppContext session;

    FeatureBar(AppContext session) {
        this.session = session;
    }

    void select(Feature feature) {
        ChartUtils.runLater(new FeatureApplyTask(this, feature));
    }

    static AppContext sessionOf(FeatureBar bar) {
        return bar.session;
    }
}

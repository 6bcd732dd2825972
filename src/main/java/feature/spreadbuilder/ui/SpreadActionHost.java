package feature.spreadbuilder.ui;

import feature.spreadbuilder.SpreadBuilder;

/**
 * The panel whose action buttons act on the legs of a spread builder.
 */
class SpreadActionHost {

    private final SpreadBuilder model;

    SpreadActionHost(SpreadBuilder model) {
        this.model = model;
    }

    static SpreadBuilder getModel(SpreadActionHost host) {
        return host.model;
    }
}

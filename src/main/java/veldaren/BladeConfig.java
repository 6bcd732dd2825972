package veldaren;

import obtator.veldaren.LayoutInfo;

/**
 * The configuration of a blade window: the layout it shows.
 */
public class BladeConfig {

    private final LayoutInfo layout;

    public BladeConfig(LayoutInfo layout) {
        this.layout = layout;
    }

    public LayoutInfo getLayout() {
        return layout;
    }
}

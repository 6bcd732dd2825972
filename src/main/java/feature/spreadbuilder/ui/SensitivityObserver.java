package feature.spreadbuilder.ui;

import veldaren.wintab.InputHandler;

/**
 * The input handler of a spread builder panel.
 */
class SensitivityObserver implements InputHandler {

    final SpreadBuilderPanel owner;

    SensitivityObserver(SpreadBuilderPanel owner) {
        this.owner = owner;
    }
}

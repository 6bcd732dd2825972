package feature.spreadbuilder.ui;

import veldaren.wintab.InputHandler;

/**
 * The input handler of a spread builder panel.
 */
class SpreadBuilderInputHandler implements InputHandler {

    final SpreadBuilderPanel owner;

    SpreadBuilderInputHandler(SpreadBuilderPanel owner) {
        this.owner = owner;
    }
}

package feature.combo.position;

import jclient.PositionHolder;

/**
 * Keeps a reference to the owning combo position manager
 */
class ComboPositionHolder implements PositionHolder {

    /**
     * The owning manager, fixed at construction and never reassigned.
     */
    final ComboPositionManager source;

    ComboPositionHolder( ComboPositionManager source ) {
        this.source = source;
    }
}

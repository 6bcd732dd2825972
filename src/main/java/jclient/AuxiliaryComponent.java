package jclient;

import obtator.trader.common.Destroyable;

/**
 * A part that a window adds beside its main view for a while, and destroys with the view.
 */
public interface AuxiliaryComponent extends Destroyable {
}

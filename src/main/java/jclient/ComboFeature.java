package jclient;

import feature.combo.position.ComboPositions;

/**
 * The combo positions of the client, made on first use.
 */
public class ComboFeature {

    private ComboPositions comboPositions;

    public synchronized ComboPositions getComboPositions() {
        if (comboPositions == null) {
            comboPositions = new ComboPositions();
        }
        return comboPositions;
    }
}

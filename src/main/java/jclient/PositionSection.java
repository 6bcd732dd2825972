package jclient;

import java.awt.Component;

/**
 * A row that heads the position of a contract: its quantity, and the style it lends the cells of
 * the position.
 */
public interface PositionSection {

    double getPosition();

    void applyTo(Component component);
}

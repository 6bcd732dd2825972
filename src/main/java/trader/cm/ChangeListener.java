package trader.cm;

/**
 * Hears when the prices of a position change.
 */
public interface ChangeListener extends javax.swing.event.ChangeListener {
}

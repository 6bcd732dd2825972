package trader.order.confirm.muni;

import javax.swing.JPanel;

/**
 * The confirmation panel of an order for a municipal bond.
 */
public class MuniConfirmPanel extends JPanel {
}

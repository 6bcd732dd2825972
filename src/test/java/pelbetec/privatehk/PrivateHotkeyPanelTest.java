/*
 * Checks the panel's contract search, first over one expiry and a wide strike range, then narrowed
 * to one strike value picked in the value combo. The test waits until the panel has loaded the
 * stock's derivatives, takes a regular-expiry option as its sample, and runs ModelCreateAction
 * twice against the panel's contracts table.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.ColumnIdEnum;
import feature.derivatives.DerivativeContract;
import jfix.ExpiryPair.ExpiryType;
import jfix.SecType;
import jfix.StandInLogin;

public class PrivateHotkeyPanelTest {

    /**
     * Posts an empty task and waits for it, so every event queued before it has run.
     */
    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** Finds the options of an expiry and a strike range, then only those of one strike value. */
    @Test
    public void findsTheOptionsOfTheRangesAndTheChosenValue() throws Exception {
        StandInLogin.login();
        PrivateHotkeyPanel panel = new PrivateHotkeyPanel("IBM");
        // Waits up to 30 s for the derivative source, then flushes so the panel's updates queued
        // on the event thread are done.
        for (long end = System.currentTimeMillis() + 30000; PrivateHotkeyPanel.derivativeSource(panel) == null
                && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        flush();
        assertNotNull("derivatives of IBM loaded", PrivateHotkeyPanel.derivativeSource(panel));
        DerivativeContract sample = null;
        for (DerivativeContract c : PrivateHotkeyPanel.derivativeSource(panel).getDerivatives(SecType.OPT)) {
            if (c.getExpiryType() == ExpiryType.REGULAR) {
                sample = c;
                break;
            }
        }
        assertNotNull(sample);
        String expiry = sample.getExpiry().format();
        // From and to expiry are both the sample's date, so every row found must carry that date,
        // as the loop below checks, while strikes 0 to 100000 span the search.
        JComboBox types = new JComboBox(new SecType[] { SecType.OPT });
        ModelCreateAction find = new ModelCreateAction(panel, "Find", types, new JTextField(expiry), new JTextField(expiry),
                new JTextField("0"), new JTextField("100000"));
        find.actionPerformed(null);
        int all = panel.contracts.getRowCount();
        // More than one row is needed so the narrowed search can show fewer.
        assertTrue(all > 1);
        for (int row = 0; row < all; row++) {
            assertEquals(expiry, panel.contracts.getValueAt(row, ColumnIdEnum.EXPIRY.ordinal()));
        }

        // The value offered for the chosen column selects its contracts.
        PrivateHotkeyPanel.columnCombo(panel).setSelectedItem(ColumnIdEnum.STRIKE);
        // Flushing lets the work queued by the column change finish before a value is chosen.
        flush();
        // The sample's own strike is sure to occur in the result, so the narrowed search must keep
        // at least one row but fewer than before.
        Object strike = sample.getValue(ColumnIdEnum.STRIKE, true);
        PrivateHotkeyPanel.valueCombo(panel).setSelectedItem(strike);
        find.actionPerformed(null);
        assertTrue(panel.contracts.getRowCount() > 0 && panel.contracts.getRowCount() < all);
        for (int row = 0; row < panel.contracts.getRowCount(); row++) {
            assertEquals(strike, panel.contracts.getValueAt(row, ColumnIdEnum.STRIKE.ordinal()));
        }
    }
}

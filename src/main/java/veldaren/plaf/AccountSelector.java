/*
 * Puts an account combo box in a panel and tells registered listeners whenever an account becomes
 * selected; listeners get no argument and read the choice through getAccountSpec.
 */
package veldaren.plaf;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import jalrotor.AccountSelectorBase;
import jalrotor.def.AccountSpec;

/**
 * A panel that shows an account combo box; its listeners hear of each account the user chooses.
 */
public class AccountSelector extends JPanel {

    private final AccountSelectorBase comboBox;
    /**
     * A copy-on-write list lets a listener add or remove listeners while being notified, since
     * each loop walks a snapshot.
     */
    private final List<AccountSelectionListener> listeners = new CopyOnWriteArrayList<AccountSelectionListener>();

    public AccountSelector(AccountSelectorBase comboBox) {
        super(new BorderLayout());
        setOpaque(false);
        this.comboBox = comboBox;
        add(comboBox, BorderLayout.CENTER);
        comboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A change of selection raises a deselect event for the old item and a select
                // event for the new one; only the latter notifies, so listeners hear once per
                // change.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    for (AccountSelectionListener l : listeners) {
                        l.onAccountSelection();
                    }
                }
            }
        });
    }

    public void addAccountSelectionListener(AccountSelectionListener listener) {
        listeners.add(listener);
    }

    public void removeAccountSelectionListener(AccountSelectionListener listener) {
        listeners.remove(listener);
    }

    /** The account chosen. */
    public AccountSpec getAccountSpec() {
        return comboBox.getAccountSpec();
    }

    /** Chooses the account in the combo box. */
    public void select(AccountSpec spec) {
        comboBox.select(spec);
    }
}

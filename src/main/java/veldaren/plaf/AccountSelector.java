package veldaren.plaf;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jalrotor.AccountSelectorBase;
import jalrotor.def.AccountSpec;

/**
 * A panel that shows an account combo box.
 */
public class AccountSelector extends JPanel {

    private final AccountSelectorBase comboBox;

    public AccountSelector(AccountSelectorBase comboBox) {
        super(new BorderLayout());
        setOpaque(false);
        this.comboBox = comboBox;
        add(comboBox, BorderLayout.CENTER);
    }

    /** Chooses the account in the combo box. */
    public void select(AccountSpec spec) {
        comboBox.select(spec);
    }
}

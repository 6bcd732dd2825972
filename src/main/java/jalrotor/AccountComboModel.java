package jalrotor;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComboBox;

import feature.font.FontSettings;
import feature.font.FontType;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

/**
 * The model of an account combo box: the user's accounts (the given account first, then those of
 * the advisor's groups), in the font the box shows them in. A compact box names the accounts by
 * id, a full one by display name.
 */
public abstract class AccountComboModel {

    private final AccountSpec account;
    private final boolean compact;
    private JComboBox comboBox;

    protected AccountComboModel(AccountSpec account, boolean compact) {
        this.account = account;
        this.compact = compact;
    }

    /** The font type the box is shown in. */
    protected abstract FontType getFontType();

    /** Makes the combo box with the accounts known now, the given one selected. */
    public void init() {
        Set<String> ids = new LinkedHashSet<String>();
        if (!AccountSpec.isEmpty(account)) {
            ids.add(account.getAccountId());
        }
        ids.addAll(AppContext.instance().getAccountSettings().getGroupAccountMap().keySet());
        comboBox = new JComboBox();
        for (String id : ids) {
            comboBox.addItem(compact ? id : AccountSpec.displayName(id));
        }
        comboBox.setFont(getFontType().font());
    }

    public JComboBox getComboBox() {
        return comboBox;
    }

    public void applyFont(FontSettings font) {
        if (comboBox != null) {
            comboBox.setFont(font.getFont());
        }
    }

    /** Lets the accounts go: the box is emptied. */
    public void destroy() {
        if (comboBox != null) {
            comboBox.removeAllItems();
        }
    }
}

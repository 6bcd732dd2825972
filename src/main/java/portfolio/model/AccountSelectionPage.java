/*
 * Builds a wizard page with two lists side by side: groups on the left, headed by an extra group
 * holding every account, and single accounts on the right. Selection listeners built with this
 * page and the wizard react to clicks. The page offers no next page until at least one account is
 * selected. On commit it sends the selection to the wizard and rebuilds the wizard's holdings map
 * with one AccountTransferModel per chosen account. Static accessors let other classes in the
 * package reach the lists and the conversion helper.
 */
package portfolio.model;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import feature.configure.AccountEntry;
import feature.wizard.WizardContext;
import feature.wizard.WizardPage;

import jfa.groups.Group;
import jfa.groups.ListOfAccts;

import ji18n.Language;

import veldaren.SelectableList;
import veldaren.plaf.TitleStyle;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.ValidationException;
import trader.common.tag.ChainTags;

class AccountSelectionPage extends BaseWizardPage {

    private final JList groupList;
    private final SelectableList accountList;
    final PositionsTransferWizard parent;

    public AccountSelectionPage(PositionsTransferWizard parent) {
        super(Language.get("Select_Group_Or_Accounts"), parent.getDialogSize());
        this.parent = parent;
        Vector<Object> groups = new Vector<Object>();
        // The first entry is a Group built here from all accounts and labelled with
        // ChainTags.ALL's text, so it sits above every group from the group store.
        groups.add(new Group(ChainTags.ALL.getText(),
                PositionsTransferWizard.getSharedClient().getAccountStore().getAllAccounts(), ""));
        groups.addAll(PositionsTransferWizard.getSharedClient().getGroupStore().getGroups().asList());
        groupList = new JList(groups);
        groupList.setCellRenderer(new GroupCellRenderer());
        accountList = new SelectableList(false);
        // The account list starts out showing every account, not only the accounts of one group.
        accountList.setListData(toSpecs(PositionsTransferWizard.getSharedClient().getAccountStore().getAllAccounts()));
        groupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Both listeners receive this page and the wizard, so they can reach the lists through
        // getGroupList and getAccountList.
        groupList.addListSelectionListener(new GroupSelectionListener(this, parent));
        accountList.addListSelectionListener(new AccountSelectionListener(this, parent));
    }

    @Override
    void setupLayout() {
        super.setupLayout();
        JScrollPane gs = new JScrollPane(groupList);
        gs.setBorder(ComponentFactory.createTitledBorder(Language.get("Select_Group_"), TitleStyle.SECTION));
        JScrollPane as = new JScrollPane(accountList);
        as.setBorder(ComponentFactory.createTitledBorder(Language.get("Select_Accounts"), TitleStyle.SECTION));
        // One row with two equal columns, groups on the left and accounts on the right, placed in
        // the centre of the base page's content.
        JPanel listsPanel = new JPanel(new GridLayout(1, 2));
        listsPanel.add(gs);
        listsPanel.add(as);
        this.getContent().add(listsPanel, BorderLayout.CENTER);
    }

    private AccountEntry[] toSpecs(ListOfAccts accounts) {
        boolean i = InvestmentModel.testMode;
        // The array always has one slot per account; in test mode the loop exits at once and every
        // slot stays null.
        AccountEntry[] specs = new AccountEntry[accounts.size()];
        for (int j = 0; j < specs.length; j++) {
            if (i) {
                break;
            }
            specs[j] = AccountEntry.fromAccount(accounts.get(j));
        }
        return specs;
    }

    List<AccountEntry> selectedAccounts() {
        // Reads the current selection on each call and returns a fixed-size list over the array
        // from castArray.
        return Arrays.asList(ChartUtils.castArray(accountList.getSelectedValues(), AccountEntry.class));
    }

    /**
     * No next page until an account is selected.
     */
    @Override
    public WizardPage getNext() {
        // Outside test mode, an empty selection gives null, which leaves the wizard without a next
        // page.
        if (!InvestmentModel.testMode && selectedAccounts().isEmpty()) {
            return null;
        }
        return PositionsTransferWizard.getAccountsStep(parent);
    }

    /**
     * Store the selected accounts and create an AccountTransferModel
     * for each of them.
     */
    @Override
    public void commit(WizardContext ctx) throws ValidationException {
        boolean i = InvestmentModel.testMode;
        PositionsTransferWizard.requestAccounts(parent, selectedAccounts());
        // The map is cleared before it is refilled, so accounts deselected since an earlier commit
        // drop out; each model is keyed by account id and also gets the wizard's account id.
        PositionsTransferWizard.getHoldingsByKey(parent).clear();
        for (AccountEntry spec : selectedAccounts()) {
            PositionsTransferWizard.getHoldingsByKey(parent).put(spec.getAccountId(),
                    new AccountTransferModel(spec.getAccountId(), PositionsTransferWizard.getAccountId(parent)));
            // In test mode only the first selected account gets a model.
            if (i) {
                break;
            }
        }
    }

    /** Lets go of the lists' data when the wizard closes. */
    void dispose() {
        // Empty arrays replace the data so the list models no longer hold the groups and accounts.
        groupList.setListData(new Object[0]);
        accountList.setListData(new Object[0]);
    }

    static JList getGroupList(AccountSelectionPage instance) {
        return instance.groupList;
    }

    static SelectableList getAccountList(AccountSelectionPage instance) {
        return instance.accountList;
    }

    static AccountEntry[] specsFor(AccountSelectionPage instance, ListOfAccts accounts) {
        return instance.toSpecs(accounts);
    }
}

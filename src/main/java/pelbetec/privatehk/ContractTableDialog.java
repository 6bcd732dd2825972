/*
 * Modal dialog that shows the given articles in a scrollable ContractTable; the constructor
 * builds, sizes and shows it, so both show and the constructor block until the dialog is hidden.
 */
package pelbetec.privatehk;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.Article;

public class ContractTableDialog extends JDialog {
    private static AppContext appContext() {
        return AppContext.getInstance();
    }

    /**
     * The new instance is not kept, because it has already been shown and closed by the time the
     * constructor returns.
     */
    public static void show(final JFrame owner, final Article[] articles) {
        new ContractTableDialog(owner, articles);
    }

    public ContractTableDialog(final JFrame owner, final Article[] articles) {
        super(owner, true);
        final ContractTable table = new ContractTable(this, articles);
        setContentPane(new JScrollPane(table));
        pack();
        // Runs after pack, so the packed size comes from the table as first built rather than
        // after this refresh.
        table.refreshModel();
        setVisible(true);
    }

    static AppContext currentContext() {
        return appContext();
    }
}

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

    public static void show(final JFrame jframe, final Article[] articles) {
        new ContractTableDialog(jframe, articles);
    }

    /**
     * Modal, so setVisible(true) blocks; show() and this constructor return only after the user
     * closes the dialog.
     */
    public ContractTableDialog(final JFrame jframe, final Article[] articles) {
        super(jframe, true);
        final ContractTable table = new ContractTable(this, articles);
        setContentPane(new JScrollPane(table));
        pack();
        table.refreshModel();
        setVisible(true);
    }

    static AppContext currentContext() {
        return appContext();
    }
}

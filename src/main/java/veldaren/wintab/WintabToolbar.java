package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import trader.configuration.data.ArQuoteElements;

import veldaren.contract.ContractEditor;

/**
 * The toolbar of a wintab window: it shows the window's contract in a contract editor and follows
 * the model's state changes until it is destroyed.
 */
public class WintabToolbar extends JPanel implements Toolbar {

    private final WintabModel model;
    private final ContractEditor contractEditor = new ContractEditor();
    private final WintabCallback callback = new WintabCallback() {
        @Override
        public void onStateChanged(WintabFlags flags) {
            contractEditor.setContract(model.getTicker());
        }
    };

    public WintabToolbar(WintabModel model) {
        super(new BorderLayout());
        this.model = model;
        setOpaque(false);
        add(contractEditor, BorderLayout.WEST);
        model.addCallback(callback);
    }

    public ContractEditor getContractEditor() {
        return contractEditor;
    }

    /** Shows the first contract that the saved content holds, else the model's. */
    public void restore(WintabECContextContent content) {
        ArQuoteElements quotes = content.getQuoteElements();
        contractEditor.setContract(quotes != null && !quotes.isEmpty() ? quotes.get(0).getArticle() : model.getTicker());
    }

    public void destroy() {
        model.removeCallback(callback);
        contractEditor.destroy();
    }
}

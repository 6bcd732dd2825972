/*
 * Keeps a quote list panel's controls in step with its selection. A selected QuoteElement pushes
 * its type into the type selector and locks the selector's editor. Remove is then enabled only
 * while something is selected.
 */
package feature.configure.data_holders;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import trader.configuration.data.QuoteElement;

class ListSelectionHandler implements ListSelectionListener {
    final QuoteListPanel panel;

    ListSelectionHandler(QuoteListPanel quoteListPanel) {
        super();
        panel = quoteListPanel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        Object selected = QuoteListPanel.getQuoteList(panel).getSelectedValue();
        if (selected instanceof QuoteElement) {
            QuoteElement quoteElement = (QuoteElement) selected;
            QuoteListPanel.getTypeSelector(panel).setSelectedType(quoteElement.getType());
            QuoteListPanel.getTypeSelector(panel).getEditor().setEnabled(false);
            selected = QuoteListPanel.getQuoteList(panel).getSelectedValue();
        }
        boolean flag = selected != null;
        QuoteListPanel.getRemoveAction(panel).setEnabled(flag);
        // This handler only ever switches Add off, never back on, so clearing the selection leaves
        // Add as it was.
        if (flag)
            QuoteListPanel.getAddAction(panel).setEnabled(false);
    }
}

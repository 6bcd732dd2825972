package veldaren.contract;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import feature.font.BladeFontAdapter;

import jclient.Article;

import trader.configuration.data.QuoteElement;

import obtator.trader.common.Disposable;

import veldaren.EditorMode;

/**
 * Editable combo box of contracts. The contracts it offers pass acceptsElement; typed text that
 * names none of them is taken only when free text is allowed. An entered contract goes to the
 * action handler.
 */
public class ContractComboBox extends JComboBox<Article> implements Disposable {

    private ActionListener actionHandler;
    private ContractEditor.ID editorId = ContractEditor.ID.NULL;

    private final ActionListener editorListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if ("comboBoxEdited".equals(e.getActionCommand())) {
                processAction(ContractComboBox.this, e);
            }
        }
    };

    /**
     * @param context the context the box serves, such as the fundamentals context of its window;
     *        the owner fills the box with the contracts of that context
     */
    public ContractComboBox(Object context) {
        setEditor(new ContractComboEditor());
        setEditable(true);
        addActionListener(editorListener);
    }


    /** Shows the contract as the box's choice; an empty one clears it. */
    public void setQuote(Article article) {
        setSelectedItem(Article.isEmpty(article) ? null : article);
    }

    /** The quote element of the chosen contract, or null when none is chosen. */
    public QuoteElement getQuoteElement() {
        Object item = getSelectedItem();
        return item instanceof Article ? QuoteElement.fromArticle((Article) item) : null;
    }

    /** Whether the box offers the contract. */
    protected boolean acceptsElement(Article article) {
        return article != null;
    }

    /** Whether a contract must be chosen. */
    public boolean isRequired() {
        return true;
    }

    /** Whether text that names no offered contract is taken. */
    public boolean isFreeTextAllowed() {
        return true;
    }

    /** The hint shown in the empty editor. */
    public void setPromptText(String text) {
        Component editor = getEditor().getEditorComponent();
        if (editor instanceof JComponent) {
            ((JComponent) editor).setToolTipText(text);
        }
    }

    public void setFontAdapter(BladeFontAdapter adapter) {
        setFont(adapter.getFont());
        getEditor().getEditorComponent().setFont(adapter.getFont());
    }

    /** Hears the contracts entered in the box. */
    public void setActionHandler(ActionListener handler) {
        this.actionHandler = handler;
    }

    public void setEditorId(ContractEditor.ID id) {
        this.editorId = id == null ? ContractEditor.ID.NULL : id;
    }

    public ContractEditor.ID getEditorId() {
        return editorId;
    }

    /** A compact box drops its border, to fit a toolbar. */
    public void setEditorMode(EditorMode mode) {
        if (mode == EditorMode.COMPACT) {
            setBorder(BorderFactory.createEmptyBorder());
        }
        revalidate();
    }

    public void setArrowColor(Color color) {
        for (Component c : getComponents()) {
            if (c != getEditor().getEditorComponent()) {
                c.setForeground(color);
            }
        }
        repaint();
    }

    public void setEditorForeground(Color color) {
        getEditor().getEditorComponent().setForeground(color);
    }

    public boolean hasItems() {
        return getItemCount() > 0;
    }

    /** Drops the contracts that the box no longer offers. */
    public void refreshItems() {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (!acceptsElement(getItemAt(i))) {
                removeItemAt(i);
            }
        }
    }

    /**
     * Takes what was entered in the box: an offered contract whose text matches is selected, other
     * text is kept only when free text is allowed. The action handler hears the entry.
     */
    public static void processAction(ContractComboBox box, ActionEvent e) {
        Object entered = box.getEditor().getItem();
        String text = entered == null ? "" : entered.toString().trim();
        for (int i = 0; i < box.getItemCount(); i++) {
            Article a = box.getItemAt(i);
            if (text.equalsIgnoreCase(String.valueOf(a))) {
                box.setSelectedIndex(i);
                fire(box, e);
                return;
            }
        }
        if (box.isFreeTextAllowed() && (text.length() > 0 || !box.isRequired())) {
            fire(box, e);
        } else {
            box.getEditor().setItem(box.getSelectedItem());
        }
    }

    private static void fire(ContractComboBox box, ActionEvent e) {
        if (box.actionHandler != null) {
            box.actionHandler.actionPerformed(new ActionEvent(box, e.getID(), e.getActionCommand()));
        }
    }

    @Override
    public void destroy() {
        removeActionListener(editorListener);
        actionHandler = null;
        removeAllItems();
    }
}

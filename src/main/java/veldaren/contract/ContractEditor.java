package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jclient.AppContext;
import jclient.Article;

import trader.common.data.ArticleCallback;

import veldaren.wintab.ArticleTarget;

import jutils.ChartUtils;

import obtator.trader.common.Disposable;

/**
 * Field where the contract of a window is entered and shown. Its id tells which window kind it
 * serves; its theme key picks its colors among the UI defaults "&lt;theme&gt;.ContractEditor.*".
 * A symbol typed in it (Enter) is looked up through the client's article lookup, and the contract
 * found goes to its target; an unknown symbol is reported and the field shows its contract again.
 */
public class ContractEditor extends JPanel implements Disposable, ContractEditorPanel {

    /** The window kind that a contract editor serves. */
    public enum ID {
        NULL,
        ORDER_ENTRY,
        OPTION_SPREAD,
        PERFORMANCE_SCENARIO,
        TIME_SALES,
        VOLATILITY_LAB;

        public static boolean isNull(ID id) {
            return id == null || id == NULL;
        }

        /** The side of the field that the contract-entry bubble points from: the popups' default, east. */
        public int contractEntryBubbleOrientation() {
            return SwingConstants.EAST;
        }

        /** The font scale of the contract-entry bubble's text: the normal one. */
        public float contractEntryBubbleFontScale() {
            return 1.0f;
        }

        /** The delay, in milliseconds, before the contract-entry bubble shows: the popups' default. */
        public int contractEntryBubbleOffset() {
            return 100;
        }
    }

    private final JTextField field = new JTextField(10);
    private ID id = ID.NULL;
    private Article contract;
    private ArticleTarget target;

    public ContractEditor() {
        super(new BorderLayout());
        add(field, BorderLayout.CENTER);
        field.addActionListener(e -> lookUp(field.getText().trim().toUpperCase(java.util.Locale.ROOT)));
    }

    /** The one that takes the contracts entered in the field. */
    public void setTarget(ArticleTarget target) {
        this.target = target;
    }

    private void lookUp(final String symbol) {
        if (symbol.length() == 0 || target == null) {
            setContract(contract);
            return;
        }
        // The field shows a contract as its symbol, ..., security type, and takes it back so.
        String[] words = symbol.split("\\s+");
        AppContext.getInstance().getArticleLookup().requestArticle(words[0], words.length > 1 ? words[words.length - 1] : null, new ArticleCallback() {
            @Override
            public void onArticle(final Article found) {
                javax.swing.SwingUtilities.invokeLater(() -> {
                    setContract(found);
                    if (target != null) {
                        target.setArticle(found);
                    }
                });
            }

            @Override
            public void onError(String reason) {
                javax.swing.SwingUtilities.invokeLater(() -> {
                    setContract(contract);
                    ChartUtils.showWarning(ContractEditor.this, symbol + ": " + reason);
                });
            }
        });
    }

    /** Wraps a contract editor view into a panel that a ticket shows as its view. */
    public static JPanel createPanel(Component view) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.add(view, BorderLayout.CENTER);
        return panel;
    }

    /** The view that createPanel wrapped, or the panel itself when it wraps none. */
    public static JComponent editorOf(JPanel panel) {
        Component c = panel.getComponentCount() == 0 ? null : panel.getComponent(0);
        return c instanceof JComponent ? (JComponent) c : panel;
    }

    public ID getId() {
        return id;
    }

    public void setId(ID id) {
        this.id = id == null ? ID.NULL : id;
    }

    public void setEditorId(ID id) {
        setId(id);
    }

    /** Takes the colors of the theme, such as "Classic". */
    public void setThemeKey(String themeKey) {
        Color bg = UIManager.getColor(themeKey + ".ContractEditor.background");
        Color fg = UIManager.getColor(themeKey + ".ContractEditor.foreground");
        if (bg != null) {
            field.setBackground(bg);
        }
        if (fg != null) {
            field.setForeground(fg);
        }
        repaint();
    }

    public Article getContract() {
        return contract;
    }

    /** Shows the contract; null or an empty one clears the field. */
    public void setContract(Article contract) {
        this.contract = contract;
        field.setText(Article.isEmpty(contract) ? "" : String.valueOf(contract));
    }

    @Override
    public void destroy() {
        contract = null;
        target = null;
        removeAll();
    }
}

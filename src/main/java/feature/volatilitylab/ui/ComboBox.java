/*
 * A compact contract picker that accepts only contracts allowed by
 * ContentPresenterBase.isSupportedContract, and is neither required nor open to free text. Editor
 * actions come back through an ActionForwarder to the static forwardEditorAction and then to
 * onEditorAction. When the typed text is a valid symbol, that method shows a TickerMenu for it.
 * Any other action goes to processAction. The menu is built once, reused for later symbols and
 * disposed in destroy before the superclass is torn down.
 */
package feature.volatilitylab.ui;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.font.FontType;
import feature.volatilitylab.base.ContentPresenterBase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.ComboBoxEditor;

import jclient.Article;
import jclient.ParentWindowSource;
import jclient.SettingsHolder;
import jclient.TickerMenu;
import jclient.selectmenu.ContractMenuFlavour;

import elrelin.TickerInputListener;

import veldaren.EditorMode;
import veldaren.contract.ContractComboBox;
import veldaren.contract.ContractComboEditor;
import veldaren.contract.ContractEditor;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

public class ComboBox
extends ContractComboBox {
    /**
     * Minimum width in pixels that getPreferredSize enforces; the literal 108 passed there has the
     * same value.
     */
    private static final int PREFERRED_WIDTH = 108;
    private TickerMenu contractMenu;
    /**
     * Given to the TickerMenu when it is first built, so a choice made in that menu is handled by
     * a ShowDialogHandler bound to this combo box.
     */
    private final TickerInputListener menuCallback = new ShowDialogHandler(this, null);

    private static SettingsHolder defaultSession() {
        return SettingsHolder.instance();
    }

    public ComboBox(FundamentalsContext context) {
        super(context);
        setPromptText(ChainTags.CONTRACT_HINT.getText());
        setFontAdapter(FontType.VOLATILITY_LAB.bladeFontAdapter());
        // Editor actions reach onEditorAction through this forwarder and the static
        // forwardEditorAction.
        setActionHandler(new ActionForwarder(this));
        setEditorId(ContractEditor.ID.NULL);
        setBorder(null);
        setEditorMode(EditorMode.COMPACT);
        this.putClientProperty("forceRestoreForeground", Boolean.TRUE);
        this.setArrowColor(Color.WHITE);
        setEditorForeground(Color.WHITE);
    }

    @Override
    protected boolean acceptsElement(Article article) {
        return ContentPresenterBase.isSupportedContract(article);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean isFreeTextAllowed() {
        return false;
    }

    /**
     * With Flags.mode 0, the ticker menu opens only when the editor is a ContractComboEditor and
     * its entered text passes ChartUtils.isValidSymbol. Any other editor or any invalid text falls
     * through to processAction.
     */
    private void onEditorAction(ActionEvent actionEvent) {
        int n = Flags.mode;
        ComboBoxEditor comboBoxEditor = this.getEditor();
        if (n == 0) {
            if (comboBoxEditor instanceof ContractComboEditor) {
                String string = ((ContractComboEditor) comboBoxEditor).getEnteredText();
                if (n != 0) {
                    return;
                }
                if (ChartUtils.isValidSymbol(string)) {
                    TickerMenu tickerMenu = this.contractMenu;
                    if (n == 0) {
                        // Built on first use; later valid symbols reuse the same menu with the
                        // same callback.
                        if (tickerMenu == null) {
                            this.contractMenu = new TickerMenu(this.menuCallback, ContractMenuFlavour.VOLATILITY_LAB_O);
                        }
                        tickerMenu = this.contractMenu;
                    }
                    tickerMenu.show(string, (ParentWindowSource) null, this);
                    return;
                }
            }
            processAction((ContractComboBox) this, actionEvent);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return ComponentFactory.withMinWidth(super.getPreferredSize(), 108);
    }

    @Override
    public void destroy() {
        if (Flags.mode == 0) {
            // The menu exists only if a valid symbol was entered at least once, hence the null
            // check before dispose.
            if (this.contractMenu != null) {
                this.contractMenu.dispose();
            }
        }
        super.destroy();
    }

    static void forwardEditorAction(ComboBox comboBox, ActionEvent actionEvent) {
        comboBox.onEditorAction(actionEvent);
    }

    static SettingsHolder getDefaultSession() {
        return defaultSession();
    }
}

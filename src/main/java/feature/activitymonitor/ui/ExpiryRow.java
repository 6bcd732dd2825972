/*
 * Builds a total row whose display label comes from a contract's expiry. Both constructors pass
 * null as the second argument to the parent and compute the label the same way. A contract whose
 * security type has no expiry, or whose expiry is blank, gets the no-expiry tag; a special expiry
 * gets its own tag; any other expiry is formatted. The row reports no security type and row type
 * id 15. When rendered, it bolds the cell of column 99 and gives it a total background.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.Font;

import jclient.AccountContext;
import jclient.Article;

import jcolumn.PortfolioColumn;

import jfix.SecType;

import elrelin.SecurityDefinition;

import jtable.basic.IColumn;
import jtable.jtsrow.RowTableModel;

import jutils.ExpiryFormatter;
import jutils.TextUtils;
import jutils.UiColors;

import optionmodel.Expiry;

import portfolio.asset.AssetRow;
import portfolio.asset.AssetRowType;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * Total row for an expiry.
 */
public class ExpiryRow extends AssetRow {
    public String getLabel() {
        return label;
    }

    private final String label;

    @Override
    public int getRowTypeId() {
        return 15;
    }

    @Override
    public SecType getSecType() {
        return SecType.NONE;
    }

    public ExpiryRow(final AccountContext account, final SecurityDefinition contract, final AccountSpec display, final AssetRowType type, final String key) {
        super(account, null, display, type, key);
        label = formatLabel(contract.getSecType().hasExpiry() ? contract.getExpiry() : "");
    }

    public ExpiryRow(final AccountContext account, final SecurityDefinition contract, final AccountSpec display) {
        // This constructor uses TOTAL_EXPIRY_ROW and the contract's raw expiry text, or empty text
        // when there is none, as the key, so contracts with the same expiry text share a key.
        super(account, null, display, AssetRowType.TOTAL_EXPIRY_ROW, getExpiryText(contract));
        label = formatLabel(contract.getSecType().hasExpiry() ? contract.getExpiry() : "");
    }

    /**
     * Blank text gives the NO_EXPIRY tag text, text that Expiry.isSpecial accepts gives the
     * SPECIAL_EXPIRY tag text, and any other text goes to ExpiryFormatter. Blank is checked first,
     * so the later two checks never see blank text.
     */
    private static String formatLabel(final String expiryText) {
        if (TextUtils.isBlank(expiryText)) {
            return ChainTags.NO_EXPIRY.text();
        }
        if (Expiry.isSpecial(expiryText)) {
            return ChainTags.SPECIAL_EXPIRY.text();
        }
        return ExpiryFormatter.format(expiryText);
    }

    /**
     * An empty article gives an empty string; any other article gives the same raw expiry text
     * that the second constructor uses as its key.
     */
    public static String labelFor(Article article) {
        return Article.isEmpty(article) ? TextUtils.EMPTY : getExpiryText(article.getContract());
    }

    /**
     * Any expiry text for which hasText is false is replaced by TextUtils.EMPTY.
     */
    public static String getExpiryText(final SecurityDefinition contract) {
        final String text = contract.getExpiry();
        return (TextUtils.hasText(text) ? text : TextUtils.EMPTY);
    }

    @Override
    public void decorate(RowTableModel jTable, IColumn col, Component comp, boolean isSelected, boolean hasFocus) {
        super.decorate(jTable, col, comp, isSelected, hasFocus);
        // Only cells of a PortfolioColumn with id 99 get the total styling; all other cells keep
        // what the parent's decorate set.
        boolean isTotal = (col instanceof PortfolioColumn && ((PortfolioColumn) col).getColumnId() == 99);
        if (isTotal) {
            Font f = comp.getFont();
            // Falls back to the global font when the component has none before bolding it.
            if (f == null) {
                f = FontType.GLOBAL.font();
            }
            f = ComponentFactory.boldFont(f);
            comp.setFont(f);
            // The background depends on the table: an ActivityMonitorPortfolioTable gets its own
            // total color, and any other table gets the general total color.
            comp.setBackground((jTable instanceof ActivityMonitorPortfolioTable) ? UiColors.ACTIVITY_MONITOR_TOTAL_BACKGROUND : UiColors.TOTAL_BACKGROUND);
        }
    }

}

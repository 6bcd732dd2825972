/*
 * Builds a total row for a contract's expiry and right. Its main label joins the symbol and the
 * right's character, and label2 holds the right's name.
 */
package feature.activitymonitor.ui;

import jalrotor.def.AccountSpec;

import jclient.Article;
import jclient.PositionData;

import jfix.FixCodes;

import elrelin.SecurityDefinition;

import jutils.ChartUtils;

import portfolio.asset.AssetRowType;

public class ExpiryRightRow extends ExpiryRow {
    private final String label2;
    
    public String getLabel2() {
        return this.label2;
    }
    
    public ExpiryRightRow(final PositionData position, final SecurityDefinition conrtract, final AccountSpec account) {
        // The row type marks it as a total expiry-right row, and buildLabel gives its main label.
        super(position, conrtract, account, AssetRowType.TOTAL_EXPIRY_RIGHT_ROW, buildLabel(conrtract));
        String label2;
        if (ActivityView.enabled) {
            label2 = String.valueOf(FixCodes.toRightName(conrtract.getRightCode()));
        }
        else {
            // With ActivityView.enabled false, right code '2' leaves label2 empty; any other code
            // gives its right name.
            label2 = ((conrtract.getRightCode() == '2') ? ChartUtils.EMPTY : String.valueOf(FixCodes.toRightName(conrtract.getRightCode())));
        }
        this.label2 = label2;
    }
    
    public static String tradeLabel(final Article trade) {
        // With ActivityView.enabled false, an empty article gives an empty label without touching
        // its contract.
        if (!ActivityView.enabled && Article.isEmpty(trade)) {
            return ChartUtils.EMPTY;
        }
        return buildLabel(trade.getContract());
    }
    
    /**
     * Joins the symbol and the right's character, so symbol ABC with character X gives ABCX. With
     * ActivityView.enabled false, an empty symbol gives an empty label rather than the character
     * alone.
     */
    public static String buildLabel(final SecurityDefinition conrtract) {
        final String symbol = conrtract.getSymbol();
        final char expiryCode = FixCodes.toRightChar(conrtract.getRightCode());
        String label;
        if (!ActivityView.enabled) {
            label = (ChartUtils.isNotEmpty(symbol) ? (symbol + expiryCode) : ChartUtils.EMPTY);
        }
        else {
            label = symbol;
        }
        return label;
    }
}

/*
 * Describes the basket security type: code BSK, display name Basket, reported as unsupported, with
 * SecType.BASE_TYPE as its base. formatContract lists the legs as ratio and symbol pairs and ends
 * with the display name. The two execution formatters combine the display name with SecType's
 * symbol formatting. createDescription assembles a contract description from SecType's row
 * helpers.
 */
package jfix;

import feature.description.DescriptionContent;
import feature.description.DescriptionRequest;
import feature.description.HeaderRow;
import feature.description.TextRow;

import java.util.Iterator;

import jcomb.ComboFormat;
import talrenex.ExecDetail;
import jcomb.ComboLeg;
import jutils.ChartUtils;
import trader.common.tag.ChainTags;

class BasketType extends SecType
{

    private BasketType()
    {
    }

    @Override
    public String toString()
    {
        return "BSK";
    }

    @Override
    public String getShortName()
    {
        return "BSK";
    }

    @Override
    public String getCode()
    {
        return "BSK";
    }

    @Override
    public String getDisplayName()
    {
        return "Basket";
    }

    @Override
    public String getLocalizedName()
    {
        return ChainTags.BASKET.getText();
    }

    @Override
    public boolean isSupported()
    {
        return false;
    }

    @Override
    public String formatContract(ContractFields contract, boolean noExchange, boolean spaces, boolean noType, boolean noName, FormatHint hint)
    {
        int _tkFrom = FieldMessage.guard;
        StringBuilder sb = new StringBuilder(50);
        if (_tkFrom == 0) {
            // With null legs the result is just " Basket". Legs (ratio a, symbol X) and (ratio b,
            // symbol Y) give "<a> X + <b> Y Basket", where <a> is ComboFormat.formatRatio(a).
            if (contract.getLegs() != null) {
                int i = 0;
                for (Iterator iterator = contract.getLegs().iterator(); iterator.hasNext(); ) {
                    ComboLeg leg = (ComboLeg)iterator.next();
                    if (_tkFrom != 0) {
                        return sb.toString();
                    }
                    // i++ <= 0 holds just for the first leg, so " + " precedes each later leg.
                    sb.append(i++ <= 0 ? "" : " + ");
                    sb.append(ComboFormat.formatRatio(leg.getRatio()));
                    sb.append(" ");
                    sb.append(leg.getSymbol());
                    if (_tkFrom != 0) {
                        break;
                    }

                }

            }
            sb.append(" ");
            sb.append(getDisplayName());
        }
        return sb.toString();
    }

    @Override
    public String formatExecution(ExecDetail ex)
    {
        int _tkFrom = FieldMessage.guard;
        StringBuilder sb = new StringBuilder(50);
        sb.append(getDisplayName());

        String symbolKey;
        if (_tkFrom == 0) {
            // When the local symbol equals the symbol, no symbol is passed on, leaving currency
            // and exchange; the formatted part follows "Basket" with no space.
            if (ChartUtils.areEqual(ex.getLocalSymbol(), ex.getSymbol())) {
                symbolKey = null;
            } else {
                symbolKey = ex.getSymbol();
            }
        } else {
            symbolKey = ex.getSymbol();
        }

        sb.append(SecType.formatSymbol(symbolKey, null, ex.getCurrency(), ex.getExchange()));
        return sb.toString();
    }

    @Override
    public String formatExecutionDetails(ExecDetail exec, boolean preferSymbol, boolean spaces)
    {
        StringBuilder sb = new StringBuilder(50);
        // The first part uses symbol, local symbol and exchange without currency; the second,
        // after the display name, uses symbol, currency and exchange.
        sb.append(SecType.formatSymbolParts(exec.getSymbol(), exec.getLocalSymbol(), null, exec.getExchange(), preferSymbol, true, spaces));
        sb.append(" ");
        sb.append(getDisplayName());
        sb.append(" ");
        String symbol = exec.getSymbol();
        String currency = exec.getCurrency();
        String exchange = exec.getExchange();
        boolean flag2 = spaces;
        if (FieldMessage.guard == 0) {
            flag2 = !flag2;
        }
        sb.append(SecType.formatSymbolParts(symbol, null, currency, exchange, flag2, false, spaces));
        return sb.toString();
    }

    @Override
    public DescriptionContent createDescription(ContractFields contract, DescriptionRequest description)
    {
        DescriptionContent descriptionContract = new DescriptionContent(description);
        // Rows are added in this order: header, symbol, type, description, contract, detail,
        // market and position rows, local symbol, then footer rows.
        descriptionContract.addHeader(new HeaderRow(ChainTags.CONTRACT_DETAILS, null));
        descriptionContract.addRow(new TextRow(ChainTags.SYMBOL, contract.getSymbol()));
        addTypeRow(descriptionContract);
        descriptionContract.addRow(new TextRow(ChainTags.DESCRIPTION, getDescriptionText(contract)));
        addContractRows(contract, descriptionContract);
        addDetailRows(contract, descriptionContract);
        addMarketRows(descriptionContract, contract);
        addPositionRows(descriptionContract, contract);
        descriptionContract.addRow(new TextRow(ChainTags.LOCAL_SYMBOL, contract.getLocalSymbol()));
        addFooterRows(contract, descriptionContract);
        return descriptionContract;
    }

    @Override
    public SecType getBaseType()
    {
        return SecType.BASE_TYPE;
    }

    BasketType(PrivateMarker privateMarker)
    {
        this();
    }
}

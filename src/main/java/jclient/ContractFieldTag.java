package jclient;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;
import jfix.ContractFields;

/**
 * The fields of a contract that a description shows, in order.
 */
public enum ContractFieldTag {
    ASSET_CLASS,
    DETAILS,
    DIRECTED_EXCHANGE,
    LISTING_EXCHANGE,
    TICKER,
    CONTR_DESC1,
    CONTR_DESC2,
    CONTR_DETAILS,
    CONTR_DESC_INTL;

    /** The field's text for a contract, or for the contract of a table row, in the normal style. */
    public StyledText styleDecoratedValue(Object source) {
        ContractFields contract = source instanceof TableRow ? ((TableRow) source).getArticle()
                : source instanceof ContractFields ? (ContractFields) source : null;
        String text = contract == null ? null : textOf(contract);
        return new StyledText(text == null ? "" : text, DecorationStyle.NORMAL);
    }

    private String textOf(ContractFields contract) {
        switch (this) {
        case TICKER:
            return contract.getSymbol();
        case DETAILS:
        case CONTR_DESC1:
        case CONTR_DESC2:
        case CONTR_DETAILS:
        case CONTR_DESC_INTL:
            return contract.getDescription();
        case LISTING_EXCHANGE:
        case DIRECTED_EXCHANGE:
            return contract.getExchange();
        default:
            return contract.getTypeName();
        }
    }
}

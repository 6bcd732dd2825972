/*
 * Builds comma-separated export tokens for table rows in one of four formats chosen by a type
 * string. exportByType starts from a "symbol; secType" fallback and replaces it with the matching
 * builder's result. Each builder switches on the row type and returns null for row types it does
 * not cover. FTT numbering uses a counter held by the instance, so reference numbers depend on how
 * many FTT rows this same exporter has already handled.
 */
package jclient;

import jfix.CodeFormatter;
import jfix.Instrument;
import jfix.SecType;
import veldaren.table.HeaderLineRow;
import trader.common.PriceFormat;

/**
 * A concrete strategy for exporting order's data from the internal table.
 */
class OrderExporter {

    /**
     * Starts at -1 because exportReference increments it first on every call, even for rows that
     * yield no token, so the first row gets 0; it is never reset.
     */
    private int rowCounter = -1;

    /**
     * Null entries become empty fields and no trailing separator is added, so {"SYM", "ABC", null}
     * gives "SYM,ABC," where the last field is empty.
     */
    private String join(String[] values) {
        StringBuffer b = new StringBuffer();

        for (int i = 0; i < values.length; i++) {
            b.append(values[i] == null ? "" : values[i]);

            if (i < values.length - 1) b.append(",");
        }

        return b.toString();
    }

    private String exportByType(TableRow row, String type) {
        Article cell = row.getArticle();
        String position = null;
        if (cell != null)
            position = cell.getSymbol() + "; " + cell.getSecType();

        // A matching type replaces the fallback even when its builder returns null.
        if (type == "CON")
            position = exportContract(row);
        else if (type == "DES")
            position = exportDescription(row);
        else if (type == "SYM")
            position = exportSymbol(row);
        else if (type == "FTT")
            position = exportReference(row);

        return position;
    }

    /** Lets the page export a row in the format of the type ("CON", "DES", "SYM" or "FTT"). */
    static String export(OrderExporter exporter, TableRow row, String type) {
        return exporter.exportByType(row, type);
    }

    private String exportReference(TableRow row) {
        String token = null;

        rowCounter++;
        switch (row.getRowType()) {
        case 2:
            Article order = row.getArticle();
            if (order == null)
                break;
            if (order.getSecType() != SecType.OPTION)
                break;
            // Only option articles get a token here. An unset one writes the counter with the
            // escaped hash; otherwise the counter and symbol are written, such as 3=XYZ.
            token = order.isUnset() ? rowCounter + "=\\#" : rowCounter + "=" + order.getSymbol();
            break;

        case 6:
            token = rowCounter + "=\\#";
            break;

        // Type 8 rows must be HeaderLineRow instances or the cast fails.
        case 8:
            token = rowCounter + "=\\#" + ((HeaderLineRow) row).getValue();
            break;

        default:
            break;
        }

        return token;
    }

    private String exportSymbol(TableRow row) {
        String token = null;

        // Only row type 2 gets a SYM line. Type 7, which the DES and CON formats accept, falls to
        // the default here and yields null.
        switch (row.getRowType()) {
        case 2:
            Article order = row.getArticle();
            if (order == null)
                break;

            if (order.isUnset()) {
                token = "";
                break;
            }

            String finance = order.getSecType() == SecType.STOCK ? order.getLocalSymbol() : null;

            token = join(
                    new String[] { "SYM", order.getSymbol(), exportInstrument(order), finance });
            break;

        case 6:
            token = "";
            break;

        case 8:
            token = join(new String[] { "HED", ((HeaderLineRow) row).getValue() });
            break;

        default:
            break;
        }

        return token;
    }

    private String exportDescription(TableRow row) {
        String token = null;

        switch (row.getRowType()) {
        case 2:
        case 7:
            Article order = row.getArticle();
            if (order == null)
                break;

            if (order.isUnset()) {
                token = "";
                break;
            }

            String secType = order.getSecType().toString();
            String name = exportInstrument(order);
            // Strike stays null for types without levels; level-only types use the secondary-level
            // format instead of the normal one.
            String strike = order.getSecType().hasLevels()
                    ? (order.getSecType().isLevelOnly() ? order.getSecType()
                            .formatSecondaryLevel((Instrument) order) : order.getSecType().formatLevel((Instrument) order))
                    : null;

            double value = order.getPrice();
            String price = value == 0 ? null : PriceFormat.format(order.getSecType(), value);

            String scope = order.hasValue() ? CodeFormatter.formatChar(order.getCharCode()) : null;

            String exchange = order.getExchange();
            // Stocks always export their local symbol; other types do so only when
            // SecType.isAllowed accepts the type together with the article's active flag.
            String finance = (order.getSecType() == SecType.STOCK
                    ? order.getLocalSymbol()
                    : SecType.isAllowed(order.getSecType(), order.isActive()) ? order.getLocalSymbol()
                            : null);

            // Types with an underlying use the contract summary when the underlying is present,
            // otherwise the display name; all other types use the plain symbol.
            String description = order.getSecType().hasUnderlying()
                    ? (order.getUnderlying().isPresent() ? order.getContract().getSummary() : order.getDisplayName())
                    : order.getSymbol();

            token = join(new String[] { "DES", description, secType, name, strike, price,
                    scope, exchange, finance });

            break;

        case 6:
            token = "";
            break;

        case 8:
            token = join(new String[] { "HED", ((HeaderLineRow) row).getValue() });
            break;

        default:
            break;
        }
        return token;
    }

    private String exportContract(TableRow row) {
        String token = null;

        switch (row.getRowType()) {
        case 2:
        case 7:
            Article order = row.getArticle();
            if (order == null)
                break;

            token = order.isUnset() ? "" : join(new String[] { "CON", "" + order.getNumber(), order.getName() });

            break;

        case 6:
            token = "";
            break;

        case 8:
            token = join(new String[] { "HED", ((HeaderLineRow) row).getValue() });
            break;

        default:
            break;
        }
        return token;
    }

    /**
     * Appends "/suffix" only when the registry knows the name and a suffix exists, so name N with
     * suffix S gives N/S; otherwise it gives the bare name.
     */
    private String exportInstrument(Article order) {
        StringBuilder b = new StringBuilder();

        b.append(order.getName());
        b.append((Environment.get()
                .getSettings()
                .getRegistry()
                .isKnown(order.getName())
                        ? (order.getSuffix() != null ? "/" + order.getSuffix() : "")
                        : ""));

        return b.toString();
    }
}

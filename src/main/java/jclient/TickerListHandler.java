package jclient;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Takes the text of a loaded ticker list. The text holds one ticker a line; blank lines and lines
 * that start with # are passed by.
 */
public abstract class TickerListHandler {

    /** Takes the text; answers whether it was used. */
    public abstract boolean handle(String content) throws IOException;

    protected ArrayList<TickerItem> parseTickers(String content) {
        ArrayList<TickerItem> tickers = new ArrayList<TickerItem>();
        if (content == null) {
            return tickers;
        }
        for (String line : content.split("\r?\n")) {
            String symbol = line.trim();
            if (symbol.length() > 0 && !symbol.startsWith("#")) {
                tickers.add(new TickerItem(symbol));
            }
        }
        return tickers;
    }
}

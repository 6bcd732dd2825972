package trader.common.quote;

import java.awt.event.MouseEvent;

/**
 * Hears the mouse events on a quote that a window shows.
 */
public interface QuoteMouseListener {

    void onQuoteMouseEvent(MouseEvent event);
}

package feature.rss.browser;

import javax.swing.TransferHandler;

/**
 * Hands out the transfer handler that the parts of a news view share.
 */
public interface TransferHandlers {

	TransferHandler getTransferHandler();
}

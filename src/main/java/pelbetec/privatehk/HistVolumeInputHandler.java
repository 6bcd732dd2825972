/*
 * Applies the owner's text input to an article's historical volatility record. The word reset
 * clears it, and any other text is parsed as a double and stored. Each outcome, including
 * unparsable input, is reported through the owner's output.
 */
package pelbetec.privatehk;

import jclient.Article;
import jclient.MarketRecord;

import jutils.Dispatcher;

class HistVolumeInputHandler implements trader.common.data.ArticleHandler {
    final SetHistoricalVolatilityAction owner;

    HistVolumeInputHandler(final SetHistoricalVolatilityAction simulationMgrHandlerA) {
        owner = simulationMgrHandlerA;
    }

    @Override
    public void handle(final Article article) {
        Article article1 = article;
        // While flowFlag is 0, each lookup step returns early without output on an invalid
        // article, a missing market record or a missing volatility record; when flowFlag is
        // nonzero these checks are skipped.
        if (PrivateHotkeyAction.flowFlag == 0) {
            if (Article.isInvalid(article1)) {
            	return;
            }
            article1 = article;
        }
        MarketRecord marketRecord = article1.getMarketRecord();
        if (PrivateHotkeyAction.flowFlag == 0) {
            if (marketRecord == null) {
            	return;
            }
            marketRecord = article.getMarketRecord();
        }
        jclient.record.HistVolRecord histVolRecord = marketRecord.getHistVolRecord();
        if (PrivateHotkeyAction.flowFlag == 0) {
            if (histVolRecord == null) {
            	return;
            }
            histVolRecord = article.getMarketRecord().getHistVolRecord();
        }
        String s = article.getSymbol();
        String s1 = owner.getInput();
        if (PrivateHotkeyAction.flowFlag == 0) {
            // Checked before parsing, so reset never reaches parseDouble; with flowFlag nonzero
            // this branch is skipped and the text goes straight to parsing.
            if (Dispatcher.textEquals(s1, "reset")) {
                histVolRecord.resetHistVol();
                owner.getOutput().show(new StringBuilder().append("RTHISTVOL has been reset for ").append(s).toString());
                return;
            }
        }
        try {
            if (PrivateHotkeyAction.flowFlag == 0) {
                s1 = owner.getInput();
            }
            // For example, input 0.25 is stored as 0.25, while abc throws NumberFormatException
            // and a null input throws NullPointerException.
            double d = Double.parseDouble(s1);
            histVolRecord.setHistVol(d);
            owner.getOutput().show(new StringBuilder().append("RTHISTVOL has been set for ").append(s).toString());
        } catch (Exception exception) {
            owner.getOutput().show("Invalid input, try again");
        }
    }
}

/*
 * Logs what an adjustments request returns for one article. Failure and not-available messages go
 * to the Dispatcher log unchanged, and a received adjustment set is logged with the article's
 * conid and the two text parts given at construction.
 */
package pelbetec.privatehk;

import jclient.Article;

import jutils.Dispatcher;

class AdjustmentsLogListener implements feature.mt.AdjustmentsListener {
    final PrivateHotkeys owner;
    
    private final Article article;
    private final String firstPart;
    private final String secondPart;
    
    private AdjustmentsLogListener(final PrivateHotkeys hotkeys, final String s, final String s1, final Article article) {
        owner = hotkeys;
        firstPart = s;
        secondPart = s1;
        this.article = article;
    }
    
    @Override
    public void onFailure(final String s) {
        Dispatcher.log(s);
    }
    
    @Override
    public void onAdjustments(final feature.mt.shared.history.AdjustmentSet adjustments) {
        // For conid 42 and parts A and B the line reads "adjustments for conid [42] for[A-B]",
        // followed directly by the set's string form with no separator.
        Dispatcher.log(new StringBuilder().append("adjustments for conid [").append(article.getConid()).append("] for[").append(firstPart).append("-").append(secondPart).append("]").append(adjustments).toString());
    }
    
    @Override
    public void onNotAvailable(final String s) {
        Dispatcher.log(s);
    }
}

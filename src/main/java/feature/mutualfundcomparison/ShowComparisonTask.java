package feature.mutualfundcomparison;

import jclient.Article;

/** Opens a comparison window, with no fund chosen yet. */
class ShowComparisonTask implements Runnable {

    final ShowMutualFundComparisonAction action;

    ShowComparisonTask(final ShowMutualFundComparisonAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        MutualFundComparisonPanel.open(Article.NONE);
    }
}

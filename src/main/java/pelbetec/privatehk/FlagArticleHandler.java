/*
 * Article handler that sets each handled article's flag in the trade manager's flag store to the
 * one boolean fixed at construction.
 */
package pelbetec.privatehk;

import jclient.Article;

class FlagArticleHandler implements trader.common.data.ArticleHandler {
    final boolean flag;
    final SimulationMgrHandlerB owner;

    FlagArticleHandler(final SimulationMgrHandlerB simulationMgrHandlerB, final boolean flag) {
        owner = simulationMgrHandlerB;
        this.flag = flag;
    }

    @Override
    public void handle(final Article article) {
        SimulationMgrHandlerB.context().tradeManager().flagStore().setFlag(article, flag);
    }
}

package feature.spreadbuilder.ui;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * The details of a contract selected in the spread builder tab's group came: the contract is
 * added to the builder.
 */
class ContractDetailsCallback implements Callback<Article> {

    final SpreadBuilderTab tab;

    ContractDetailsCallback(SpreadBuilderTab tab) {
        this.tab = tab;
    }

    @Override
    public void execute(Article article) {
        SpreadBuilderTab.addOptionQuote(tab, article);
    }
}

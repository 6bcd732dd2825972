package veldaren.wintab;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

import trader.configuration.data.QuoteElement;

/**
 * The contracts a presenter's window showed, as its content keeps them: loading a content shows
 * its last contract again.
 */
public class PriceHistorySupport {

    private final WintabPresenter presenter;
    private final List<Article> contracts = new ArrayList<Article>();

    public PriceHistorySupport(WintabPresenter presenter) {
        this.presenter = presenter;
    }

    /** Takes the contracts of the content; the model shows the last one. */
    public void load(WintabECContextContent content) {
        contracts.clear();
        if (content.getQuoteElements() != null) {
            for (QuoteElement element : content.getQuoteElements()) {
                if (!Article.isEmpty(element.getArticle())) {
                    contracts.add(element.getArticle());
                }
            }
        }
        if (!contracts.isEmpty()) {
            presenter.getModel().setContract(contracts.get(contracts.size() - 1));
        }
    }

    /** The contracts, oldest first. */
    public List<Article> getContracts() {
        return contracts;
    }
}

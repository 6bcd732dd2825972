package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JRootPane;

import feature.search.query.ProductQuery;
import feature.search.query.QueryTracker;
import feature.search.query.SortedProductQuery;
import feature.search.ui.SearchWidget;

public class SearchFactory {
    private final Map<Object, SearchWidget> searchWidgetValues = new HashMap<>();
    private List<QueryTracker> providers;

    /** The providers that a search asks: the server's products, listed as found and sorted. */
    public synchronized List<QueryTracker> getProviders() {
        if (providers == null) {
            providers = Arrays.<QueryTracker>asList(new ProductQuery(), new SortedProductQuery());
        }
        return providers;
    }

    /** The search widget of the window with the root pane; made on the first request. */
    public SearchWidget createSearchWidget(JRootPane rootPane) {
        SearchWidget widget = searchWidgetValues.get(rootPane);
        if (widget == null) {
            widget = new SearchWidget();
            searchWidgetValues.put(rootPane, widget);
        }
        return widget;
    }
}

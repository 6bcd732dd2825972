package jclient;

import java.util.HashMap;
import java.util.Map;
import javax.swing.JRootPane;

import feature.search.ui.SearchWidget;

public class SearchFactory {
    private final Map<Object, SearchWidget> searchWidgetValues = new HashMap<>();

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

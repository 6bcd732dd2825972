package jclient;

import java.util.HashMap;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JRootPane;

public class SearchFactory {
    private final Map<Object, JComponent> searchWidgetValues = new HashMap<>();

    public JComponent createSearchWidget(JRootPane rootPane) {
        return searchWidgetValues.get(rootPane);
    }
}

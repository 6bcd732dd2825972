package jclient;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import trader.tab.TabContext;

public class TablePanel extends JPanel {
    private int onToggleOrdersPanelCount;
    private TabContext context;

    public TablePanel(TabContext context) {
        this.context = context;
    }
    public TablePanel() {
    }

    public List<Component> getToolbarComponents() {
        return new ArrayList<>();
    }
    protected void onRapidConfiguration() {
    }

    public void onToggleOrdersPanel() {
        onToggleOrdersPanelCount++;
    }
}

package veldaren;

import javax.swing.JComponent;

import jclient.AppContext;

/**
 * this component can be added dynamically so is used to add and remove listeners as the component is added to and from
 * a dashboard tab
 */
public class HierarchyComponent extends DashboardPanel {
    private final JComponent component;

    /**
     * the underlying component set against this hierachy component when it is added to and then removed from a
     * dashboard tab
     */
    public JComponent getComponent() {
        return component;
    }

    public HierarchyComponent() {
        super();
        // Created once, here, by the dashboard support, and kept for the life of this panel.
        component = AppContext.getInstance().getServices().getDashboardSupport().createComponent(this);
        // Listens for hierarchy changes, which happen when this panel is added to or removed from
        // a tab.
        addHierarchyListener(new DashboardHierarchyListener(this));
    }

    static JComponent componentOf(HierarchyComponent hierarchyComponent) {
        return hierarchyComponent.component;
    }
}

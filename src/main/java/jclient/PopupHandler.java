package jclient;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows popup menus where the user asked for them: at the mouse event, or under the component.
 */
public class PopupHandler {
    public void showPopup(JPopupMenu menu, Object where) {
        if (where instanceof MouseEvent) {
            MouseEvent event = (MouseEvent) where;
            menu.show(event.getComponent(), event.getX(), event.getY());
        } else if (where instanceof Component) {
            Component component = (Component) where;
            menu.show(component, 0, component.getHeight());
        } else if (where instanceof Point && AppContext.getMainFrame() != null) {
            Point point = (Point) where;
            menu.show(AppContext.getMainFrame(), point.x, point.y);
        }
    }
}

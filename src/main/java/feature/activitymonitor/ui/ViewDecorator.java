/*
 * Lets a view wrap a component and exposes the table row it shows.
 */
package feature.activitymonitor.ui;

import javax.swing.JComponent;

import jclient.TableRow;

public interface ViewDecorator {
    JComponent decorate(final JComponent component);
    
    TableRow getDataModel();
}

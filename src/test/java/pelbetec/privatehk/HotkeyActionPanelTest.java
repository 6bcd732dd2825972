/*
 * Checks the console panel's action list. Running with no row selected only prints a prompt, and a
 * filter word typed with padding and capitals leaves one action whose run fires a
 * permissions-changed event. A counter listener, registered before the panel is built, records how
 * often that event fires.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

import org.junit.Test;

import jclient.AppContext;
import jclient.record.PermissionsListener;

public class HotkeyActionPanelTest {

    /**
     * Depth-first search for the first JTable in the container; on a hit inside a child the
     * recursive call is made again to return it, and null means there is none.
     */
    private static JTable tableOf(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTable) {
                return (JTable) child;
            }
            if (child instanceof Container && tableOf((Container) child) != null) {
                return tableOf((Container) child);
            }
        }
        return null;
    }

    @Test
    public void runsTheFilteredActionAndAsksForASelectionFirst() {
        final int[] heard = new int[1];
        AppContext.getInstance().getPermissions().addListener(new PermissionsListener() {
            public void onPermissionsChanged() {
                heard[0]++;
            }
        });
        HotkeyActionPanel panel = new HotkeyActionPanel(new ApplicationHub(), null);

        HotkeyActionPanel.runSelectedActionOf(panel);
        assertEquals("Please select action in the list above",
                HotkeyActionPanel.getOutputArea(panel).getText().trim());
        // No selection, so no action ran and the listener heard nothing.
        assertEquals(0, heard[0]);

        // The padded upper-case text still leaves exactly one row, and that row's name holds
        // lower-case "permissions", so the filter must trim and match without regard to case.
        HotkeyActionPanel.getFilterField(panel).setText("  PERMISSIONS ");
        HotkeyActionPanel.applyFilterOf(panel);
        JTable table = tableOf(panel);
        assertEquals(1, table.getRowCount());
        table.setRowSelectionInterval(0, 0);
        HotkeyActionPanel.runSelectedActionOf(panel);
        assertEquals(1, heard[0]);
        assertTrue(table.getValueAt(0, 0).toString().contains("permissions"));
    }
}

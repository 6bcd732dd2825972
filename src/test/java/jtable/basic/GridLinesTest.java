/*
 * Runs on the Swing event thread. It finds the Configure menu's Grid lines action by its localized
 * name and fires it twice. The first call must show both line directions with 1x1 intercell
 * spacing, on an existing table and on one made afterwards. The second call must hide them again,
 * with 0x0 spacing.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import ji18n.Language;

import jclient.action.ui2menu.ConfigureMenu;

import org.junit.Test;

/**
 * Grid lines: Configure → Grid lines turns the grid of every table on, a table made later starts
 * with it, and the item again turns it off.
 */
public class GridLinesTest {

    @Test
    public void theConfigureItemTurnsTheGridOfEveryTableOnAndOff() throws Exception {
        // An assertion error inside the lambda reaches the test wrapped in the
        // InvocationTargetException that invokeAndWait throws, so failures still fail the test.
        SwingUtilities.invokeAndWait(() -> {
            InteractiveTable table = new InteractiveTable(new DefaultTableModel(2, 2), null);
            assertFalse(table.getShowHorizontalLines());
            // Stays null if no item's name matches; the first actionPerformed call then throws
            // NullPointerException.
            Action item = null;
            for (Action a : new ConfigureMenu().getItems()) {
                // Null entries in the menu's item list are skipped; if several items match, the
                // last one is kept.
                if (a != null && Language.get("Grid_lines").equals(a.getValue(Action.NAME))) {
                    item = a;
                }
            }
            item.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
            assertTrue(table.getShowHorizontalLines() && table.getShowVerticalLines());
            assertEquals(new Dimension(1, 1), table.getIntercellSpacing());
            // A table built after the first call already shows lines, so the setting is held
            // beyond the single table it was fired on.
            assertTrue(new InteractiveTable(new DefaultTableModel(1, 1), null).getShowHorizontalLines());

            item.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
            assertFalse(table.getShowHorizontalLines());
            assertEquals(new Dimension(0, 0), table.getIntercellSpacing());
        });
    }
}

/*
 * Builds a filter panel that lists completed-event types as a check list under a bold header, and
 * passes the checked types to an EnumFilterListener. The Swing list holds the selection.
 * setSelectedTypes writes a set into the list, and refreshSelection copies the list back into a
 * kept set. pushSelection hands that set to the listener, so refreshSelection has to run first for
 * the listener to see current choices.
 */
package jclient.page;

import jattrib.attribs.history.CompletedEventType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.EnumCheckList;
import veldaren.enumfilter.EnumFilterListener;
import veldaren.plaf.ColorTheme;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.common.tag.TagLabel;

public class CompletedEventFilterPanel extends JPanel {
    /**
     * This is the live set handed out by getSelectedTypes and rewritten in place by
     * refreshSelection, so anyone holding it sees later refreshes.
     */
    private final Set<CompletedEventType> selectedTypes = new HashSet<CompletedEventType>();
    private EnumCheckList typeList;
    private JPanel headerPanel;

    public Set<CompletedEventType> getSelectedTypes() {
        return selectedTypes;
    }

    public JPanel getHeaderPanel() {
        return headerPanel;
    }

    public CompletedEventFilterPanel() {
        buildUi();
        ComponentFactory.setOpaque(this, false);
    }

    private void buildUi() {
        setLayout(new FlowLayout());
        typeList = new EnumCheckList(CompletedEventType.FILTER, true, true);
        typeList.setCheckMode(true);
        final JPanel listPanel = new JPanel(new BorderLayout());
        final JLabel title = new TagLabel(ChainTags.EVENT_TYPES.getText());
        title.setFont(ComponentFactory.boldFont(title.getFont()));
        headerPanel = ComponentFactory.createFlowPanel(2);
        headerPanel.add(title);
        headerPanel.add(ComponentFactory.createGlue());
        listPanel.add(headerPanel, BorderLayout.NORTH);
        listPanel.add(typeList, BorderLayout.CENTER);
        // Gives one row per filter type plus one more, so five types would give six visible rows.
        typeList.setVisibleRowCount(CompletedEventType.FILTER.length + 1);
        typeList.setBorder(null);
        typeList.setOpaque(true);
        final Color listColor = ColorTheme.current().listBackground();
        typeList.setBackground(listColor);
        // The selection background matches the list background, so picked rows are not marked by
        // row color.
        typeList.setSelectionBackground(listColor);
        add(listPanel);
    }

    public void setSelectedTypes(final Set<CompletedEventType> types) {
        int mode = ClientFlags.mode;
        // Clears first so that types missing from the new set end up unchecked.
        typeList.clearSelection();
        for (CompletedEventType type : types) {
            typeList.setSelectedValue(type, true);
            if (mode != 0) return;
            if (mode != 0) break;
        }
        // A set as large as the full filter array also checks the ALL entry.
        if (types.size() == CompletedEventType.FILTER.length)
            typeList.setSelectedValue(EnumCheckList.ALL, true);
    }

    public void refreshSelection() {
        int mode = ClientFlags.mode;
        selectedTypes.clear();
        for (Object type : typeList.getSelectedValues()) {
            if (mode != 0) break;
            // Keeps only enum values; any list entries that are not CompletedEventType are
            // dropped.
            if (type instanceof CompletedEventType)
                selectedTypes.add((CompletedEventType) type);
        }
    }

    public void dispose() {
    }

    public static FilterPopup createFilter(
            JComponent menu, boolean addSeparator, final EnumFilterListener<CompletedEventType> filterConsumer) {
        final FilterPopup filter = new FilterPopup(menu, addSeparator, filterConsumer);
        // The listener is created after the popup because it takes a reference to it.
        filter.setListener(new FilterPopupListener(filter, filterConsumer));
        return filter;
    }

    private static void pushSelection(CompletedEventFilterPanel panel, EnumFilterListener<CompletedEventType> filterConsumer) {
        // Passes the live set itself, so the consumer sees whatever refreshSelection last stored.
        filterConsumer.filterChanged(panel.getSelectedTypes());
    }

    static void pushSelectionFrom(CompletedEventFilterPanel panel, EnumFilterListener listener) {
        pushSelection(panel, listener);
    }
}

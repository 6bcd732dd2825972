/*
 * Swing panel for adding, editing and removing the strings of the API settings string list through
 * a ListEditorHolder. The constructor builds an editable model over the clone returned for the
 * stored list and wires a ListEditListener to this panel and that model. It then lays out the
 * scrollable list beside a column of buttons. apply runs the base apply first and then lets the
 * editor holder act on OK.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigurationException;
import feature.configure.data_holders.ListEditorHolder;
import feature.configure.panels.generic.ConfigFormPanel;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.SettingsHolder;

import jxmlable.ListOfStrings;

import trader.order.entry.BoxPanel;

/** Editable list of strings kept in the API settings */
public class ListEditorPanel extends ConfigFormPanel {

    public ListEditorPanel(SettingsHolder settings) {
        m_settings = settings;
        final jfa.EditableListModel model = new jfa.EditableListModel(createStrings());
        m_editor = new ListEditorHolder(model, new ListEditListener(this, model));
        buildLayout();
    }

    /** works on a copy of the stored list */
    private jfa.ListWrapper<String> createStrings() {
        ListOfStrings strings = m_settings.settings().apiSettings().getStringList();
        if (strings != null) {
            strings = strings.clone();
        } else {
            // When no list is stored, an empty list is used, so the model always has a backing
            // list.
            strings = new ListOfStrings();
        }
        return new jfa.ListWrapper<>(strings);
    }

    private void buildLayout() {
        final JPanel buttons = new BoxPanel(BoxLayout.Y_AXIS);
        final JList list = m_editor.getList();

        buttons.add(m_editor.addButton());
        buttons.add(m_editor.editButton());
        buttons.add(m_editor.removeButton());
        // Glue below the buttons takes any extra height, so the buttons stay packed at the top of
        // their column.
        buttons.add( Box.createVerticalGlue() );
        // Both the button column and the scroll pane use alignment 0, so their top edges line up
        // in the horizontal BoxLayout.
        buttons.setAlignmentY(0);
        // A fixed cell size of 16 by 256 with 5 visible rows gives the scroll pane a preferred
        // viewport of about 256 by 80 pixels, whatever strings the list holds.
        list.setFixedCellHeight(16);
        list.setFixedCellWidth(256);
        list.setVisibleRowCount(5);
        final JScrollPane content = new JScrollPane(list);
        content.setAlignmentY(0);

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(content);
        add(Box.createHorizontalStrut(5));
        add(buttons);
        // Trailing glue takes spare width, so the list and buttons stay at the left edge.
        add(Box.createHorizontalGlue());
    }

    @Override
    public void apply(boolean notify) throws ConfigurationException {
        super.apply(notify);
        m_editor.onOk();
    }

    private final ListEditorHolder m_editor;

    private final SettingsHolder m_settings;
}

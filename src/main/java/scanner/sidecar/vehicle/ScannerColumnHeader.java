package scanner.sidecar.vehicle;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import jclient.AppContext;

import veldaren.ComboBox;
import veldaren.StyledLabel;
import veldaren.sidecar.ActionToggleButton;
import veldaren.sidecar.SidecarDialog;

import jutils.UiColors;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.DisplayType;
import scanner.filter.AbstractFilter;
import scanner.sidecar.HeaderLayout;
import scanner.sidecar.SidecarContext;

import trader.common.tag.ChainTags;

import obtator.trader.common.Disposable;

/**
 * Header for one scanner column: a control row plus an optional filter panel below it. The control
 * row always holds filter button or spacer, title, a 28px strut, type combo, sort combo, then
 * indicator or spacer. refresh() depends on the last three staying last. The constructor registers
 * a global mouse listener, so destroy() must be called.
 */
public class ScannerColumnHeader extends JPanel implements Disposable
{
    private static final int GAP = 3;
    private static final int LABEL_WIDTH = 80;
    private static final int COMBO_WIDTH = 69;
    private static final Set<Integer> SPECIAL_COLUMN_IDS = new HashSet<>(Arrays.asList(578, 588));

    /**
     * Button for column popup
     */
    private final JButton filterButton = new FilterButton();

    /**
     * Scanner model
     */
    private final ScannerModel model;

    /**
     * Column presented by this header
     */
    private final Column column;

    /**
     * Component for display column name
     */
    private final JLabel titleLabel;

    /**
     * Panel for columns indicator etc. components
     */
    private JPanel controlPanel;

    /**
     * Column filter
     */
    private AbstractFilter filter;

    /**
     * Column sorting data
     */
    private ScannerSortList sortList;

    /**
     * Component for display current state of the column
     */
    private ActionToggleButton indicator;

    /**
     * Editor for define filter criteria
     */
    private FilterEditor filterEditor;

    /**
     * Template change listener
     */
    private SettingsPane templateListener;

    /**
     * Panel with editor component for column filter
     */
    private JPanel filterPanel;

    /**
     * Mouse click listener for header. It closes popup if click is outside of header and popup
     */
    private final AWTEventListener clickListener = new OutsideClickListener(this);

    /**
     * Component for selecting display type
     */
    private Component typeCombo;

    /**
     * Component for selecting sort
     */
    private Component sortCombo;

    /**
     * @return Button for displaying filter editor
     */
    public JButton getFilterButton()
    {
        return filterButton;
    }

    /**
     * @return column filter
     */
    public AbstractFilter getFilter()
    {
        return filter;
    }

    /**
     * @return column model
     */
    public Column getColumn()
    {
        return column;
    }

    /**
     * @return filter indicator button
     */
    public ActionToggleButton getIndicator()
    {
        return indicator;
    }

    /**
     * @return title component
     */
    public JLabel getTitleLabel()
    {
        return titleLabel;
    }

    /**
     * @return panel for components in the header
     */
    public JPanel getControlPanel()
    {
        return controlPanel;
    }

    /**
     * @return Sidecar context
     */
    protected SidecarContext getTemplate()
    {
        return AppContext.getInstance().getSidecarContext();
    }

    /**
     * @param filter Filter to test
     * @return Flag indicating whether filter is supported
     */
    protected boolean isSupported(AbstractFilter filter)
    {
        return getTemplate().getFilterSupport().isSupported(filter);
    }

    /**
     * Creates new header for the column
     *
     * @param model Data model of scanner
     * @param column Column described by header
     */
    public ScannerColumnHeader(ScannerModel model, Column column)
    {
        this.column = column;
        this.model = model;

        filter = this.model.getFilter(this.column);
        sortList = this.model.getSortList(this.column).duplicate();
        indicator = createIndicator();

        titleLabel = createTitleLabel(model.getTitle(column));

        filterEditor = isSupported(filter) ? new FilterEditor(this.column, model, filter) : null;

        controlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, GAP, 0));
        controlPanel.setOpaque(false);

        // Required columns get an invisible strut as wide as the filter button, so their titles
        // line up with headers that have one.
        if (!model.isRequired(column))
        {
            controlPanel.add(filterButton);
        }
        else
        {
            // Spacer for header without filter
            controlPanel.add(Box.createHorizontalStrut(filterButton.getPreferredSize().width));
        }

        controlPanel.add(titleLabel);
        controlPanel.add(Box.createHorizontalStrut(28));
        // Type combo, sort combo and indicator must be the last three children; refresh() removes
        // them by position.
        controlPanel.add(typeCombo = createTypeCombo(model, column));
        controlPanel.add(sortCombo = createSortCombo(model, column));

        bindTemplate(model, column);

        // Spacer for indicator
        controlPanel.add(filterEditor != null ? indicator : Box.createHorizontalStrut(indicator.getPreferredSize().width));

        // The indicator is on only when an editor exists and the filter is present in the template
        // criteria.
        indicator.setToggled(filterEditor != null && filter.isSetIn(model.getScanTemplate().getCriteria()));

        setLayout(new HeaderLayout());
        setForeground(UiColors.TEXT);
        setOpaque(false);

        add(controlPanel);

        if (filterEditor != null)
        {
            // filterPanel exists only together with filterEditor; other methods check it for null.
            add(filterPanel = createFilterPanel());
        }

        // Listens to mouse events from the whole application. It is removed only in destroy(), so
        // until then the Toolkit keeps this header reachable.
        Toolkit.getDefaultToolkit().addAWTEventListener(clickListener, AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Returns true when component is child of our popups.
     * @param component Component to test
     * @return Flag indicating whether component is part of our popup
     */
    protected boolean isOwnPopup(Component component)
    {
        // Clicks on a ScannerPopup or anywhere inside a SidecarWindow count as inside this
        // header's popup.
        return component instanceof ScannerPopup || SwingUtilities.getWindowAncestor(component) instanceof SidecarWindow;
    }

    public void refresh()
    {
        boolean isNewHeader = false;

        filter = model.getFilter(column);
        sortList = model.getSortList(column).duplicate();

        // Drop the editor when the filter became unsupported or now has a different key. Detaching
        // first writes the template's advanced filter back without this editor's criteria.
        if (filterEditor != null && (!isSupported(filter) || isSupported(filter) && !filterEditor.getFilter().getKey().equals(filter.getKey())))
        {
            model.getScanTemplate().setAdvancedFilter(filterEditor.detachFrom(model.getScanTemplate().getAdvancedFilter()));

            filterEditor.destroy();
            filterEditor = null;

            remove(filterPanel);
            filterPanel = null;
        }

        // Remove type combo, sort combo and indicator
        controlPanel.remove(controlPanel.getComponentCount() - 1);
        controlPanel.remove(controlPanel.getComponentCount() - 1);
        controlPanel.remove(controlPanel.getComponentCount() - 1);

        if (isSupported(filter))
        {
            if (filterEditor == null)
            {
                // A fresh indicator is needed because createFilterPanel adds a
                // FilterToggleListener to the indicator. Reusing the old button would stack a
                // second listener on it.
                indicator = createIndicator();
                filterEditor = new FilterEditor(column, model, filter);
                filterPanel = createFilterPanel();

                isNewHeader = true;
            }
        }

        // Combos are rebuilt from the template's copy of the column, so they show the template's
        // current sort and display type.
        Column templateColumn = model.getScanTemplate().getColumns().findById(column.getId());

        if (templateColumn == null)
        {
            templateColumn = column;
        }

        controlPanel.add(typeCombo = createTypeCombo(model, templateColumn));
        controlPanel.add(sortCombo = createSortCombo(model, templateColumn));

        bindTemplate(model, templateColumn);

        controlPanel.add(filterEditor != null ? indicator : Box.createHorizontalStrut(indicator.getPreferredSize().width));

        indicator.setToggled(filterEditor != null && filter.isSetIn(model.getScanTemplate().getCriteria()));

        // Only a newly created panel is added. An existing one stays, and the new one starts open
        // or closed to match the indicator.
        if (isNewHeader)
        {
            add(filterPanel);
            filterPanel.setVisible(getIndicator().isToggled());
            filterPanel.invalidate();
        }
    }

    /**
     * Creates component that indicates state filter which is set for column.
     *
     * @return Filter indicator
     */
    private ActionToggleButton createIndicator()
    {
        ActionToggleButton button = new ActionToggleButton(ChainTags.FILTER_INDICATOR.getText(), null);
        button.setUI(new IndicatorUi(this, button));
        button.setBorder(new EmptyBorder(0, 5, 3, 5));
        return button;
    }

    /**
     * Creates column label
     *
     * @param label Text label to show
     * @return Title component
     */
    private JLabel createTitleLabel(String label)
    {
        StyledLabel labelUI = new HeaderLabel(this, LABEL_WIDTH);
        labelUI.setFont(SidecarDialog.FONT);
        labelUI.setText(label);
        labelUI.setForeground(getForeground());
        // The width is fixed to LABEL_WIDTH (80) and only the height comes from the text, so all
        // titles take the same width.
        labelUI.setPreferredSize(new Dimension(LABEL_WIDTH, labelUI.getPreferredSize().height));

        return labelUI;
    }

    /**
     * @param model Scanner model
     * @param column Column
     * @return Sort combobox
     */
    private Component createSortCombo(ScannerModel model, Column column)
    {
        // Entries are NO_SORT first, then one per sort in the list, plus BOTH when there are
        // exactly two. For example, sorts A and B give NO_SORT, A, B, BOTH.
        ScannerSortList sortList = model.getSortList(column);
        Vector sortEntries = new Vector<>();

        sortEntries.add(SortType.NO_SORT);

        if (!sortList.isEmpty())
        {
            for (Object scannerSort : sortList)
            {
                sortEntries.add(((ScannerSort) scannerSort).getSortType());
            }

            int sorts = sortList.size();
            if (sorts == 2)
            {
                sortEntries.add(SortType.BOTH);
            }
        }

        ComboBox comboBox = new ScannerComboBox();
        comboBox.setModel(new DefaultComboBoxModel<>(sortEntries));

        boolean isSpecial = SPECIAL_COLUMN_IDS.contains(column.getId());
        if (isSpecial)
        {
            comboBox.setRenderer(new SortRenderer(this));
        }

        // Only NO_SORT means the column has no sorts: its sort list is cleared and a fixed label
        // sized like the combo is shown. Column id 99 also gets the label but keeps its sort list.
        if (sortEntries.size() == 1 || column.getId() == 99)
        {
            if (sortEntries.size() == 1)
            {
                column.setSortList((ScannerSortList) null);
            }

            sortEntries.add(SortType.ASC);

            return createLabel(ChainTags.NO_SORT_LABEL.getText().toUpperCase(), comboBox.getPreferredSize());
        }

        // The selection comes from the template's column, not from the sort list used to build the
        // entries.
        comboBox.setSelectedItem(currentSort(model, column));
        comboBox.addActionListener(new BasePopup(this, model, comboBox, column));

        return comboBox;
    }

    /**
     * @return Combo box for selecting display type
     */
    private Component createTypeCombo(ScannerModel model, Column column)
    {
        ScannerComboBox comboBox = new ScannerComboBox();

        List supportedTypes = collectDisplayTypes(column, model);
        // A single type means there is no choice: either DISABLED, or DATA for a required column
        // with no other mode. A fixed label with that type's abbreviation, COMBO_WIDTH (69) wide,
        // replaces the combo.
        if (supportedTypes.size() == 1)
        {
            supportedTypes.add(DisplayType.INDICATOR);
            supportedTypes.add(DisplayType.BAR);

            if (AppContext.getInstance().getSettings().isLineDisplayEnabled())
            {
                supportedTypes.add(DisplayType.LINE);
            }

            supportedTypes.add(DisplayType.DATA_PLUS_INDICATOR);
            supportedTypes.add(DisplayType.DATA_PLUS_BAR);

            if (AppContext.getInstance().getSettings().isLineDisplayEnabled())
            {
                supportedTypes.add(DisplayType.DATA_PLUS_LINE);
            }

            supportedTypes.add(DisplayType.DISABLED);

            comboBox.setModel(new TypeComboModel(new Vector(supportedTypes)));

            return createLabel(((DisplayType) supportedTypes.get(0)).abbr(), new Dimension(COMBO_WIDTH, comboBox.getPreferredSize().height));
        }

        comboBox.setModel(new TypeComboModel(new Vector(supportedTypes)));

        DisplayType currType = column.getDisplayType();
        DisplayType lastType = currType.getSupportedType(supportedTypes);
        // When the type picked from the supported list differs from the column's current one, it
        // is written back before being selected.
        if (lastType != currType)
        {
            column.setDisplayType(lastType);
        }

        comboBox.setSelectedItem(column.getDisplayType());
        comboBox.addActionListener(new TypeComboListener(this, comboBox, model, column));
        comboBox.setPreferredSize(new Dimension(COMBO_WIDTH, comboBox.getPreferredSize().height));

        return comboBox;
    }

    /**
     * Attach column template listener
     *
     * @param model Scanner data model
     * @param column Column attached to the listener
     */
    private void bindTemplate(ScannerModel model, Column column)
    {
        // Only proxy templates take listeners. Any earlier listener is removed first, so repeated
        // calls from refresh() leave exactly one.
        if (model.getScanTemplate().isProxy())
        {
            if (templateListener != null)
            {
                ((TemplateProxy)model.getScanTemplate()).removeTemplateListener(templateListener);
            }

            templateListener = new ColumnTemplateListener(this, model, column);
            ((TemplateProxy)model.getScanTemplate()).addTemplateListener(templateListener);
        }
    }

    /**
     * Collects available display modes for the given column
     *
     * @param column Column
     * @param model Scanner model
     * @return List of supported display modes
     */
    private List<DisplayType> collectDisplayTypes(Column column, ScannerModel model)
    {
        // List order is the combo order. DATA comes first unless display is disabled. LINE
        // variants appear only when line display is enabled, and DISABLED only for columns that
        // are not required.
        List<DisplayType> supportedTypes = new ArrayList<>();

        boolean disabledOnly = model.isDisplayDisabled(column);

        if (disabledOnly)
        {
            supportedTypes.add(DisplayType.DISABLED);
            return supportedTypes;
        }

        supportedTypes.add(DisplayType.DATA);

        if (model.supportsLabel(column))
        {
            supportedTypes.add(DisplayType.LABEL);
        }

        if (model.supportsIndicator(column))
        {
            supportedTypes.add(DisplayType.INDICATOR);
        }

        if (model.supportsChart(column))
        {
            supportedTypes.add(DisplayType.BAR);
        }

        if (model.supportsChart(column))
        {
            if (AppContext.getInstance().getSettings().isLineDisplayEnabled())
            {
                supportedTypes.add(DisplayType.LINE);
            }
        }

        if (model.supportsIndicator(column))
        {
            supportedTypes.add(DisplayType.DATA_PLUS_INDICATOR);
        }

        if (model.supportsChart(column))
        {
            supportedTypes.add(DisplayType.DATA_PLUS_BAR);
        }

        if (model.supportsChart(column))
        {
            if (AppContext.getInstance().getSettings().isLineDisplayEnabled())
            {
                supportedTypes.add(DisplayType.DATA_PLUS_LINE);
            }
        }

        if (!model.isRequired(column))
        {
            supportedTypes.add(DisplayType.DISABLED);
        }

        return supportedTypes;
    }

    /**
     * Creates label based on combo box, used when the column offers no choice.
     *
     * @param text Text to show in combo box
     * @param size Optimal size of combobox when rendered as label
     * @return Label component
     */
    private Component createLabel(String text, Dimension size)
    {
        // Drawn with the combo's border and colours, so a column without choices still looks like
        // the others.
        JLabel label = new JLabel(text);

        label.setOpaque(true);
        label.setUI(new SidecarLabelUi(this));
        label.setPreferredSize(size);
        label.setBorder(new MatteBorder(1, 1, 1, 1, UIManager.getColor("SidecarComboBox.border")));
        label.setForeground(UiColors.TEXT);
        label.setBackground(UiColors.BACKGROUND);

        return label;
    }

    /**
     * Returns current sort for given column
     *
     * @param model Scanner model
     * @param column Column
     * @return Current sort value
     */
    private SortType currentSort(ScannerModel model, Column column)
    {
        // A missing template column or an empty list gives NO_SORT, one sort gives its type, and
        // two or more give BOTH.
        Column templateColumn = model.getScanTemplate().getColumns().findById(column.getId());
        ScannerSortList sortList = templateColumn == null ? null : templateColumn.getSortList();

        if (sortList == null)
        {
            return SortType.NO_SORT;
        }
        else if (sortList.isEmpty())
        {
            return SortType.NO_SORT;
        }
        else if (sortList.size() == 1)
        {
            return ((ScannerSort) sortList.get(0)).getSortType();
        }
        else
        {
            return SortType.BOTH;
        }
    }

    /**
     * Returns the column's current display type
     *
     * @param model Scanner model
     * @param column Column
     * @return Current display type for given column
     */
    private DisplayType currentDisplayType(ScannerModel model, Column column)
    {
        Column templateColumn = model.getScanTemplate().getColumns().findById(column.getId());

        return templateColumn == null ? DisplayType.DISABLED : templateColumn.getDisplayType();
    }

    /**
     * Creates filter editor panel which is displayed in popup;
     *
     * @return filter editor panel
     */
    private JPanel createFilterPanel()
    {
        // Returns null when the filter is unsupported; callers add the panel only when an editor
        // exists.
        if (filterEditor == null)
        {
            return null;
        }

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        panel.setOpaque(false);
        panel.add(filterEditor);

        // Each call adds another listener to the current indicator, so call this once per
        // indicator.
        getIndicator().addActionListener(new FilterToggleListener(this));
        panel.setVisible(getIndicator().isToggled());
        panel.setBorder(new IndicatorBorder(indicator));

        return panel;
    }

    /**
     * Changes the visibility of the header's filter panel
     *
     * @param visible Flag indicating whether filter panel is visible
     */
    private void setFilterPanelVisible(boolean visible)
    {
        if (filterPanel == null)
        {
            return;
        }

        filterPanel.setVisible(visible);

        filterPanel.invalidate();

        // Showing attaches the editor's criteria to the copied advanced filter and makes it the
        // model's active editor. Hiding removes this column's filter from the copy. Either way the
        // copy replaces the template's filter.
        if (visible)
        {
            AdvancedFilter advancedFilter = model.getScanTemplate().getAdvancedFilter().copy();
            filterEditor.attachTo(advancedFilter);
            model.getScanTemplate().setAdvancedFilter(advancedFilter);
            filterEditor.setActive(true);

            model.getFilterEditors().setActive(filterEditor);
        }
        else
        {
            AdvancedFilter advancedFilter = model.getScanTemplate().getAdvancedFilter().copy();
            filter.removeFrom(advancedFilter);
            model.getScanTemplate().setAdvancedFilter(advancedFilter);
        }

        // A header not yet placed in a window has no ancestor, so it skips the repack. Otherwise
        // pack() resizes the popup to the new panel height.
        SidecarDialog popup = (SidecarDialog) SwingUtilities.getWindowAncestor(this);

        if (popup == null)
        {
            return;
        }

        popup.pack();
    }

    @Override
    public void destroy()
    {
        // Unregisters the template listener first, then the editor, and finally the global mouse
        // listener added in the constructor.
        if (templateListener != null)
        {
            ((TemplateProxy)model.getScanTemplate()).removeTemplateListener(templateListener);
        }

        if (filterEditor != null)
        {
            filterEditor.destroy();
        }

        Toolkit.getDefaultToolkit().removeAWTEventListener(clickListener);
    }
}

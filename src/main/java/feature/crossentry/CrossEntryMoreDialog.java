/*
 * Dialog that edits an entry's order through two flow lines. Depending on the order, it also shows
 * contract details for the order's legs or an allocation profile table. The constructor first
 * builds the hidden cross allocation row. It then builds the content pane: the extended flow line,
 * that row, the contract panel, an optional allocation panel and the button panel. Last, it
 * toggles the row and fills the allocation and contract sections. Both flow lines share one
 * listener. Static helpers such as notifyModelChanged let package classes trigger a rebuild and
 * repack. Closing, or pressing the margin button, saves allocations and contract details back to
 * the order.
 */
package feature.crossentry;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.Order;

import jcolumn.Layout;
import jcolumn.Layouts;

import jcomb.GridTable;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

import veldaren.StyledButton;
import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.PlafBorders;
import veldaren.plaf.RoundedBorder;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabLayout;

import jutils.ChartUtils;
import jutils.UiColors;

import qmor.ap.BaseDialog;

import trader.common.ComponentFactory;
import trader.common.TitleBorder;
import trader.common.tag.ChainTags;
import trader.extendedentry.ExtendedEntry;
import trader.order.fa.Edit;
import trader.order.fa.ProfileModel;
import trader.order.fa.ProfileTable;
import trader.permticket.OrderEntryMode;
import trader.permticket.flowline.FlowLine;
import trader.permticket.flowline.FlowLineListener;
import trader.permticket.flowline.FlowLineOrderEditorFlavour;
import trader.permticket.flowline.FlowLinePanel;

@SuppressWarnings("serial")
public class CrossEntryMoreDialog extends BaseDialog {

    /**
     * Actions supplied by the caller; only the CHECK_MARGIN entry is read, to build the margin
     * button.
     */
    private final ActionMap actions;
    /**
     * Set from actions while the button panel is built, and run by onCheckMarging after
     * allocations are saved.
     */
    private Action closeAction;
    /**
     * Holds the cross allocation flow line panel. It starts hidden, and toggleBottomPanel shows or
     * hides it.
     */
    private final JPanel bottomPanel;
    private final Order group;

    /**
     * Stays null unless the CHECK_MARGIN action exists; while null, no button row is added.
     */
    private JButton moreButton;

    private final ProfileModel profileModel =
            new ProfileModel();
    private ProfileTable profileTable;

    /**
     * The details model and contract table are built together by updateContractList for an order
     * with legs. Both are reset to null before each rebuild.
     */
    private ContractDetailsModel detailsModel;
    private GridTable contractTable;

    private FlowLinePanel crossAllocationPanel;

    /**
     * Created only when showAllocationTable is true and CrossEntryHost.flag is false; otherwise it
     * stays null.
     */
    private JPanel profilePanel;
    private JPanel contractPanel;

    private FlowLine extendedFlowLine;
    private FlowLine crossFlowLine;

    /**
     * The profile name last shown in the allocation table. updateAllocationPanel skips rebuilding
     * while the order's profile name still equals it.
     */
    private String profileName;

    /**
     * A single listener is registered on both flow lines and removed from both in dispose.
     */
    private final FlowLineListener flowListener =
            new DialogFlowLineListener(this);

    private static final Insets PANEL_INSETS =
            new Insets(5, 2, 0, 2);
    private static final int ICON_SIZE = 16;
    private static final int PANEL_WIDTH = 380;
    /**
     * Static and initially false, so the allocation section is skipped unless something sets it
     * before the dialog is built.
     */
    private static boolean showAllocationTable = false;

    /**
     * Asks the application registry whether the named profile may be used.
     */
    private static boolean isProfileAllowed(String profileName) {
        return app().getRegistry()
                .allowsProfile(profileName);
    }

    @Override
    protected FontType getFontType() {
        return FontType.CROSS_ENTRY;
    }

    /**
     * The order is read from the panel's model before any panel is built, because both flow lines
     * are bound to it. The bottom panel must exist before createContentPanel wraps it.
     */
    public CrossEntryMoreDialog(ExtendedEntry panel,
                            Component invoker,
                            final ActionMap map) {
        super(invoker, 2,
                true);

        this.group = panel.getModel().getEntryOrder();
        this.actions = map;
        this.bottomPanel = createFlowLinePanel();

        /**
         * Setup children.
         */
        setContentPane(createContentPanel());
        // The bottom panel starts hidden, so with CrossEntryHost.flag false this first toggle
        // makes it visible; the dialog is then packed.
        toggleBottomPanel();
        updateAllocationPanel();
        updateContractList();
    }

    /**
     * Builds a transparent, hidden row holding a compact cross allocation flow line panel bound to
     * the order. It also sets crossFlowLine and crossAllocationPanel as side effects and registers
     * the shared listener on the flow line.
     */
    private JPanel createFlowLinePanel() {

    	/**
    	 * Cross Entry flow line panel
    	 */
        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0,
                0));
        bottomPanel.setVisible(false);
        bottomPanel.setOpaque(false);

        /**
         * Initialize the flow line and its listener.
         */
        Layout layout = Layouts.CROSS_ALLOCATION.create();

        this.crossFlowLine =
                new FlowLine(layout);
        this.crossFlowLine.setOrder(group, null);
        this.crossFlowLine.setFlavour(FlowLineOrderEditorFlavour.CROSS_ALLOCATION);
        this.crossAllocationPanel =
                new CrossFlowLinePanel(this,
                        crossFlowLine,
                        FontType.CROSS_ENTRY.font(),
                        WintabColorSchemaStyle.TRANSPARENT,
                        ICON_SIZE,
                        OrderEntryMode.MODE_4_CROSS);

        this.crossAllocationPanel.setOpaque(false);
        this.crossAllocationPanel.getEditor().setOpaque(false);
        // Compact mode with a 4-pixel gap keeps the editor narrow inside the left-aligned,
        // zero-gap FlowLayout row.
        this.crossAllocationPanel.getEditor().setCompact(true);
        this.crossAllocationPanel.getEditor().setGap(4);

        bottomPanel.add(crossAllocationPanel);

        /**
         * Add the current listener.
         */
        this.crossFlowLine.addListener(flowListener);

        return bottomPanel;

    }

    /**
     * Stacks panels top to bottom: the extended flow line, the bottom flow line row, and the
     * contract details. When CrossEntryHost.flag is false, the optional allocation panel and the
     * button panel follow, and the editor and dialog panel get a light gray background.
     */
    private Container createContentPanel() {

        /**
         * Dialog Panel contains flow line , contract and button panels.
         */
        JPanel dialogPanel = new JPanel();
        dialogPanel.setLayout(new BoxLayout(dialogPanel, BoxLayout.Y_AXIS));
        dialogPanel.setBorder(new EmptyBorder(2, 2, 2, 2));

        /**
         * Upper pane : Extended flow line panel
         */

        /**
         * Initialize the extended flow line panel and its listener.
         */
        Layout layout =
                Layouts.EXTENDED_ENTRY.create();
        // Sets extendedFlowLine here so that dispose can remove the shared listener from it later.
        this.extendedFlowLine =
                new FlowLine(layout);
        this.extendedFlowLine.setOrder(group,
                null);
        this.extendedFlowLine.setFlavour(FlowLineOrderEditorFlavour.EXTENDED_ORDER_ENTRY);

        FlowLineButtonListener buttonListener =
                new FlowLineButtonListener(this);

        FlowLinePanel extendedAllocationPanel =
                new ExtendedFlowLinePanel(this,
                        extendedFlowLine,
                        FontType.CROSS_ENTRY.font(),
                        WintabColorSchemaStyle.IBIS_BLACK,
                        ICON_SIZE,
                        OrderEntryMode.MODE_4_CROSS,
                        buttonListener,
                        null);

        extendedFlowLine.addListener(flowListener);

        JPanel flowLinePane =
                ComponentFactory.wrap((Component) extendedAllocationPanel);
        flowLinePane.setOpaque(false);

        dialogPanel.add(flowLinePane);
        dialogPanel.add(Box.createVerticalStrut(0));

        JPanel bottomPane =
                ComponentFactory.wrap((Component) bottomPanel);
        bottomPane.setOpaque(false);
        dialogPanel.add(bottomPane);

        /**
         * Middle part: Contract details
         */

        this.contractPanel = new JPanel(new BorderLayout());
        // The contract panel is added empty here and filled later by updateContractList.
        dialogPanel.add(contractPanel);

        if (!CrossEntryHost.flag) {

            /**
             * Lower pane : Allocations
             */

            if (showAllocationTable) {
                this.profilePanel = new JPanel(new BorderLayout());
                dialogPanel.add(profilePanel);
            }

            /**
             * Button panel
             */
            dialogPanel.add(createButtonPanel());

            extendedAllocationPanel.setOpaque(false);
            dialogPanel.setOpaque(false);
            extendedAllocationPanel.getEditor()
                    .setBackground(Color.LIGHT_GRAY);
            dialogPanel.setBackground(Color.LIGHT_GRAY);
        }

        return dialogPanel;

    }

    /**
     * Inverts the bottom panel's visibility when CrossEntryHost.flag is false, and keeps it
     * unchanged otherwise. It then packs so the dialog size follows the change.
     */
    public void toggleBottomPanel() {

        this.bottomPanel.setVisible(CrossEntryHost.flag
                ? this.bottomPanel.isVisible()
                : !this.bottomPanel.isVisible());
        this.pack();

    }

    /**
     * Allocations and contract details are saved before disposal, while the table and model still
     * hold the edited values. The flow line listeners are removed afterward.
     */
    @Override
    public void dispose() {

        saveAllocations();
        super.dispose();

        this.extendedFlowLine.removeListener(flowListener);
        this.crossFlowLine.removeListener(flowListener);

    }

    /**
     * Rebuilds the allocation and contract sections, then invalidates and packs so the dialog
     * resizes to the new content.
     */
    private void onModelChanged() {

        updateAllocationPanel();
        updateContractList();

        invalidate();
        pack();

    }

    /**
     * Returns an empty WintabLayout panel unless the caller's map holds a CHECK_MARGIN action. In
     * that case, the rounded, styled margin button sits right-aligned in a transparent row with a
     * 5-pixel top border.
     */
    private JPanel createButtonPanel() {

        JPanel buttonsPanel = new JPanel(new WintabLayout());

        if (!CrossEntryHost.flag) {

            if (actions != null) {

                if (actions.size() > 0) {

                    closeAction =
                            actions.get(ChainTags.CHECK_MARGIN);

                    if (closeAction != null) {

                        StyledButton button =
                                new StyledButton(new CrossEntryAction(this));
                        button.setUI(new JtsRoundedButtonUI());
                        // Client properties tune the rounded button UI: a corner arc length of 6
                        // and no focus glow.
                        button.putClientProperty("BUTTON_ARC_LENGTH",
                                6);
                        button.putClientProperty("DISABLE_FOCUS_GLOW",
                                Boolean.TRUE);
                        button.setText(ChainTags.CHECK_MARGIN_LABEL.getText());
                        styleButton(button);
                        moreButton = button;
                    }

                }

            }

        }

        if (moreButton != null) {

            new JPanel(new GridLayout(1, 2,
                    obtator.trader.common.ButtonSizer.size.width,
                    0));
            JPanel buttonPanel =
                    ComponentFactory.createFlowPanel(FlowLayout.RIGHT);

            buttonPanel.setOpaque(false);
            buttonsPanel = new JPanel(new WintabLayout());
            buttonsPanel.add(buttonPanel, BorderLayout.EAST);

            buttonsPanel.setOpaque(false);
            buttonsPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 1, 1));


            buttonPanel.add(moreButton, BorderLayout.EAST);

        }

        return buttonsPanel;

    }

    private void styleButton(StyledButton btn) {

        btn.setBackground(UiColors.BUTTON_BACKGROUND);
        btn.setBorder(new RoundedBorder(UiColors.BUTTON_BORDER));
        btn.setForeground(UiColors.BUTTON_FOREGROUND);
        btn.setFont(FontType.CROSS_ENTRY.smallerBoldFont());

    }

    /**
     * Saves first, so the order already holds the edited profile and contract details when the
     * CHECK_MARGIN action runs. The dialog is then hidden, not disposed.
     */
    private void onCheckMarging(ActionEvent ev) {
        saveAllocations();
        closeAction.actionPerformed(ev);
        setVisible(false);
    }

    /**
     * When CrossEntryHost.flag is false, the section is left alone if the table is off, the
     * application is restricted, the order's profile name is unchanged, or the order has legs. For
     * example, a second call with the same profile name returns at once.
     */
    private void updateAllocationPanel() {

        if (!CrossEntryHost.flag) {
            if (!showAllocationTable) {
                return;
            }
            if (app().isRestricted()) {
                return;
            }
            if (ChartUtils.isEqual(group.getProfileName(),
                    profileName)) {
                return;
            }
            if (group.hasLegs()) {
                return;
            }
        } else if (showAllocationTable) {
            return;
        }

        profileName =
                group.getProfileName();

        // An existing table is removed along with its border before a new one is built, so the
        // panel never holds two tables.
        if (!CrossEntryHost.flag && this.profileTable != null) {
            profilePanel.removeAll();
            profilePanel.setBorder(null);
            profileTable = null;
        }

        if (CrossEntryHost.flag || isProfileAllowed(profileName)) {

            AllocationProfile data = null;

            // The order's own allocation profile is preferred; if it has none, the profile is
            // looked up by name in the registry's profiles.
            if (CrossEntryHost.flag || group.getAllocationProfile() != null) {
                data = group.getAllocationProfile();
            } else {
                data = (AllocationProfile) AppContext.getInstance()
                        .getRegistry().getProfiles().find(profileName);
            }

            // A custom allocation on the order is applied from the chosen profile before the edit
            // is created.
            if (group.hasCustomAllocation()) {
                data.applyTo(group);
            }

            Edit edit =
                    Edit.create(data,
                            group,
                            Allocation.DEFAULT,
                            false);

            // The new table is shown in a scroll pane under an Allocations titled border, resized
            // to fill all columns, and given focus.
            profileTable =
                    new CrossEntryMoreDialog$5(this, profileModel,
                            edit);
            profilePanel.add(new JScrollPane(profileTable));
            profilePanel.setOpaque(false);

            TitleBorder border =
                    new TitleBorder(ChainTags.ALLOCATIONS.getTitle(),
                            PlafBorders.LINE);

            border.setTitleColor(UiColors.TITLE_COLOR);
            border.setTitleInsets(PANEL_INSETS);
            profilePanel.setBorder(border);
            profileTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            profileTable.resizeAndRepaint();
            profileTable.requestFocus();

        }

    }

    /**
     * Rebuilds the contract details table for an order with legs. For an order without legs, any
     * previous table is removed and the panel is left empty.
     */
    private void updateContractList() {

        JScrollPane scrollView =
                new JScrollPane(contractTable);
        scrollView.setOpaque(false);
        scrollView.setBorder(
                ComponentFactory.createTitledBorder(ChainTags.CONTRACT_DETAILS.getText()));

        if (!CrossEntryHost.flag && this.contractTable != null) {

            contractPanel.removeAll();
            contractPanel.setBorder(null);
            // Clearing the preferred size lets pack recompute it for the new table.
            contractPanel.setPreferredSize(null);
            detailsModel = null;
            contractTable = null;

        }

        if (!CrossEntryHost.flag) {
            if (!group.hasLegs()) {
                return;
            }
            // The model and the table are both built on this dialog and the order, and the table
            // reads from the model.
            detailsModel =
                    new ContractDetailsModel(this, this.group);
            contractTable =
                    new ContractDetailsTable(this, detailsModel);
            contractPanel.add(new JScrollPane(contractTable));
        }

        contractPanel.setOpaque(false);
        TitleBorder border =
                new TitleBorder(ChainTags.CONTRACT_DETAILS.getTitle(),
                        PlafBorders.LINE);
        border.setTitleColor(UiColors.TITLE_COLOR);
        border.setTitleInsets(PANEL_INSETS);
        contractPanel.setBorder(border);
        contractTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        contractTable.requestFocus();

    }

    /**
     * When the allocation table is on and both a profile name and a table exist, the edited
     * allocations are resolved into a new profile under the same name. That profile is set on the
     * order and added to the registry profiles.
     */
    private void saveAllocations() {

        if (!CrossEntryHost.flag && showAllocationTable) {
            if (!ChartUtils.isEmpty(profileName)) {
                if (profileTable != null) {
                    ListOfAllocations newData =
                            profileTable.selectedProfile().getAllocations()
                                    .resolve(null,
                                            profileName,
                                            group,
                                            Allocation.DEFAULT);
                    AllocationProfile saved = new AllocationProfile(profileName,
                            newData,
                            profileTable.selectedProfile().getType());
                    group.setAllocationProfile(saved);
                    AppContext.getInstance().getRegistry().getProfiles().add(saved);
                }
            }
        }

        // Contract details are written back only when a details model exists, which means the
        // order had legs at the last rebuild. The alternate details are set before the primary
        // ones.
        if (!CrossEntryHost.flag) {
            if (detailsModel == null) {
                return;
            }
            group.getCrossDetails().setAlternate(ContractDetailsModel.alternateOf(detailsModel));
        }

        group.getCrossDetails().setPrimary(ContractDetailsModel.primaryOf(detailsModel));

    }

    /**
     * These static accessors let other classes in the package reach the dialog's private steps,
     * its details model and its contract table.
     */
    static void notifyModelChanged(CrossEntryMoreDialog dialog) {
        dialog.onModelChanged();
    }

    static void checkMargin(CrossEntryMoreDialog dialog, ActionEvent ev) {
        dialog.onCheckMarging(ev);
    }

    static ContractDetailsModel getDetailsModel(CrossEntryMoreDialog dialog) {
        return dialog.detailsModel;
    }

    static GridTable getContractTable(CrossEntryMoreDialog dialog) {
        return dialog.contractTable;
    }

}

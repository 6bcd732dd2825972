/*
 * Modal dialog for choosing news sources from a fixed table of ExchangeFilter entries. For each
 * entry the constructor builds four cells: a source checkbox, one checkbox per service id, one per
 * source capability, and a preference combo. All of them are preset from the rule the
 * application's news source registry reports for that source name. Each control gets a listener
 * that holds this dialog and the filter it belongs to. The constructor returns only once the
 * dialog is hidden; the caller then reads isAccepted and the three string methods, which walk the
 * selected filters in the order they were added.
 */
package pelbetec.privatehk;

import feature.rss.newswire.RssSourceCapabilityRule;
import feature.rss.newswire.SourceCapability;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import veldaren.BaseDialog;

import jutils.Dispatcher;
import jutils.TextUtils;

import trader.common.ComponentFactory;

import obtator.veldaren.ColumnLayout;
import obtator.jutils.DebugFlags;

public class HotkeyDialog extends BaseDialog {
    /**
     * Fixed source table; array order is row order, and each row shows the entry's getName and its
     * getSymbols as service ids.
     */
    private final ExchangeFilter[] exchanges = {
    	new ExchangeFilter("REUTERS", "Reuters News Services", "13", "14"),
    	new ExchangeFilter("DJ-AER", "Dow Jones AER", "605"),
    	new ExchangeFilter("DJ-ECR", "Dow Jones ECR", "607"),
    	new ExchangeFilter("DJ-GE", "Dow Jones GE", "613"),
    	new ExchangeFilter("DJ-GM", "Dow Jones GM", "614"),
    	new ExchangeFilter("DJ-N", "Dow Jones News Service", "559"),
    	new ExchangeFilter("DJ-RT", "Dow Jones Real-Time News", "557"),
    	new ExchangeFilter("DJ-RTA", "Dow Jones Real-Time RTA", "602"),
    	new ExchangeFilter("DJ-RTE", "Dow Jones Real-Time RTE", "606"),
    	new ExchangeFilter("DJ-RTG", "Dow Jones Real-Time RTG", "610"),
    	new ExchangeFilter("DJ-RTPRO", "Dow Jones Real-Time Pro", "558"),
    	new ExchangeFilter("DJTOP", "DowJones", "559", "557"),
    	new ExchangeFilter("FLY", "Fly On The Wall", "571"),
    	new ExchangeFilter("RSE", "Reuters Street Events", "555", "556"),
    	new ExchangeFilter("ZACKS", "Zacks Research", "620", "621"),
    	new ExchangeFilter("BRFUPDN", "Analyst Actions", "IBIS-FREE"),
    	new ExchangeFilter("BRF-IP", "Briefing in Play", "642"),
    	new ExchangeFilter("BRF-PP", "Briefing in Play Plus", "643"),
    	new ExchangeFilter("BRF-TR", "Briefing Trader", "644"),
    	new ExchangeFilter("BRFG", "Briefing", "IBIS-FREE"),
    	new ExchangeFilter("ZACKSG", "Zacks", "IBIS-FREE"),
    	new ExchangeFilter("MST", "MST", "645", "646"),
    	new ExchangeFilter("PR", "PR", "615"),
    	new ExchangeFilter("SI", "Street Insider", "256"),
    	new ExchangeFilter("IS", "Example Market Signals", "647", "648"),
    	new ExchangeFilter("SS", "Social Sentiment", "200"),
    	new ExchangeFilter("SITOP", "StreetInsider", "100"),
    	new ExchangeFilter("DUMMY", "Test Baloon", "QX")
    };
    
    /**
     * A LinkedHashSet keeps filters in the order they were added, which is the order all three
     * string methods output, and ignores a second add of the same filter.
     */
    private Set<ExchangeFilter> selected = new LinkedHashSet();
    /**
     * Read by isAccepted; set to true just before the dialog is shown.
     */
    private boolean accepted;
    /**
     * Choices shared by every preference combo: -1, then 0 through 9.
     */
    private static final Integer[] INDICES = {
    	-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9
    };
    
    /**
     * Returns the live set rather than a copy, so any change made through it shows up in the
     * string methods.
     */
    static Set<ExchangeFilter> getSelected(final HotkeyDialog hotkeyDialog) {
    	return hotkeyDialog.selected;
    }
    
    /**
     * Returns the value it stored so it can be used inside an expression.
     */
    static boolean setAccepted(final HotkeyDialog hotkeyDialog, final boolean b) {
        hotkeyDialog.accepted = b;
        return b;
    }
    
    /**
     * Stores the inverse: passing true for cancelled leaves accepted false.
     */
    static void setCancelled(final HotkeyDialog hotkeyDialog, final boolean cancelled) {
        hotkeyDialog.accepted = !cancelled;
    }

    /** Hides the dialog, cancelled or not. */
    static void close(final HotkeyDialog hotkeyDialog, final boolean cancelled) {
        setCancelled(hotkeyDialog, cancelled);
        hotkeyDialog.setVisible(false);
    }

    public boolean isAccepted() {
        return accepted;
    }
    
    public HotkeyDialog(final JFrame owner) {
        super(owner, true);
        setLayout(new BorderLayout());
        // Four header labels go in first, then four components per source in the same order, so
        // each row lines up under its header.
        final JPanel sourcesPanel = new JPanel(new ColumnLayout(4));
        sourcesPanel.add(new JLabel("Select News Sources"));
        sourcesPanel.add(new JLabel("Service Id's"));
        sourcesPanel.add(new JLabel("Capabilities"));
        sourcesPanel.add(new JLabel("Prefrences"));
        final ExchangeFilter[] filters = exchanges;
        final int length = filters.length;
        int i = 0;
        while (i < length) {
            final ExchangeFilter sourceFilter = filters[i];
            // Refreshed before any of this row's controls read or change the filter.
            ExchangeFilter.refreshActiveOf(sourceFilter);
            final JCheckBox sourceCheckBox = new JCheckBox(sourceFilter.getName());
            sourceCheckBox.addActionListener(new CheckBoxSetToggle(this, sourceCheckBox, sourceFilter));
            // A source whose rule is NONE starts unchecked and stays out of selected.
            // A source the server did not announce has no rule.
            final RssSourceCapabilityRule announced = AppContext.getInstance().getNewsSupport().getSourceRegistry().getSource(sourceFilter.getName());
            // Mapping null to NONE lets the later rule calls run with no null checks.
            final RssSourceCapabilityRule rule = announced == null ? RssSourceCapabilityRule.NONE : announced;
            // With flowFlag nonzero the constructor stops at the first source, the source panel is
            // never added, and the dialog shows only its buttons.
            if (PrivateHotkeyAction.flowFlag != 0)
                break;
            if (PrivateHotkeyAction.flowFlag == 0) {
                if (rule != RssSourceCapabilityRule.NONE) {
                    selected.add(sourceFilter);
                    // setSelected does not fire ActionListeners, so the preset choice is added to
                    // selected here rather than through CheckBoxSetToggle.
                    sourceCheckBox.setSelected(true);
                }
                sourcesPanel.add(sourceCheckBox);
            }
            final JPanel symbolPanel = new JPanel();
            symbolPanel.setLayout(new BoxLayout(symbolPanel, BoxLayout.X_AXIS));
            final String[] symbols = sourceFilter.getSymbols().toArray(new String[0]);
            for (int symbolIndex = 0; symbolIndex < symbols.length; symbolIndex++) {
                final String symbol = symbols[symbolIndex];
                final JCheckBox symbolBox = new JCheckBox(symbol);
                symbolBox.addActionListener(new CheckBoxSettingListener(this, sourceFilter, symbol, symbolBox));
                if (PrivateHotkeyAction.flowFlag != 0)
                    break;
                // includesServices is one yes-or-no answer per source, so either every service id
                // box in the row is preset on or none is.
                if (rule.includesServices()) {
                    symbolBox.setSelected(true);
                    // The box was just checked in code, so its listener did not run and the filter
                    // is updated directly to match.
                    sourceFilter.setSymbolDisabled(symbol, false);
                }
                symbolPanel.add(symbolBox);
                symbolPanel.add(ComponentFactory.createSpacer());
            }
            // Trailing glue takes the spare width, keeping the boxes packed at the left of the
            // cell.
            symbolPanel.add(Box.createHorizontalGlue());
            sourcesPanel.add(symbolPanel);
            final JPanel capabilityPanel = new JPanel();
            capabilityPanel.setLayout(new BoxLayout(capabilityPanel, BoxLayout.X_AXIS));
            final SourceCapability[] capabilities = SourceCapability.values();
            final int capabilityCount = capabilities.length;
            int capabilityIndex = 0;
            while (capabilityIndex < capabilityCount) {
                final SourceCapability sourceCapability = capabilities[capabilityIndex];
                if (PrivateHotkeyAction.flowFlag != 0)
                    break;
                // Only the ANY capability is left out of the row.
                if (sourceCapability != SourceCapability.ANY || PrivateHotkeyAction.flowFlag != 0) {
                    // The label is the capability name cut to at most 10 characters, then " /" and
                    // its code. For example, a name ABCDEFGHIJKL with code X gives "ABCDEFGHIJ
                    // /X", and Math.min keeps shorter names whole.
                    final JCheckBox capabilityBox = new JCheckBox(new StringBuilder().append(sourceCapability.name().substring(0, Math.min(sourceCapability.name().length(), 10))).append(" /").append(sourceCapability.code()).toString());
                    capabilityBox.addActionListener(new SourceCheckBoxListener(this, sourceFilter, sourceCapability, capabilityBox));
                    // The checkbox is added to the panel only when flowFlag is 0, but the spacer
                    // after it is added either way.
                    if (PrivateHotkeyAction.flowFlag == 0) {
                        if (rule.hasCapability(sourceCapability)) {
                            capabilityBox.setSelected(true);
                            // As with the service ids, the filter is enabled directly because
                            // setSelected fires no action event.
                            sourceFilter.setCapabilityEnabled(sourceCapability, true);
                        }
                        capabilityPanel.add(capabilityBox);
                    }
                    capabilityPanel.add(ComponentFactory.createSpacer());
                }
                capabilityIndex++;
            }
            capabilityPanel.add(Box.createHorizontalGlue());
            sourcesPanel.add(capabilityPanel);
            final JPanel preferencePanel = new JPanel();
            preferencePanel.setLayout(new BoxLayout(preferencePanel, BoxLayout.X_AXIS));
            // Each row gets its own combo over the shared INDICES array, starting on its first
            // item, -1.
            final JComboBox preferenceCombo = new JComboBox(HotkeyDialog.INDICES);
            // Added before the preset, so the setSelectedItem call below notifies
            // IntegerComboListener with the rule's preference, since a combo box fires action
            // events on setSelectedItem.
            preferenceCombo.addActionListener(new IntegerComboListener(this, sourceFilter, preferenceCombo));
            if (PrivateHotkeyAction.flowFlag == 0) {
                // Rows whose rule is NONE keep the default -1.
                if (rule != RssSourceCapabilityRule.NONE)
                    preferenceCombo.setSelectedItem(rule.getPreference().getValue());
                preferencePanel.add(preferenceCombo);
                preferencePanel.add(Box.createHorizontalGlue());
                sourcesPanel.add(preferencePanel);
                // The row counter advances only inside this flowFlag 0 branch.
                i++;
            }
        }
        if (PrivateHotkeyAction.flowFlag == 0)
            getContentPane().add(sourcesPanel, "Center");
        final JButton okButton = new JButton("OK");
        okButton.addActionListener(new HideWindowListener(this));
        final JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new CancelButtonListener(this));
        final JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, "South");
        pack();
        addWindowListener(new WindowCloseHandler(this));
        // Accepted unless Cancel or closing the window cancels it.
        setAccepted(this, true);
        // Because the dialog is modal, this call returns only after the dialog is hidden.
        setVisible(true);
        // After an increment from 0, flowFlag is nonzero, so dialogs built afterwards get no
        // source rows and the three string methods here return empty strings.
        if (DebugFlags.enabled)
            PrivateHotkeyAction.flowFlag++;
    }
    
    /**
     * Walks the selected filters in insertion order, appending each one's name and describeSymbols
     * text through TextUtils.appendAll. Filters are separated by commas, and the result is empty
     * when nothing is selected or flowFlag is nonzero.
     */
    public String getDescription() {
        final StringBuilder stringBuilder = new StringBuilder();
        final Iterator<ExchangeFilter> iterator = selected.iterator();
        if (PrivateHotkeyAction.flowFlag == 0) {
        	while (iterator.hasNext()) {
        		final ExchangeFilter sourceFilter = iterator.next();
        		if (PrivateHotkeyAction.flowFlag != 0)
        			break;
        		// Testing the builder length means no comma is written before the first filter.
        		if (stringBuilder.length() > 0)
        			stringBuilder.append(",");
        		TextUtils.appendAll(stringBuilder, new String[]{sourceFilter.getName(), sourceFilter.describeSymbols()});
        		if (PrivateHotkeyAction.flowFlag != 0)
        			break;
        	}
        }
        return stringBuilder.toString();
    }
    
    /**
     * Same walk as getDescription, but each filter contributes its name, "/" and getCode through
     * TextUtils.appendAll.
     */
    public String getSelectionCodes() {
    	final StringBuilder stringBuilder = new StringBuilder();
    	final Iterator<ExchangeFilter> iterator = selected.iterator();
    	if (PrivateHotkeyAction.flowFlag == 0) {
    		while (iterator.hasNext()) {
    			final ExchangeFilter sourceFilter = iterator.next();
    			if (PrivateHotkeyAction.flowFlag != 0)
    				break;
    			if (stringBuilder.length() > 0)
    				stringBuilder.append(",");
    			TextUtils.appendAll(stringBuilder, new String[]{sourceFilter.getName(), "/", sourceFilter.getCode()});
    			if (PrivateHotkeyAction.flowFlag != 0)
    				break;
    		}
    	}
    	return stringBuilder.toString();
    }
    
    /**
     * Joins describeCapabilities for the selected filters. A comma is written only when text is
     * already present and the next part is not empty. For example, the parts "", "A", "" and "B"
     * give "A,B" with no stray commas.
     */
    public String getEnabledSymbols() {
    	final StringBuilder stringBuilder = new StringBuilder();
    	final Iterator<ExchangeFilter> iterator = selected.iterator();
    	if (PrivateHotkeyAction.flowFlag == 0) {
    		while (iterator.hasNext()) {
    			final String string = iterator.next().describeCapabilities();
    			if (PrivateHotkeyAction.flowFlag != 0)
    				break;
    			if (stringBuilder.length() > 0 && Dispatcher.isNotEmpty(string))
    				stringBuilder.append(",");
    			stringBuilder.append(string);
    			if (PrivateHotkeyAction.flowFlag != 0)
    				break;
    		}
    	}
    	return stringBuilder.toString();
    }
}

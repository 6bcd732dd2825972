/*
 * Form panel for editing the API settings port range with two numeric fields, one for the first
 * port and one for the last. Each field has its own listener object, registered for document,
 * focus and action events. refreshStatus builds one "ERROR: ..." line per problem and shows them
 * in the GUI configuration message area, or just clears that area when there are none.
 * loadSettings fills both fields from the stored verified range and checks it again. apply clamps
 * and adjusts the entered values into a legal range, writes the result back into both fields and
 * stores it.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import jclient.SettingsHolder;

import belvalio.ApiSettings;

import veldaren.LabelFactory;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.document.TextDocumentWrapper;
import trader.common.tag.Tag;
import trader.configuration.gui.GuiConfiguration;

import trader.common.tag.ChainTag;

import feature.configure.ConfigurationException;
import feature.configure.panels.generic.FormPanel;

public class RangeFieldsPanel extends FormPanel {


    /**
     * Goes through the SettingsHolder singleton on every call instead of keeping a reference.
     */
    private static ApiSettings apiSettings() { return SettingsHolder.instance().settings().apiSettings(); }

    /**
     * Message area where refreshStatus shows or clears the range errors.
     */
    final private GuiConfiguration m_guiConfig = SettingsHolder.instance().configuration().gui().guiConfiguration();
    private final TextDocumentWrapper m_minField;
    private final TextDocumentWrapper m_maxField;

    private final FieldListener m_minAction;
    private final FieldListener m_maxAction;

    public RangeFieldsPanel() {
        m_minField = new TextDocumentWrapper(new NumericDocument());
        m_maxField = new TextDocumentWrapper(new NumericDocument());
        m_minAction = new MinFieldListener(this);
        m_maxAction = new MaxFieldListener(this);

        buildLayout();
    }

    private void buildLayout() {
        // each field gets its own listener
        m_minField.getDocument().addDocumentListener(m_minAction);
        m_maxField.getDocument().addDocumentListener(m_maxAction);
        m_minField.addFocusListener(m_minAction);
        m_maxField.addFocusListener(m_maxAction);
        m_minField.addActionListener(m_minAction);
        m_maxField.addActionListener(m_maxAction);
        setBorder(ComponentFactory.createTitledBorder(Tag.RANGE_TITLE.text()));
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        // With REMAINDER, each component added with these constraints fills a row of its own.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;

        final JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        add(rangePanel, gbc);
        rangePanel.add(Tag.FIRST_PORT.label());
        rangePanel.add(m_minField);
        rangePanel.add(Tag.LAST_PORT.label());
        rangePanel.add(m_maxField);
        // The hint is formatted with 1024, 65535 and 100, and its line breaks are turned into
        // "<br>".
        rangePanel.add(LabelFactory.createLabel(ChartUtils.replaceLineBreaks(Tag.RANGE_HINT.format(String.valueOf(MIN_PORT), String.valueOf(MAX_PORT), String.valueOf(RANGE_LENGTH)), "<br>")));

        // An empty panel with vertical weight 1 takes the spare height, which keeps the range row
        // at the top.
        gbc.weighty = 1;
        add(new JPanel(), gbc);
        refreshStatus();    // validate port values
    }


    @Override
    protected void loadSettings() {
        super.loadSettings();
        m_minField.setIntValue(apiSettings().getVerifiedAppPortRangeStart());
        m_maxField.setIntValue(apiSettings().getVerifiedAppPortRangeEnd());
        refreshStatus();
    }

    @Override
    protected void apply(boolean notify) throws ConfigurationException {
        super.apply(notify);

        int port2 = m_maxField.intValue();
        int port1 = m_minField.intValue();

        // An empty or blank first field counts as missing and becomes 1025, whatever intValue
        // returned for it.
        boolean emptyMin = ChartUtils.isEmpty( ChartUtils.notNull(m_minField.getText()).trim() );
        if (emptyMin || port1 < MIN_RANGE_START) {
            port1 = MIN_RANGE_START;
        }
        if (port1 > MAX_RANGE_START) {
            port1 = MAX_RANGE_START;
        }

        boolean emptyMax = ChartUtils.isEmpty( ChartUtils.notNull(m_maxField.getText()).trim() );
        // A missing or too-low last port becomes first plus 99. For example, a first port of 2000
        // with an empty last field gives 2099.
        if (emptyMax || port2 < MIN_RANGE_START) {
            port2 = port1 + RANGE_OFFSET;
        }
        if (port2 > MAX_RANGE_START) {
            port2 = MAX_RANGE_START;
        }
        // Trace of the reversed case: first 5000 and last 3000 give first 2901. First 1100 and
        // last 1050 give first 951, which is below 1025, so the range becomes 1025 to 1124.
        if ( port2 < port1) {
            port1 = port2 - RANGE_OFFSET;
            if (port1 < MIN_RANGE_START) {
                port1 = MIN_RANGE_START;
                port2 = port1 + RANGE_OFFSET;
            }
        } else if (port2 - port1 < RANGE_OFFSET) {
            port2 = port1 + RANGE_OFFSET;
            if (port2 > MAX_RANGE_START) {
                port2 = MAX_RANGE_START;
                port1 = port2 - RANGE_OFFSET;
            }
        }
        // The adjusted values are written back so the fields show exactly what gets stored.
        m_maxField.setIntValue(port2);
        m_minField.setIntValue(port1);

        apiSettings().setVerifiedAppPortRangeStart(port1);
        apiSettings().setVerifiedAppPortRangeEnd(port2);
    }

    /** Lets the field listeners check the range again. */
    static void refreshStatus(RangeFieldsPanel panel) {
        panel.refreshStatus();
    }

    /** shows the validation messages of both port fields */
    private void refreshStatus() {

        // The error lines come in a fixed order: first port, then last port, then ordering or
        // length. Lines after the first are separated by "\n".
        int port2 = m_maxField.intValue();
        int port1 = m_minField.intValue();

        StringBuilder statusMsg = new StringBuilder();

        boolean emptyMin = ChartUtils.isEmpty( ChartUtils.notNull(m_minField.getText()).trim() );
        if (emptyMin) {
            statusMsg.append(Tag.ERROR).append(":").append(" ").append(Tag.VALUE_MISSING.formatTags(new ChainTag[] {Tag.FIRST_PORT}));
        } else if (port1 < MIN_RANGE_START) {
            statusMsg.append(Tag.ERROR).append(":").append(" ").append(Tag.INVALID_FIRST_PORT.format(new String[] {String.valueOf(MIN_PORT)}));
        } else if (port1 > MAX_RANGE_START) {
            statusMsg.append(Tag.ERROR).append(":").append(" ").append(Tag.INVALID_FIRST_PORT.format(new String[] {String.valueOf(MIN_PORT)}));
        }

        boolean emptyMax = ChartUtils.isEmpty( ChartUtils.notNull(m_maxField.getText()).trim() );
        if (emptyMax) {
            if (statusMsg.length() > 0) {
                statusMsg.append("\n");
            }
            statusMsg.append(Tag.ERROR).append(":").append(" ").append(Tag.VALUE_MISSING.formatTags(new ChainTag[] {Tag.LAST_PORT}));
        } else if (port2 < MIN_RANGE_START || port2 > MAX_RANGE_START) {
            if (statusMsg.length() > 0) {
                statusMsg.append("\n");
            }
            statusMsg.append(Tag.ERROR).append(":").append(" ").append(Tag.INVALID_LAST_PORT.format(new String[] {String.valueOf(MAX_PORT)}));
        }
        // The ordering and length checks run even when a field is empty, on whatever intValue
        // returned. First 2000 and last 2050 report a range that is too short, because the gap of
        // 50 is less than 99.
        if ( port2 < port1) {
            if (statusMsg.length() > 0) {
                statusMsg.append("\n");
            }
            statusMsg.append(Tag.ERROR).append(":").append(" ").append(Tag.FIRST_AFTER_LAST.text());
        } else if (port2 - port1 < RANGE_OFFSET) {
            if (statusMsg.length() > 0) {
                statusMsg.append("\n");
            }
            statusMsg.append(Tag.ERROR).append(":").append(" ").append(Tag.RANGE_TOO_SHORT.format(new String[] {String.valueOf(RANGE_LENGTH)}));
        }

        final boolean hasErrors = ChartUtils.isNotEmpty( statusMsg.toString() );
        if (hasErrors) {
            // The area is cleared in both branches, so a valid range removes earlier errors and a
            // new error text replaces the old one.
            m_guiConfig.clearMessage();
            final String info = statusMsg.toString();
            m_guiConfig.showMessage(info);
        } else {
            m_guiConfig.clearMessage();
        }
    }


    /**
     * The derived limits are: first and last ports between 1025 and 65534, and last minus first at
     * least 99. The shortest accepted range is therefore 1025 to 1124, which is 100 ports.
     */
    private static final int MIN_PORT = 1024;
    private static final int MAX_PORT = 65535;      // maximum number of a TCP/IP port
    private static final int RANGE_LENGTH = 100;
    private static final int MIN_RANGE_START = MIN_PORT+1;
    private static final int MAX_RANGE_START = MAX_PORT-1;
    private static final int RANGE_OFFSET = RANGE_LENGTH-1;             // the last port is at least the first port plus this offset

}

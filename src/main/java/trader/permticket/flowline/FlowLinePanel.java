package trader.permticket.flowline;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

import trader.common.ComponentFactory;
import trader.common.quote.Quote;

/**
 * The panel that shows a flow line: the order's fields, the quote beside them, and the table of
 * the line. A panel of a kind sets its flow line and table model.
 */
public class FlowLinePanel extends JPanel {
	/** The border of the flow line panels and their headers. */
	public static final Border defaultBorder = new EmptyBorder(2, 4, 2, 4);

	private final FlowLineEditor editor = new FlowLineEditor();
	private FlowLine flowLine;
	private TableModel tableModel;
	private Quote quote;

	public FlowLinePanel() {
		super(new BorderLayout());
		setBorder(defaultBorder);
		add(editor, BorderLayout.CENTER);
	}

	/**
	 * Makes the panel a header row: the panel holding its label, then the strut, in place of the
	 * flow line's fields.
	 */
	protected void initComponents(JLabel label, JPanel labelPanel, JComponent strut) {
		removeAll();
		add(labelPanel);
		add(strut);
	}

	/** The row of the order's fields. */
	public FlowLineEditor getEditor() {
		return editor;
	}

	public FlowLine getFlowLine() {
		return flowLine;
	}

	protected void setFlowLine(FlowLine flowLine) {
		this.flowLine = flowLine;
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	protected void setTableModel(TableModel tableModel) {
		this.tableModel = tableModel;
	}

	/** Shows the quote beside the order's fields. */
	public void setQuote(Quote quote) {
		this.quote = quote;
		refresh();
	}

	public void applyFont(Font font) {
		ComponentFactory.applyFont(font, this);
	}

	public void refresh() {
		revalidate();
		repaint();
	}

	/** Clears the line's order. */
	public void reset() {
		if (flowLine != null) flowLine.setOrder(null, null);
		refresh();
	}

	public void destroy() {
		if (flowLine != null) flowLine.dispose();
		removeAll();
	}
}

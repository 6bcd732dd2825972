package trader.option.gui;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jcomb.ChainField;
import jcomb.ChainValues;

/**
 * A field of the option chain filter: it shows the value chosen for its chain field and writes
 * it into the chain values it is bound to. Its "text" property changes with the value. A
 * selector made around another one frames it and hands everything on to it.
 */
public class ChainSelector extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel m_label = new JLabel();

	/** The selector this one frames, or null. */
	private final ChainSelector m_inner;

	private ChainValues m_values;

	private ChainField m_field;

	/** Whether an empty value leaves the chain values alone rather than clearing the field. */
	private boolean m_optional;

	public ChainSelector() {
		super(new BorderLayout());
		setOpaque(false);
		m_inner = null;
		add(m_label, BorderLayout.CENTER);
	}

	protected ChainSelector(ChainSelector inner) {
		super(new BorderLayout());
		setOpaque(false);
		m_inner = inner;
		add(inner, BorderLayout.CENTER);
		inner.addPropertyChangeListener("text", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				firePropertyChange("text", e.getOldValue(), e.getNewValue());
			}
		});
	}

	public void bind(ChainValues values, ChainField field) {
		bind(values, field, false);
	}

	public void bind(ChainValues values, ChainField field, boolean optional) {
		if (m_inner != null) {
			m_inner.bind(values, field, optional);
			return;
		}
		m_values = values;
		m_field = field;
		m_optional = optional;
	}

	public String getText() {
		return m_inner != null ? m_inner.getText() : m_label.getText();
	}

	/** Shows the value and, when bound, writes it into the chain values. */
	public void setValue(Object value) {
		if (m_inner != null) {
			m_inner.setValue(value);
			return;
		}
		String old = m_label.getText();
		String text = value == null ? "" : String.valueOf(value);
		m_label.setText(text);
		if (m_values != null && (!m_optional || text.length() > 0)) {
			m_values.put(m_field, text.length() > 0 ? text : null);
		}
		firePropertyChange("text", old, text);
	}

	public void clear() {
		setValue(null);
	}
}

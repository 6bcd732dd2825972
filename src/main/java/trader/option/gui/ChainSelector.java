package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jcomb.ChainField;
import jcomb.ChainValues;

/**
 * A field of the option chain filter: it offers the values of its chain field (an array or a
 * collection given to setValue, or one value) and writes the one shown into the chain values it
 * is bound to; a value the user picks is chosen there (ChainValues.choose), which reloads the
 * chain. Its "text" property changes with the value. A selector made around another one frames
 * it under its name and hands everything on to it.
 */
public class ChainSelector extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The name of a framing selector; unused by the one it frames. */
	private final JLabel m_label = new JLabel();

	private final JComboBox<String> m_choices = new JComboBox<String>();

	/** The selector this one frames, or null. */
	private final ChainSelector m_inner;

	private ChainValues m_values;

	private ChainField m_field;

	/** Whether an empty value leaves the chain values alone rather than clearing the field. */
	private boolean m_optional;

	/** Set while setValue fills the choices, so that only a pick of the user is chosen. */
	private boolean m_filling;

	public ChainSelector() {
		super(new BorderLayout());
		setOpaque(false);
		m_inner = null;
		add(m_choices, BorderLayout.CENTER);
		m_choices.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!m_filling) {
					onPicked();
				}
			}
		});
	}

	protected ChainSelector(ChainSelector inner) {
		super(new BorderLayout());
		setOpaque(false);
		m_inner = inner;
		m_label.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 4));
		add(m_label, BorderLayout.WEST);
		add(inner, BorderLayout.CENTER);
		inner.addPropertyChangeListener("text", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				firePropertyChange("text", e.getOldValue(), e.getNewValue());
			}
		});
	}

	/** A framing selector shows its name before the field. */
	@Override
	public void setName(String name) {
		super.setName(name);
		if (m_inner != null) {
			m_label.setText(name + ":");
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (m_inner != null) {
			m_inner.setEnabled(enabled);
		} else {
			m_choices.setEnabled(enabled);
		}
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
		if (m_inner != null) {
			return m_inner.getText();
		}
		Object shown = m_choices.getSelectedItem();
		return shown == null ? "" : shown.toString();
	}

	/**
	 * Offers the values (an array or a collection; one value; none for null) and shows the one
	 * chosen in the bound chain values when it is among them, else the first; when bound, the
	 * one shown is written into the chain values.
	 */
	public void setValue(Object value) {
		if (m_inner != null) {
			m_inner.setValue(value);
			return;
		}
		String old = getText();
		List<?> values = value == null ? Arrays.asList() : value instanceof Object[] ? Arrays.asList((Object[]) value)
				: value instanceof Collection ? new ArrayList<Object>((Collection<?>) value) : Arrays.asList(value);
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
		for (Object v : values) {
			model.addElement(String.valueOf(v));
		}
		String chosen = m_values == null ? null : m_values.get(m_field);
		if (chosen != null && model.getIndexOf(chosen) >= 0) {
			model.setSelectedItem(chosen);
		}
		m_filling = true;
		try {
			m_choices.setModel(model);
		} finally {
			m_filling = false;
		}
		String text = getText();
		if (m_values != null && (!m_optional || text.length() > 0)) {
			m_values.put(m_field, text.length() > 0 ? text : null);
		}
		firePropertyChange("text", old, text);
	}

	/** The user picked a value: it is chosen in the bound chain values. */
	private void onPicked() {
		String text = getText();
		if (m_values != null && text.length() > 0) {
			m_values.choose(m_field, text);
		}
		firePropertyChange("text", null, text);
	}

	public void clear() {
		setValue(null);
	}
}

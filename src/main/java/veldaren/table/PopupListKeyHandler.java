package veldaren.table;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Offers the values of a number field in a {@link PopupList} beside it, the field's value in the
 * middle and {@link #STEPS} steps of the field on either side: Alt+Down opens the list; while it is
 * open, Down and Up move through it, Enter (or a click) makes the value the field's, Escape closes
 * it.
 */
public class PopupListKeyHandler extends KeyAdapter {

	/** The values offered on either side of the field's value. */
	static final int STEPS = 5;

	private final JSpinner spinner;
	private PopupList<Object> popup;

	PopupListKeyHandler(JSpinner spinner) {
		this.spinner = spinner;
	}

	/** Lets the keyboard open the popup list of the number field. */
	public static void install(JSpinner spinner) {
		((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().addKeyListener(new PopupListKeyHandler(spinner));
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (popup != null && popup.isPopupVisible()) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_DOWN:
				popup.selectNext();
				break;
			case KeyEvent.VK_UP:
				popup.selectPrevious();
				break;
			case KeyEvent.VK_ENTER:
				popup.onChosen();
				break;
			case KeyEvent.VK_ESCAPE:
				popup.onCanceled();
				break;
			default:
				return;
			}
			e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN && e.isAltDown() && spinner.isEnabled()) {
			open();
			e.consume();
		}
	}

	/** Opens the list of the values about the field's value, that value selected. */
	PopupList<Object> open() {
		SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
		List<Object> values = new ArrayList<Object>(walk(model, false));
		Collections.reverse(values);
		values.add(model.getValue());
		values.addAll(walk(model, true));
		popup = null;
		PopupListCombo<Object> combo = new PopupListCombo<Object>(spinner, values) {
			@Override
			public void setSelected(Object value) {
				super.setSelected(value);
				if (popup != null) {
					spinner.setValue(value);
				}
			}
		};
		combo.setSelected(model.getValue());
		popup = new PopupList<Object>(combo);
		popup.showPopup(SwingUtilities.getWindowAncestor(spinner), new Point(), spinner.getFont());
		return popup;
	}

	/** The values of the steps from the model's value, up or down, as far as its bounds allow. */
	private static List<Object> walk(SpinnerNumberModel model, boolean up) {
		SpinnerNumberModel step = new SpinnerNumberModel(model.getNumber(), model.getMinimum(), model.getMaximum(), model.getStepSize());
		List<Object> values = new ArrayList<Object>();
		for (int i = 0; i < STEPS; i++) {
			Object next = up ? step.getNextValue() : step.getPreviousValue();
			if (next == null) {
				break;
			}
			step.setValue(next);
			values.add(next);
		}
		return values;
	}
}

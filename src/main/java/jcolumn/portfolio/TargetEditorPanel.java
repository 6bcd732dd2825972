package jcolumn.portfolio;

import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.MarketRecord;
import jclient.Article;

import jcolumn.SuggestionBuilder;
import jcolumn.portfolio.TargetValue.TargetUnit;

import veldaren.SuggestionTextField;
import veldaren.TypedComboBox;
import veldaren.table.SuggestionListener;

import trader.common.ComponentFactory;
import trader.common.document.DocumentFactory;
import trader.common.ui.ListComboModel;

/**
 * An instance of this panel enables the editing of target values.
 */
class TargetEditorPanel extends JPanel implements TargetEditor {
	/**
	 * The owning (parent) cell editor.
	 */
	final TargetCellEditor editor;

	/**
	 * The text field to listener for and provides target values.
	 */
	private final SuggestionTextField<jcolumn.model.Suggestion> textField = new
			TargetTextField(this);

	/**
	 * The combobox holding the selectable units for the value.
	 */
	private final TypedComboBox<TargetUnit> unitCombo =
			new TypedComboBox<>(new ListComboModel(Arrays.asList(
					TargetUnit.values())));

	/**
	 * Task run on the event thread after a target has been set.
	 */
	private final Runnable refreshTask =
			new SelectAllTask(this);

	/**
	 * The listener applying value changes to the originating cell.
	 */
	private final SuggestionListener<jcolumn.model.Suggestion>
			editorListener = new TargetEditListener(this,
					textField);

	/**
	 * Constructor.
	 * @param editor the owning cell editor.
	 */
	private TargetEditorPanel(final TargetCellEditor editor) {
		super();
		this.editor = editor;
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		add(textField);
		add(unitCombo);
		// One listener serves both the text field and the unit combo actions.
		final TargetCommitListener listener =
				new TargetCommitListener(this, editor);
		textField.addActionListener(listener);
		unitCombo.addActionListener(listener);
		textField.addEditListener(new TargetDocumentListener(this, editor));
		textField.setDocument(DocumentFactory.createNumericDocument());
		textField.addFocusListener(new TargetFocusListener(this, editor));
		textField.addSuggestionListener(editorListener);
	}

	/**
	 * Builds a target percentage from the rows in the panel.
	 * @return the target percentage specified by the panel.
	 */
	private TargetAmount buildValue() {
		double value;
		try {
			// Empty or non-numeric text becomes Double.MAX_VALUE, giving an amount with no valid
			// value.
			value = Double.parseDouble(textField.getText());
		} catch (Exception ex) {
			value = Double.MAX_VALUE;
		}
		TargetUnit unit;
		try {
			// While the combo is hidden the unit is always NLV, whatever item it holds, so "abc"
			// then yields an unset amount.
			unit = unitCombo.isVisible() ? unitCombo.getSelected()
					: TargetUnit.NLV;
		} catch (Exception ex) {
			throw ex;
		}
		return new TargetAmount(value, unit);
	}

	/**
	 * Sets or clears the target percentage and/or absolute value to display.
	 * @param article the article of the edited row.
	 * @param t the current target amount, or null.
	 * @param showMenus true if the unit selector should be shown.
	 */
	@Override
	public void setTarget(Article article, final TargetAmount t, boolean showMenus) {
		if (!showMenus) {
			unitCombo.setVisible(false);
		} else {
			unitCombo.setVisible(true);
			// A null target selects NLV.
			unitCombo.setSelectedItem(t == null ? TargetUnit.NLV : t.getUnit());
		}
		double v = t == null ? Double.MAX_VALUE : t.getValue();
		// Null targets and the Double.MAX_VALUE marker both leave the field empty; otherwise
		// article must be non-null for getPrecision.
		if (v == Double.MAX_VALUE) {
			textField.setText("");
		} else {
			int precision = article.getPrecision();
			textField.setSuggestion(SuggestionBuilder.build(v,
					precision, precision * 8),
					MarketRecord.format(v));
			textField.setText(MarketRecord.format(v));
		}
		// Deferred so the refresh runs after the current event has been handled.
		SwingUtilities.invokeLater(refreshTask);
	}

	/**
	 * Gives the focus to the percentage field.
	 */
	@Override
	public void requestFocus() {
		textField.requestFocus();
	}

	/**
	 * Changes the font of the editor's controls.
	 * @param f the new font for the controls.
	 */
	@Override
	public void setFont(Font f) {
		// JPanel's constructor may call setFont while installing look-and-feel defaults, before
		// these fields are initialized, so they can still be null here.
		if (textField != null) {
			textField.setFont(f);
		}
		if (unitCombo != null) {
			unitCombo.setFont(ComponentFactory.adjustFont(f));
		}
		super.setFont(f);
	}

	/**
	 * Sets the component to receive focus when the user presses TAB.
	 * @param aComponent the component to receive focus.
	 */
	@Override
	public void setNextFocusableComponent(Component aComponent) {
		// The children and the panel share one TAB target, so tabbing from either control leaves
		// the editor.
		textField.setNextFocusableComponent(aComponent);
		unitCombo.setNextFocusableComponent(aComponent);
		super.setNextFocusableComponent(aComponent);
	}

	/**
	 * Returns the target amount currently specified by the given panel.
	 * @param panel the panel to read.
	 * @return the specified target amount.
	 */
	static TargetAmount getValue(TargetEditorPanel panel) {
		return panel.buildValue();
	}

	/**
	 * Returns the text field of the given panel.
	 * @param panel the panel.
	 * @return the panel's text field.
	 */
	static SuggestionTextField<jcolumn.model.Suggestion> getTextField(TargetEditorPanel panel) {
		return panel.textField;
	}
}

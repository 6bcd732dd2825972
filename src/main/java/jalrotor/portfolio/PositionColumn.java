package jalrotor.portfolio;

import app.AccountPosition;

import jtable.basic.IColumn;

/**
 * The columns of the portfolio table. The exercise columns show the option exercise controller's
 * answers for the row's contract.
 */
public enum PositionColumn implements IColumn {
	INSTRUMENT("Financial Instrument"),
	POSITION("Position"),
	CURRENCY("Currency"),
	EXERCISE("Exercise"),
	EXERCISE_QUANTITY("Exercise Qty"),
	EXERCISABLE("Exercisable");

	private final String header;

	private PositionColumn(String header) {
		this.header = header;
	}

	public boolean acceptsRow(Object visitor, Object row) {
		return row instanceof AccountPosition;
	}

	/** The cell of the position's row. */
	public Object value(AccountPosition position, OptionExerciseController exercise) {
		PositionRow row = position::getConid;
		switch (this) {
		case INSTRUMENT:
			return position.getArticle() != null ? position.getArticle().toString() : position.getSymbol();
		case POSITION:
			return Long.valueOf(Math.round(position.getQuantity()));
		case CURRENCY:
			return position.getCurrency();
		case EXERCISE:
			return exercise.getInstruction(row);
		case EXERCISE_QUANTITY:
			return Integer.valueOf(exercise.getExerciseQuantity(row));
		default:
			return exercise.isExercisable(row) ? "Yes" : "";
		}
	}

	@Override
	public String toString() {
		return header;
	}
}

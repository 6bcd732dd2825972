package jalrotor.portfolio;

/**
 * A portfolio row that holds a position in one contract, as the option exercise controller asks
 * about it.
 */
public interface PositionRow {

	int getConId();
}

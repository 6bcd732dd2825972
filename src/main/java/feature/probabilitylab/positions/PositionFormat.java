package feature.probabilitylab.positions;

/** How the lab's charts and tables show the values of a position. */
public enum PositionFormat {
	/** The position's values as they are. */
	DEFAULT
}

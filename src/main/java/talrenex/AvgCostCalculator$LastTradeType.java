package talrenex;

/**
 * How the last trade that an average cost calculator recorded changed the position: it opened or
 * added to it, closed part of it, or closed it and opened the other side.
 */
enum AvgCostCalculator$LastTradeType {
	OPENING, CLOSING_POSITION_PRESERVING, CLOSING_POSITION_REVERSING
}

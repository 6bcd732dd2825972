package app;

/**
 * Which kind of risk window is the active one.
 */
enum ActiveWindowType {
	PORTFOLIO,
	WHAT_IF,
	WORKSPACE
}

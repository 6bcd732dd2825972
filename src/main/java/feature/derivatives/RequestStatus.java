package feature.derivatives;

/**
 * Where a derivative request stands: registered, sent, or answered.
 */
enum RequestStatus {
	INIT,
	REQUESTED,
	FILLED
}

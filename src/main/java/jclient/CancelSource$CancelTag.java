package jclient;

/**
 * Which orders a cancel request is for.
 */
public enum CancelSource$CancelTag {
	ALL
}

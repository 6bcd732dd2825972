package solleza.data;

/** The filters that a time and sales tape offers while its navigation allows them. */
public enum TapeFilterActionType {
	JUMP_TO_SPECIFIC_DATE_TIME,
	FILTER_BY_PRICE
}

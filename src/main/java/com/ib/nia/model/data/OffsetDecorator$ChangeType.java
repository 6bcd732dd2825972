package com.ib.nia.model.data;

/** How an offset decorator shows a plot's values: as they are, as the change, or the change in percent. */
public enum OffsetDecorator$ChangeType {
	NONE,
	ABSOLUTE,
	PERCENT
}

package com.ib.nia.omed;

import com.ib.nia.model.data.ChangeType;

/** The labels that the plot editor's controls show for the change types. */
public interface ChangeTypeLabels {
	String labelFor(ChangeType type);
}

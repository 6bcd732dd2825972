package feature.clearing.diagnostics;

import feature.clearing.ClearingAccount;

import obtator.jutils.DumpSink;

import pelbetec.selection.SelectionContext;

/**
 * Writes the clearing of the selected rows to the diagnostic dump; detailed gives the accounts'
 * detailed descriptions.
 */
public final class ClearingDiagnostics {

	private ClearingDiagnostics() {
	}

	public static void dump(SelectionContext selection, DumpSink sink, boolean detailed) {
		if (!sink.accepts()) {
			return;
		}
		Object[] rows = selection.getSelection();
		sink.write("Clearing of " + rows.length + " selected rows");
		for (Object row : rows) {
			if (row instanceof ClearingAccount) {
				ClearingAccount account = (ClearingAccount) row;
				sink.write("  " + account.describe(detailed) + ": " + account.getClearing() + " "
						+ account.getStatusText());
			} else {
				sink.write("  " + row);
			}
		}
	}
}

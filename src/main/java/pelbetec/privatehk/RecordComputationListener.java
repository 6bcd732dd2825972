package pelbetec.privatehk;

import java.util.List;

import jccp.MarketDataType;

import jclient.RecordIds;
import jclient.record.RecordHandler;

import optionmodel.EquityOptionModel;

/**
 * On each record, logs the model's TOP computation using the last calculation mode in the shared
 * records list.
 */
class RecordComputationListener extends RecordHandler {
	final List records;

	final SimulationRunnable owner;

	RecordComputationListener(SimulationRunnable owner,
			List records) {
		super();
		this.owner = owner;
		this.records = records;
	}

	@Override
	public void onRecord(RecordIds ids) {
		int flag = PrivateHotkeyAction.controlFlag;
		RecordComputationListener listener = this;
		// With controlFlag zero, an empty list returns before get(size - 1) is reached.
		if (flag == 0) {
			if (listener.records.isEmpty()) {
				return;
			}
			listener = this;
		}

		listener.owner.owner.simulation.context.console()
				.println(
						"From-Record Computation:"
								+ owner.model
										.compute(
												MarketDataType.TOP,
												(EquityOptionModel.CalculationMode) records
														.get(records
																.size() - 1)));
	}
}

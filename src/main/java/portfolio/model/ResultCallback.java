/*
 * Receives the currency positions loaded for an account data model. Outside test mode, a non-empty
 * map is applied to the model and an empty one goes to handleNoPositions. In test mode the map is
 * applied whatever it holds.
 */
package portfolio.model;

import jalrotor.models.Callback;

class ResultCallback implements Callback<CurrencyPositionMap> {
	final AccountDataModel owner;
	
	ResultCallback(AccountDataModel dataModel) {
		owner = dataModel;
	}
	
	@Override
	public void execute( CurrencyPositionMap records) {
		boolean testMode = InvestmentModel.testMode;

		if ( !testMode ) {
			if ( !records.isEmpty() ) {
				AccountDataModel.applyPositions( owner, records);
				return;
			}
			AccountDataModel.handleNoPositions(owner);
		}

		if ( !testMode )
			return;
		AccountDataModel.applyPositions( owner, records);
	}
}

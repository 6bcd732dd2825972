/*
 * Stores each account model it receives on the owning AccountDataModel, logs whether account data
 * and model data are present, and then calls update. A null model first resets the owner's
 * listener.
 */
package portfolio.model;

import jalrotor.models.Callback;

class AccountDataListener implements Callback<AccountModel> {
	final AccountDataModel owner;
	
	AccountDataListener( AccountDataModel l) {
		this.owner = l;
	}

	@Override
	public void execute(AccountModel object) {
		if (null == object) {
			// The reset runs before the null is stored, so update sees both a cleared listener and
			// null account data.
			AccountDataModel.getListener( owner).reset();
		}
		AccountDataModel.setAccountData( owner, object);
		AccountDataModel.log( owner, "on data %s m_accountData = %s m_modelData  = %s", 
				new Object[] {
				null == object ? "NULL": object.getAccount(), 
				AccountDataModel.getAccountData( owner) != null, 
				AccountDataModel.getModelData( owner) != null
		});

		AccountDataModel.update( owner);
	
	}

}

/*
 * Wizard that withdraws cash from a model; it opens on a withdraw-percentage page and also builds
 * a confirmation page. The constructor keeps the model name, account ids, amount and target, and
 * static accessors hand these and the confirm page to other classes in the package. On finish, one
 * callback with a fresh request number is wrapped once. It is then shared by the requests
 * submitted to the app's request queue, one for each account id.
 */
package portfolio.model;

import feature.wizard.Wizard;
import feature.wizard.WizardContext;
import feature.wizard.WizardPage;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;

import jclient.AppContext;

import ji18n.Language;

import portfolio.PortfolioContext;

import trader.common.TraderException;

public class CashWithdrawalWizard extends Wizard {
	private final String modelName;
	protected final WithdrawPercentagePage withdrawStep;
	private final WithdrawConfirmPage confirmStep;
	private final Collection<String> accountIds;
	private final double amount;
	private final double limit;

	private static AppContext getClient() {
		return AppContext.getInstance();
	}

	@Override
	public String getTitle() {
		return Language.get( "Withdraw_Cash_from_Model", 
			AccountSpec.displayName( modelName) );
	}

	protected Dimension getDialogSize() {
		return new Dimension( 400, 100);
	}

	@Override
	public boolean isCancelable() {
		return true;
	}
	
	@Override
	protected WizardPage getFirstPage() {
		return withdrawStep;
	}

	/**
	 * The fields are set before the pages are built, so each page receives a wizard whose values
	 * are already in place.
	 */
	public CashWithdrawalWizard( String debitName, Collection<String> IDs, double amountDiff, double target) {
		this.modelName = debitName;
		this.accountIds = IDs;
		this.amount = amountDiff;
		this.limit = target;
		withdrawStep = new WithdrawPercentagePage( this);
		confirmStep = new WithdrawConfirmPage( this);
	}

	@Override
	public void finish( WizardContext ctx) throws TraderException {
		boolean testBit = InvestmentModel.testMode;
		// incrementAndGet on the shared counter gives each finish a new id, which goes to the
		// WithdrawalCallback together with this wizard.
		int callbackId = PortfolioContext.requestCounter.incrementAndGet();
		Callback callback = 
			Callbacks.wrap( new WithdrawalCallback( this, callbackId) );
		Collection<String> accounts = getAccountIds();
		Iterator<String> iterator = accounts.iterator();
		// Submits one request per account id, all with the same wrapped callback; an empty
		// collection submits nothing, and in test mode the loop stops after the first account.
		for (;;) {
			if (iterator.hasNext()) {
				String accountId = iterator.next();
				getClient().getRequestQueue().submit( new AccountSpecProvider( this, accountId ), 
					callback);
				if (!testBit)
					continue;
			}
			break;
		}
	}

	public Collection<String> getAccountIds() {
		return accountIds;
	}

	static AppContext getSharedClient() {
		return getClient();
	}

	static String getModelName( CashWithdrawalWizard wizard) {
		return wizard.modelName;
	}

	static double getAmount( CashWithdrawalWizard wizard) {
		return wizard.amount;
	}

	static double getLimit( CashWithdrawalWizard wizard) {
		return wizard.limit;
	}

	static WithdrawConfirmPage getConfirmStep( CashWithdrawalWizard wizard) {
		return wizard.confirmStep;
	}
	/** The value of the model the cash is withdrawn from: the target it was given. */
	static double getMarketValue( CashWithdrawalWizard wizard) {
		return wizard.limit;
	}
	/** The cash of the model that can be withdrawn. */
	static double getCash( CashWithdrawalWizard wizard) {
		return wizard.amount;
	}
}

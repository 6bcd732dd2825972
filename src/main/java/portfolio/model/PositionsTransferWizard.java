/*
 * Wizard that builds transfers of positions and holdings between accounts. It starts on an account
 * selection page, with a portfolio view and a group selector as further steps. loadAccounts
 * submits one request per chosen account and blocks until the request handler releases it. Each
 * loaded model passes through addAccountModel, which records holding amounts by key and sorts
 * positions by article and holdings by symbol. finish turns the user's choices into entries on
 * per-account transfer models and posts the task that carries out the transfer.
 */
package portfolio.model;

import app.AccountPosition;

import feature.configure.AccountEntry;
import feature.wizard.Wizard;
import feature.wizard.WizardContext;
import feature.wizard.WizardPage;

import jalrotor.Holding;
import jalrotor.def.AccountSpec;

import java.awt.Dimension;
import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import ji18n.Language;

import jutils.ChartUtils;

import trader.common.Descriptor;
import trader.common.TraderException;

public class PositionsTransferWizard extends Wizard {
	private final AccountSelectionPage summaryStep = new AccountSelectionPage( this);
	private final PortfolioView accountsStep = new PortfolioView( this);
	private final TransferGroupSelector accountSelector = new TransferGroupSelector( this);
	private final String accountId;

	/**
	 * Positions grouped by article and replaced on each non-empty load; only non-cash positions go
	 * in, and outside test mode only active ones.
	 */
	private Map<Article,AccountGroup> positionsByAccount = new HashMap<>();
	/**
	 * Eligible holdings grouped by symbol; after a load, groups whose countActive is below the
	 * number of selected accounts are removed.
	 */
	private Map<String,InvestmentGroup> accountsBySymbol = new HashMap<>();
	/**
	 * Transfer model per account id, read in finish; this class never fills it, and others reach
	 * it through getHoldingsByKey.
	 */
	private Map<String,AccountTransferModel> holdingsByKey = new HashMap<>();
	private final Map<String,ContractValue> contractValues = new HashMap<>();

	private static AppContext getClient() {
		return AppContext.getInstance();
	}

	public PositionsTransferWizard( String accountId) {
		this.accountId = accountId;
	}

	/**
	  * For each selected group, finds the smallest ratio over its holdings;
	  * if that ratio is at least one, every holding of the group gets an
	  * allocation with it. Afterwards the transfer is started.
	  */
	@Override
	public void finish(WizardContext ctx) throws TraderException {
		boolean testBit = InvestmentModel.testMode;
		// With the all box ticked, each holding's own quantity is the scaling base instead of a
		// weighted share of its account's total.
		boolean permit = TransferGroupSelector.allCheckBox( accountSelector).isSelected();

		// The positions picked in the list move whole, each to its account's transfer model.
		for (AccountGroup group : positionsByAccount.values()) {
			if (!AccountGroup.isSelected( group))
				continue;
			for (AccountPosition position : (List<AccountPosition>) AccountGroup.getOrders( group)) {
				AccountTransferModel holdings = holdingsByKey.get( position.getAccount().getId() );
				AccountTransferModel.setScaleFactor( holdings, 1);
				holdings.addTransfer( position);
			}
		}

		for (InvestmentGroup subAccounts : accountSelector.selectedGroups()) {
			// Example: weight 0.5, totals 10000 and 4000, prices 50 and 40 give bases 100 and 50,
			// so min is 50; the ratios are then 2 and 1.
			double min = Double.MAX_VALUE;
			for (Holding account : (List<Holding>) InvestmentGroup.getContracts( subAccounts)) {
				AccountTransferModel holdings = holdingsByKey.get( account.getAccountId() );
				double scaleBase = permit || testBit? account.getQuantity() : 
					holdings.getTotal() * InvestmentGroup.getWeight( subAccounts) / account.getPrice();
				if (testBit || scaleBase < min)
					min = scaleBase;
			}
			// A group with no holdings leaves min at MAX_VALUE, and one whose smallest base is
			// below 1 adds nothing; Math.min keeps each account's scale factor at the lowest value
			// reached across groups.
			if (testBit || (min >= 1.0 && min != Double.MAX_VALUE)) {
				for (Holding account : (List<Holding>) InvestmentGroup.getContracts( subAccounts)) {
					AccountTransferModel holdings = holdingsByKey.get( account.getAccountId() );
					double scaleBase = permit || testBit? account.getQuantity() : 
						holdings.getTotal() * InvestmentGroup.getWeight( subAccounts) / account.getPrice();
					AccountTransferModel.setScaleFactor( holdings,
						Math.min( scaleBase / min, AccountTransferModel.getScaleFactor( holdings) ));
					holdings.addCurrencyPosition(
						new CurrencyPosition( account.getSymbol(), min) );
					if (testBit) 
						break;
				}
				if (testBit)
					break;
			}
		}
		// The transfer itself runs later, in a TransferAccountsTask posted to the client after all
		// models are filled.
		getClient().post( new TransferAccountsTask( this) );
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public void onClose() {
		summaryStep.dispose();
		accountsStep.dispose();
		accountSelector.dispose();
	}

	@Override
	protected WizardPage getFirstPage() {
		return summaryStep;
	}

	protected Dimension getDialogSize() {
		return new Dimension( 600, 300);
	}
	
	private void loadAccounts( List<AccountEntry> selectedAccounts) {
		boolean testBit = InvestmentModel.testMode;
		// An empty selection only warns and keeps the previous groups; otherwise both group maps
		// are replaced before new data arrives.
		if (!testBit) {
			if (selectedAccounts.isEmpty() ) {
				ChartUtils.warning("No accounts have been selected");
				return;
			}
			positionsByAccount = new HashMap<>();
			accountsBySymbol = new HashMap<>();
		}

		// The handler is the only other holder of this queue, so take blocks here until the
		// handler puts something on it; it also gets a counter set to the number of accounts.
		SynchronousQueue latch = new SynchronousQueue<>();
		AtomicInteger loadCounter = new AtomicInteger( selectedAccounts.size() );
		Iterator<AccountEntry> iterator = selectedAccounts.iterator();
		AccountRequestHandler callback = new AccountRequestHandler(this, loadCounter, latch);

		while (iterator.hasNext()) {
			AccountEntry header = iterator.next();
			getClient().getRequestQueue().submit( new CoreAccountSelection( this, header), callback);
			if (testBit) 
				break;
		}

		try {
			latch.take();
		} catch (InterruptedException e) {
			// continue with whatever has been loaded so far
		}

		ChartUtils.info("all account data loaded for " + accountId + " transfer");
		// The count comes from the summary page's selection, not from selectedAccounts.
		int accountCount = summaryStep.selectedAccounts().size();

		// Example: with 3 accounts selected, a symbol group whose countActive is 2 is removed from
		// accountsBySymbol.
		Iterator<Map.Entry<String,InvestmentGroup>> disposal = accountsBySymbol.entrySet().iterator();
		for ( ; disposal.hasNext(); ) {
			if ( disposal.next().getValue().countActive() < accountCount)
				disposal.remove();
			if (testBit)
				break;
		}
	}

	private void addPosition( AccountPosition order) {
		boolean testCondition; 
		Article account;
		testCondition = InvestmentModel.testMode;
		account = order.getArticle();
		if (!testCondition && account == null)
			return;
		// Cash positions are never grouped, whatever the mode.
		if (account.getSecType() != SecType.CASH) {
			if (!testCondition && !order.isActive())
				return;
			// Groups are keyed by the Article object in a HashMap, so positions match through
			// Article's equals and hashCode.
			AccountGroup group = positionsByAccount.get( account);
			if ( (testCondition) || (group == null) ) {
				group = new AccountGroup( this, account);
				positionsByAccount.put( account, group);
			}
			group.addOrder( order);
		}
	}

	private void processSnapshot( AccountModel snapshot) {
		boolean testCondition;
		testCondition = InvestmentModel.testMode;
		Iterator<AccountPosition> iterator = snapshot.getTransfers().iterator();
		while (iterator.hasNext()) {
			addPosition( iterator.next() );
			if (testCondition)
				break;
		}

		Iterator<? extends Holding> contractsIterator = snapshot.getSubAccounts().iterator();
		while (contractsIterator.hasNext()) { 
			Holding candidate = contractsIterator.next();
			// The BASE holding never joins a symbol group; the other holdings join only if
			// eligible, and a symbol gets its group the first time it is seen.
			if ( "BASE".equals( candidate.getSymbol() ))
				continue;
			else if (testCondition || candidate.isEligible()) {
				InvestmentGroup allocation = accountsBySymbol.get( candidate.getSymbol() );
				if ( allocation == null ) {
					allocation = new InvestmentGroup( this, candidate.getSymbol() );
					accountsBySymbol.put( candidate.getSymbol(), allocation);
				}
				allocation.addItem( candidate);
				if (testCondition) 
					break;
			}
		}
		ChartUtils.debug(" handled account %s", new Object[] { snapshot.getAccount() } );
	}

	@Override
	public boolean confirmCancel( Window owner, WizardContext ctx) {
		return true;
	}

	@Override
	public Descriptor getDescriptor() {
		return null;
	}

	@Override
	public String getTitle() {
		return Language.get( "Model_Positions_Transfer", AccountSpec.displayName( accountId));
	}

	static Map getHoldingsByKey( PositionsTransferWizard wizard) {
		return wizard.holdingsByKey;
	}

	static void handleSnapshot( PositionsTransferWizard wizard, AccountModel snapshot) {
		wizard.processSnapshot( snapshot);
	}

	static AppContext getSharedClient() {
		return getClient();
	}

	static PortfolioView getAccountsStep( PositionsTransferWizard wizard) {
		return wizard.accountsStep;
	}

	static void requestAccounts( PositionsTransferWizard wizard, List selectedAccounts) {
		wizard.loadAccounts( selectedAccounts);
	}

	static String getAccountId( PositionsTransferWizard wizard) {
		return wizard.accountId;
	}

	static TransferGroupSelector getAccountSelector( PositionsTransferWizard wizard) {
		return wizard.accountSelector;
	}

	static AccountSelectionPage getSummaryStep( PositionsTransferWizard wizard) {
		return wizard.summaryStep;
	}

	static Map getPositionsByAccount( PositionsTransferWizard wizard) {
		return wizard.positionsByAccount;
	}

	static Map getAccountsBySymbol( PositionsTransferWizard wizard) {
		return wizard.accountsBySymbol;
	}
	/**
	 * Takes in one loaded account: the amount of each of its holdings, by key, and its positions
	 * and holdings into the groups.
	 */
	static synchronized void addAccountModel( PositionsTransferWizard wizard, AccountModel model) {
		// The method locks the class, so calls for different accounts run one at a time, including
		// their writes to the hash maps.
		for (jalrotor.SubAccount line : model.getSubAccounts()) {
			// A later holding with the same key overwrites the earlier amount.
			wizard.contractValues.put( line.getKey(), new ContractValue( line.getAmount()));
		}
		handleSnapshot( wizard, model);
	}
	static Map getContractValues( PositionsTransferWizard wizard) {
		return wizard.contractValues;
	}
	static TransferGroupSelector getSelector( PositionsTransferWizard wizard) {
		return wizard.accountSelector;
	}

	/**
	 * The layout of a transfers table: its columns, the table that shows them, and whether the
	 * transfer may be made.
	 */
	static class CurrencySelectionLayout {
		/**
		 * Two columns, in order: a ticker column, then an amount column.
		 */
		private final jtable.basic.ColumnList columns = new jtable.basic.ColumnList();
		private jtable.basic.RowHeaderTable selectionView;
		private boolean transferEnabled;

		CurrencySelectionLayout() {
			columns.add( new jcolumn.TickerColumn( 0, 0, null));
			columns.add( new AmountColumn());
		}
		/**
		 * Returns the column list itself, so callers share it with this layout.
		 */
		jtable.basic.TableDescriptor getTableConfig() {
			return columns;
		}
		void setSelectionView( jtable.basic.RowHeaderTable view) {
			this.selectionView = view;
		}
		jtable.basic.RowHeaderTable getSelectionView() {
			return selectionView;
		}
		void setTransferEnabled( boolean enabled) {
			this.transferEnabled = enabled;
		}
		boolean isTransferEnabled() {
			return transferEnabled;
		}
	}
}

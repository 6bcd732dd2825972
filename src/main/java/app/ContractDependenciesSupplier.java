package app;

import com.ib.jolt.util.SingletonSupplier;

import app.dependency.ContractDependencies;

/**
 * Supplier for {@link ContractDependencies}: the contracts the session depends on.
 */
class ContractDependenciesSupplier extends SingletonSupplier<ContractDependencies> {

	final RiskServices session;

	ContractDependenciesSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected ContractDependencies createInstance() {
		return new ContractDependencies();
	}
}

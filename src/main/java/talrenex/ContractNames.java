package talrenex;

/**
 * Tells the names of contracts apart: a generic name (such as "ES" for the futures of a root) names
 * no single contract month, so it carries no digit; a dated one (such as "ES MAR 24") does.
 */
final class ContractNames {

	private ContractNames() {
	}

	static boolean isGeneric(String name) {
		for (int i = 0; i < name.length(); i++) {
			if (Character.isDigit(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}

/*
 * Test applied to derivative contracts, together with the identifier of the column it concerns.
 */
package feature.derivatives;

import elrelin.ColumnIdEnum;

public interface DerivativeFilter {

	boolean matches(DerivativeContract contract);

	ColumnIdEnum getColumnId();

}

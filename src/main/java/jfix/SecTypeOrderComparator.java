package jfix;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** 
 * helper class used to order the SecType list box; puts contract types in 
 * a particular order, such as Index, Stock, Cash, etc
 */
class SecTypeOrderComparator implements Comparator<ParamEntry> {
		/** 
		 * list of supported SecTypes, sorted in display order
		 */
		private static final List<SecType> ARRAY = Arrays.asList( new SecType[] {
				SecType.IND,
				SecType.STK,
				SecType.CASH,
                SecType.CMDTY,
                SecType.CRYPTO,
				SecType.OPT,
				SecType.FUT,
				SecType.FOP,
				SecType.WAR,
				SecType.IOPT,
				SecType.BAG,
				SecType.FUND,
				SecType.BOND,
                SecType.NEWS
				}
												);

		private SecTypeOrderComparator() {
		}

		/**
		 * Returns -1 for types not in the list.
		 */
		public static int indexOfType( SecType secType) {
			return ARRAY.indexOf(secType);
		}

		@Override public int compare(ParamEntry o1, ParamEntry o2) {
			int index1 = indexOfType( o1.getKind() );
			int index2 = indexOfType( o2.getKind() );

			// Two unlisted types compare equal. An unlisted type sorts before every listed one.
			if (index1 == index2) {
				return 0;
			}
			if (index1 == -1) {
				return -1;
			}
			if (index2 == -1) {
				return 1;
			}

			// Indexes run from 0 to 13, so the subtraction cannot overflow.
			return index1 - index2;
		}
	}

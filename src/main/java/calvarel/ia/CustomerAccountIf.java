/*
 * Exposes an account's id, base currency and trading type, the only value here that can be set.
 */
package calvarel.ia;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.DontObfuscate;

@DontObfuscate
public interface CustomerAccountIf {
    String getAccountId();
    String getTradingType();
    void setTradingType(String tradingType);
    Currency getBaseCurrency();
}

package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** How a contract settles. */
@DontObfuscate
public interface SettlementMethod
{
}

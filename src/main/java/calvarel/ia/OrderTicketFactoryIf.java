package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

/**
 * Makes the order tickets that the risk engine's windows open (IaAdapterIf.getOrderTicketFactory).
 */
@DontObfuscate
public interface OrderTicketFactoryIf {
}

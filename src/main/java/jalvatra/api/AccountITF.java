package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/**
 * An account of the risk feed (JConQueryToolAdapterIf.getCurrentAccount).
 */
@DontObfuscate
public interface AccountITF {
}

package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/**
 * The risk feed that the IA adapter hands out (IaAdapterIf.getJalvaTra).
 */
@DontObfuscate
public interface JalvaTraITF {
}

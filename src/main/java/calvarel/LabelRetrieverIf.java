package calvarel;

import com.ib.jolt.util.DontObfuscate;

/**
 * Receives a label that JConQueryToolAdapterIf.getLabelAsynchronously looks up by key.
 */
@DontObfuscate
public interface LabelRetrieverIf {
}

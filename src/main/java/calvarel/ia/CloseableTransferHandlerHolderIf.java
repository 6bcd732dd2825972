package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

/**
 * Holds the transfer handler of a portfolio importer (IaAdapterIf.getECImporter); closed with its window.
 */
@DontObfuscate
public interface CloseableTransferHandlerHolderIf {
}

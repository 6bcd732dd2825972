/*
 * Contract callback that can also derive further contract responses from an existing one.
 */
package feature.derivatives;

import java.util.List;

import jclient.ContractCallback;

import elrelin.ContractResponse;

public interface DerivativesResolver extends ContractCallback {
  List<ContractResponse> findDerivatives(ContractResponse existing);
}

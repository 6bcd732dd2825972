/*
 * Supplies POST as the request method and asks for the raw result; it is built only through the
 * tag constructor, whose argument is ignored.
 */
package app;

import bravania.OdmRequestRegisterITF;

abstract class AbstractPortfolioSyncRequest implements OdmRequestRegisterITF {
	private AbstractPortfolioSyncRequest() {
	}

	@Override
	public OdmRequestRegisterITF.HttpRequestMethod getRequestMethod() {
		return OdmRequestRegisterITF.HttpRequestMethod.POST;
	}

	@Override
	public boolean isRawResultRequested() {
		return true;
	}

	AbstractPortfolioSyncRequest(PortfolioSyncPostRequest tag) {
		this();
	}
}

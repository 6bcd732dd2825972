/*
 * Wraps a PDF-control hierarchy notifier as a service HierarchyListener, forwarding each changed
 * hierarchy string to it unchanged.
 */
package nia.pdf;

import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.service.HierarchyListener;

/**
 * Adapts a HierarchyNotifierIf to the HierarchyListener listener.
 */
class HierarchyNotifierAdapter extends HierarchyListener {
	
	final PdfControlIf.HierarchyNotifierIf notifier;
	final PdfControlImpl control;
	
	
	HierarchyNotifierAdapter(PdfControlImpl control, PdfControlIf.HierarchyNotifierIf notifier) {
		this.control = control;
		this.notifier = notifier;
	}

	@Override
	public void onModelHierarchyChanged(String hierarchy) {
		notifier.onModelHierarchyChanged(hierarchy);
		
	}

	
	
}

package org.lansarix.svg.widgets;

import org.lansarix.svg.widgets.features.EPackage;

/**
 * A window on a display, holding controls. Its status is a string; "4" closes the shell on the
 * client.
 */
public class Shell extends Composite {

	protected String status;

	public Shell() {
	}

	public Shell(String id) {
		super(id);
	}

	/** The display the shell lies on: the nearest display among its parents, else null. */
	public Display getDisplay() {
		Composite composite = getParent();
		// Walks up past any composites in between; a shell that lies under no display gives null.
		while (composite != null && !(composite instanceof Display)) {
			composite = composite.getParent();
		}
		return (Display) composite;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Any string is stored and notified; only "4" closes the shell.
	 */
	public void setStatus(String status) {
		String oldStatus = this.status;
		this.status = status;
		notifySet(EPackage.eINSTANCE.SHELL__STATUS, oldStatus, status);
	}
}

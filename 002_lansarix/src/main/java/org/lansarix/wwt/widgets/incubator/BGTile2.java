package org.lansarix.wwt.widgets.incubator;

import org.lansarix.svg.graphics.PointPair;
import org.lansarix.wwt.widgets.WebWidget;

/**
 * Incubator: a background tile; its z line is an optional line drawn across it.
 */
public class BGTile2 extends WebWidget {

	protected PointPair zLine;

	public BGTile2(String id) {
		super(id);
	}

	public PointPair getZLine() {
		return zLine;
	}

	public void setZLine(PointPair zLine) {
		this.zLine = zLine;
	}
}

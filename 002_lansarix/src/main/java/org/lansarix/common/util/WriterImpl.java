package org.lansarix.common.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of writers that write their content to a stream.
 */
public abstract class WriterImpl {

	/**
	 * IconElementWriter accepts a null stream even without a model.
	 */
	public abstract void write(OutputStream outputStream) throws IOException;

}

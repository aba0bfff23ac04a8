package org.lansarix.common.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of readers that build their result from a stream.
 */
public abstract class ReaderImpl {

	/**
	 * Implementations may accept null; IconElementReader then keeps its previous result.
	 */
	public abstract void read(InputStream inputStream) throws IOException;

}

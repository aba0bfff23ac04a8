package org.lansarix.svg.proxy;

import org.lansarix.svg.Filter;

/**
 * A reference to a filter declared elsewhere in the document by its id. A shape given it is written
 * with {@code filter="url(#id)"}; the proxy itself is never written as an element.
 */
public class FilterProxy extends Filter {

	/**
	 * The id of the declared filter that the url(#id) reference names.
	 */
	public FilterProxy(String filterId) {
		super(filterId);
	}
}

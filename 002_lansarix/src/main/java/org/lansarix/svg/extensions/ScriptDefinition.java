package org.lansarix.svg.extensions;

/**
 * A script of the document, written as a {@code script} element: inline code, or a reference to a
 * script file by its href.
 */
public class ScriptDefinition {

	private String type;
	private String href;
	/**
	 * href and code are separate fields; setting one does not clear the other.
	 */
	private String code;

	public ScriptDefinition() {
	}

	/** An inline script with the given code. */
	public ScriptDefinition(String code) {
		// Only the code is set; type and href stay null until their setters run.
		this.code = code;
	}

	/** The script's MIME type, such as "text/javascript"; null writes no type attribute. */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** The URL of the script file; null for an inline script. */
	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	/** The inline code; null for none. */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}

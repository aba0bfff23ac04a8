package org.lansarix.svg.extensions;

/**
 * An event handler: the event attribute (such as "onmousedown") and the call of a script function
 * that it runs. The arguments are script text, inserted as given: a string literal must bring its
 * own quotes, e.g. {@code setDeclaration("onmousedown", "onSelectElement", "evt", "'w1'")} gives
 * {@code onSelectElement(evt,'w1')}.
 */
public class ScriptDeclaration {

	private String event;
	private String function;
	private Object[] arguments = new Object[0];

	public ScriptDeclaration() {
	}

	public void setDeclaration(String event, String function, Object... arguments) {
		this.event = event;
		this.function = function;
		// A null varargs array, as from passing (Object[]) null, becomes no arguments.
		this.arguments = arguments != null ? arguments : new Object[0];
	}

	public String getEvent() {
		return event;
	}

	public String getFunction() {
		return function;
	}

	public Object[] getArguments() {
		// A copy, so callers cannot change the arguments in place.
		return arguments.clone();
	}

	/** The call, e.g. {@code drag(evt)}, or {@code deselect()} without arguments. */
	public String getScript() {
		StringBuilder script = new StringBuilder(function).append('(');
		for (int i = 0; i < arguments.length; i++) {
			if (i > 0) {
				script.append(',');
			}
			// Each argument goes through String.valueOf, so 5 writes 5 and null writes null.
			script.append(String.valueOf(arguments[i]));
		}
		return script.append(')').toString();
	}
}

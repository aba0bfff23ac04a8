package org.lansarix.wwt.widgets;

/**
 * The input line of a console: its prompt and the command being typed.
 */
public class ConsoleInputItem extends ConsoleItem {

	protected String command;
	protected String promptContent;

	public ConsoleInputItem(String id, String promptContent) {
		// An input line has no content of its own; its text is the prompt and the command.
		super(id, null);
		this.promptContent = promptContent;
	}

	/**
	 * Lets callers tell the input line from output lines without a type check.
	 */
	@Override
	public boolean isPrompt() {
		return true;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getPromptContent() {
		return promptContent;
	}

	public void setPromptContent(String promptContent) {
		this.promptContent = promptContent;
	}
}

/*
 * Recognizes print tags: content beginning with "=" becomes a Print command whose expression is
 * everything after that sign.
 */
package br.com.zaldario.fastCode.command.cprint;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class PrintInterpreter implements IInterpreter {
	//--------------------------------------------------------------------------------
	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception {
		// Returning null signals that the content is not a print command.
		if (!p_Content.startsWith("="))
			return null;
		// For example "=name" yields a Print of "name"; no trimming is done.
		return new Print(p_Owner, p_Content.substring(1));
	}
	//--------------------------------------------------------------------------------
	@Override
	public String help() {
		return "< =variable_name >";
	}
	//--------------------------------------------------------------------------------

}

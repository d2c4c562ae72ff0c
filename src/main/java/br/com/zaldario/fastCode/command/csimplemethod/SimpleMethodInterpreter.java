/*
 * Recognizes method-call tags: content starting with "&" becomes a SimpleMethod holding the
 * remaining text as its expression.
 */
package br.com.zaldario.fastCode.command.csimplemethod;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class SimpleMethodInterpreter implements IInterpreter {
	//--------------------------------------------------------------------------------
	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception {
		// Null tells the caller that this content is not a method call.
		if (!p_Content.startsWith("&"))
			return null;
		// For example "&obj.run()" yields the expression "obj.run()".
		return new SimpleMethod(p_Owner, p_Content.substring(1));
	}
	//--------------------------------------------------------------------------------
	@Override
	public String help() {
		return "<#&method_call#>";
	}
	//--------------------------------------------------------------------------------

}

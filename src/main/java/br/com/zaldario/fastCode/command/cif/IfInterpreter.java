package br.com.zaldario.fastCode.command.cif;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class IfInterpreter implements IInterpreter {

	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception {
		
		
		// Spaces are ignored only to find "if(". "if (a == b)" gives "a == b", and the last
		// character is assumed to be ")".
		p_Content = p_Content.trim();
		
		if (p_Content.replace(" ", "").startsWith("if(")) {
			return new If(p_Owner, p_Content.substring(p_Content.indexOf("(") + 1, p_Content.length() - 1));
		}
		
		return null;
	}

	@Override
	public String help() {
		return "if(expression)";
	}
}

package br.com.zaldario.fastCode.command;

import br.com.zaldario.fastCode.TemplateGroup;

public interface IInterpreter
{
	/**
	 * Returns null when the tag text is not this interpreter's command.
	 */
	SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception;
	
	String help();
}

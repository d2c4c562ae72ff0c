package br.com.zaldario.fastCode.command;

import br.com.zaldario.fastCode.TemplateGroup;

public interface IInterpreter
{
	/**
	 * The shown interpreters return null when the tag text is not their command.
	 */
	SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception;
	
	String help();
}

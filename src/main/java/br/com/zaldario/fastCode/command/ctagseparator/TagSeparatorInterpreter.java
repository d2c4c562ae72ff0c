/*
 * Recognizes setTagSeparator(start,end) tags and builds a TagSeparator from the two
 * comma-separated arguments.
 */
package br.com.zaldario.fastCode.command.ctagseparator;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class TagSeparatorInterpreter implements IInterpreter {
	//--------------------------------------------------------------------------------
	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception {
		// Removing every space first lets the tag be written with spaces, but it also means a
		// separator cannot contain a space.
		p_Content = p_Content.replace(" ", "") ;
		if (p_Content.startsWith("setTagSeparator("))
		{
			// Index 16 is the length of "setTagSeparator(", and the end index drops the final
			// character, so "setTagSeparator(<?,?>)" gives "<?,?>" and then the pair "<?" and
			// "?>".
			String v_Param[] = p_Content.substring(16, p_Content.length() - 1).split(",") ;
			return new TagSeparator(p_Owner, v_Param[0], v_Param[1]) ;
		}
		return null ;
	}
	//--------------------------------------------------------------------------------
	@Override
	public String help() {
		return "< setTagSeparator(<?,?>) ?>" ;
	}
	//--------------------------------------------------------------------------------

}

/*
 * Recognizes trim(...) and trimSpecial(...) tags and produces a Trim block or a TrimSpecial
 * command; help returns null, so no usage text is offered.
 */
package br.com.zaldario.fastCode.command.ctrim;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class TrimInterpreter implements IInterpreter {

	//--------------------------------------------------------------------------------
	@Override
	public String help() {
		return null ;
	}

	//--------------------------------------------------------------------------------
	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception {
		String v_Text = p_Content.trim() ;
		// With spaces removed, "trim( TRIM_NL )" is matched just like "trim(TRIM_NL)".
		p_Content = p_Content.replace(" ", "") ;
		if (p_Content.trim().startsWith("trimSpecial("))
		{
			// The expression keeps its spaces. The final character, taken to be ")", is dropped.
			return new TrimSpecial(p_Owner, v_Text.substring(v_Text.indexOf("(") + 1, v_Text.length() - 1)) ;
		}
		else if (p_Content.trim().startsWith("trim("))
		{
			// Index 5 skips "trim(" and the end index drops the closing character, so "trim()"
			// gives an empty expression that keeps every flag on.
			return new Trim(p_Owner, p_Content.substring(5, p_Content.length() - 1)) ;
		}
		return null ;
	}
	//--------------------------------------------------------------------------------
	
	

}

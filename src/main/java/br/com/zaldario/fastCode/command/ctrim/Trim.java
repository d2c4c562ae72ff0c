/*
 * A block command that removes whitespace from the text it wraps. During generation it pushes
 * itself onto a stack for the span of its content. Its replace method applies the chosen removals,
 * then turns TRIM_SPACE, TRIM_TAB and TRIM_NL markers back into real whitespace.
 */
package br.com.zaldario.fastCode.command.ctrim;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;

public class Trim extends Command {
	//--------------------------------------------------------------------------------
	private boolean m_TrimNL = true ;
	private boolean m_TrimSpace = true ;
	private boolean m_TrimTab = true ;
	//--------------------------------------------------------------------------------
	protected Trim(TemplateGroup p_Owner, String p_Expression)
	{
		super(p_Owner) ;
		// An empty expression keeps all three flags on; otherwise only the flags named in it are
		// on, so "TRIM_SPACE" alone strips spaces only.
		if (p_Expression.length() > 0)
		{
			m_TrimNL = p_Expression.contains("TRIM_NL") ;
			m_TrimSpace = p_Expression.contains("TRIM_SPACE") ;
			m_TrimTab = p_Expression.contains("TRIM_TAB") ;
		}
	}
	//--------------------------------------------------------------------------------
	@Override
	protected void i_generate() throws Exception {
		push(this) ;
		super.i_generate() ;
		pop() ;
	}
	//--------------------------------------------------------------------------------
	public String replace(String p_Text)
	{
		String v_Text = p_Text ;
		if (m_TrimNL)
		{
			v_Text = v_Text.replace("\r", "").replace("\n", "") ;
		}
		if (m_TrimSpace)
		{
			v_Text = v_Text.replace(" ", "") ;
		}
		if (m_TrimTab)
		{
			v_Text = v_Text.replace("\t", "") ;
		}
		// Markers are expanded after stripping so the whitespace they insert survives, e.g. with
		// all flags on "a b TRIM_NL c" becomes "abTRIM_NLc" and then "ab\r\nc".
		v_Text = v_Text.replace("TRIM_SPACE", " ").replace("TRIM_TAB ", "\t").replace("TRIM_TAB", "\t").replace("TRIM_NL", "\r\n") ;
		return v_Text ;
	}
	//--------------------------------------------------------------------------------

}

/*
 * A command that evaluates an expression and writes its text to the current output. Before
 * writing, it maps the text character by character through two parallel tables, replacing each
 * listed character with a fixed substitute.
 */
package br.com.zaldario.fastCode.command.ctrim;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class TrimSpecial extends SimpleCommand {

	//--------------------------------------------------------------------------------
	private static final String g_ToBeReplace  = "\u00e1\u00e4\u00e0\u00e3\u00e2\u00c1\u00c4\u00c0\u00c3\u00c2\u00e9\u00eb\u00e8\u00ea\u00c9\u00cb\u00c8\u00ca\u00ed\u00ef\u00ec\u00ee\u00cd\u00cf\u00cc\u00ce\u00f3\u00f6\u00f2\u00f5\u00f4\u00d3\u00d6\u00d2\u00d5\u00d4\u00fa\u00fc\u00f9\u00fb\u00da\u00dc\u00d9\u00db\u00e7\u00c7 \t\r\n-,;:?!$#@%&*";
	/**
	 * Whitespace and most of the listed punctuation map to "_", while "&" maps to "E" and "*" maps
	 * to "x".
	 */
	private static final String g_ToReplaceWith= "aaaaaAAAAAeeeeEEEEiiiiIIIIoooooOOOOOuuuuUUUUcC______________Ex";
	private final String m_Expression ;
	//--------------------------------------------------------------------------------
	protected TrimSpecial(TemplateGroup p_Owner, String p_Expression) {
		super(p_Owner) ;
		m_Expression = p_Expression ;
	}
	//--------------------------------------------------------------------------------
	@Override
	protected void i_generate()  throws Exception {
		String v_Value = replace(m_Owner.evaluate(m_Expression).toString()) ;
		m_Owner.getCurrentOutputStream().write(v_Value) ;
	}
	//--------------------------------------------------------------------------------
	private String replace(String p_Text)
	{
		char v_Text[] = p_Text.toCharArray();

		for (int i = 0; i < v_Text.length ; i++)
		{
			// Characters not in the table are kept, and the length never changes, so "a-b c"
			// becomes "a_b_c".
			final int v_p = g_ToBeReplace.indexOf(v_Text[i]) ;
			if (v_p != -1)
			{
				v_Text[i] = g_ToReplaceWith.charAt(v_p) ;
			}
		}

		return new String(v_Text) ;
	}
	//--------------------------------------------------------------------------------

}

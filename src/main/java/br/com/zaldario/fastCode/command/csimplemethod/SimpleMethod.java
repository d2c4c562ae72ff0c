/*
 * A template command that evaluates its stored expression through the owning TemplateGroup only
 * for its side effects, such as calling a method; nothing is written to the output.
 */
package br.com.zaldario.fastCode.command.csimplemethod;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class SimpleMethod extends SimpleCommand {

	//--------------------------------------------------------------------------------
	private final String m_Value ;
	
	//--------------------------------------------------------------------------------
	protected SimpleMethod(TemplateGroup p_Owner, String p_Value) throws Exception {
		super(p_Owner) ;
		m_Value = p_Value ;
	}

	//--------------------------------------------------------------------------------
	@Override
	protected void i_generate() throws Exception {
		// The result is discarded, even when it is non-null.
		m_Owner.evaluate(m_Value);
	}
	//--------------------------------------------------------------------------------

}

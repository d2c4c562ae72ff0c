/*
 * A command that assigns a new value to a Variable at generation time by passing its stored
 * expression to Variable.setValue.
 */
package br.com.zaldario.fastCode.command.cvariable;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class VariableSetting extends SimpleCommand {
	//--------------------------------------------------------------------------------
	// Atributes
	
	//--------------------------------------------------------------------------------
	private final Variable m_Variable ;
	private final String m_Expression ;
	//--------------------------------------------------------------------------------
	// Methods
	public VariableSetting(TemplateGroup p_Owner, Variable p_Variable, String p_Expression)
	{
		super(p_Owner) ;
		m_Variable = p_Variable ;
		m_Expression = p_Expression ;
	}
	//--------------------------------------------------------------------------------
	protected void i_generate() throws Exception
	{
		// For array and table variables this only ensures that a container exists.
		m_Variable.setValue(m_Expression) ;
	}
	//--------------------------------------------------------------------------------
}

/*
 * For-each loop node. It evaluates its expression through the owner at generation time. For an
 * array or an Iterable, it sets a local OBJECT variable to each element in turn and generates the
 * children once per element.
 */
package br.com.zaldario.fastCode.command.cfor;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;
import br.com.zaldario.fastCode.command.cvariable.Variable;

import java.lang.reflect.Array;

public class ForEach extends Command
{
	private final Variable	m_Variable;
	private final String	m_Expression;
	
	protected ForEach(TemplateGroup p_Owner, String p_VariableName, String p_Expression) throws Exception
	{
		super(p_Owner);
		m_Variable = new Variable(m_Owner, p_VariableName, null, Variable.Type.OBJECT, Variable.Scope.LOCAL);
		m_Expression = p_Expression;
	}
	
	@Override
	protected void i_generate() throws Exception
	{
		m_Variable.addInOwner();
		
		Object v_BaseList = m_Owner.evaluate(m_Expression);
		// Any result that is neither an array nor an Iterable generates no children.
		if (v_BaseList.getClass().isArray())
		{
			// Array.get boxes primitive elements, so an int[] gives Integer values to the
			// variable.
			int n = Array.getLength(v_BaseList);
			for (int i = 0; i < n; i++)
			{
				Object v_it = Array.get(v_BaseList, i);
				m_Variable.setValueDirectly(v_it);
				super.i_generate();
			}
		}
		else if (v_BaseList instanceof Iterable<?>)
		{
			Iterable<?> v_Iterable = (Iterable<?>) v_BaseList;
			for (Object v_it : v_Iterable)
			{
				m_Variable.setValueDirectly(v_it);
				super.i_generate();
			}
		}
		m_Variable.removeFromOwner();
	}
}

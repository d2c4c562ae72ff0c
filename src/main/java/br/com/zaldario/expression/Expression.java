package br.com.zaldario.expression;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.MapContext;
import org.apache.commons.jexl3.introspection.JexlPermissions;

/**
 * Evaluates a template expression against the names given with add. The work is done by Apache
 * Commons JEXL: the engine is strict, so an unknown name throws, and unrestricted, so the public
 * fields and methods of the caller's own objects can be reached.
 */
public class Expression
{
	private static final JexlEngine g_Engine = new JexlBuilder()
			.permissions(JexlPermissions.UNRESTRICTED).strict(true).create();

	private final MapContext m_Context = new MapContext();

	public void add(String p_Name, Object p_Value)
	{
		m_Context.set(p_Name, p_Value);
	}

	public Object eval(String p_Expression) throws Exception
	{
		return g_Engine.createExpression(p_Expression).evaluate(m_Context);
	}
}

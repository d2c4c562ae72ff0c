/*
 * A name and value pair that TemplateGroup defines as a variable before any template is parsed.
 */
package br.com.zaldario.fastCode;

public class GlobalVariable
{

	public GlobalVariable(String name, Object value)
	{
		m_Name = name;
		m_Value = value;
	}

	public GlobalVariable()
	{

	}

	public String m_Name;
	public Object m_Value;
}

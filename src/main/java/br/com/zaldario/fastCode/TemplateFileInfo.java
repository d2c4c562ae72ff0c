/*
 * Holds an input path and an output path pattern fixed at construction and returns them as they
 * are.
 */
package br.com.zaldario.fastCode;

public class TemplateFileInfo implements ITemplateFileInfo
{
	public TemplateFileInfo(String p_In, String p_Out)
	{
		m_In = p_In;
		m_Out = p_Out;
	}

	@Override
	public String getFullInputPath()
	{
		return m_In;
	}

	@Override
	public String getFullOutputPath()
	{
		return m_Out;
	}

	private String m_In;
	private String m_Out;
}

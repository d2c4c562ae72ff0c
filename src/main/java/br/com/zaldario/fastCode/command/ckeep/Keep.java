package br.com.zaldario.fastCode.command.ckeep;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;

public class Keep extends Command 
{
	private final String m_Expression;
	private final KeepIntepreter m_KeepIntepreter;
	
	protected Keep(TemplateGroup p_Owner, KeepIntepreter p_KeepIntepreter, String p_Expression) 
	{
		super(p_Owner);
		m_Expression = p_Expression;
		m_KeepIntepreter = p_KeepIntepreter;
	}

	@Override
	public void parseOutput() throws Exception 
	{
		// Reads the keep blocks of the current file before the children parse the output.
		m_KeepIntepreter.parseOutput(m_Owner);
		super.parseOutput();
	}

	@Override
	protected void i_generate() throws Exception 
	{
		String v_Name = null;
		try
		{
			// If evaluation fails, the text is taken through evaluateReplace instead.
			v_Name = m_Owner.evaluate(m_Expression).toString();
		}
		catch (Exception v_e)
		{
			v_Name = m_Owner.evaluateReplace(m_Expression);
		}
		
		// Inserimos o start tag do keep
		m_Owner.getCurrentOutputStream().write(m_Owner.m_StartTag + "keep(" + v_Name + ")" + m_Owner.m_EndTag);

		// Inserimos o keep
		if (!m_KeepIntepreter.replace(v_Name, m_Owner)) 
		{
			// Se não há conteúdo para o keep dentro do arquivo do output ainda, mandamos gerar os filhos
			// para recuperar os keeps, que serão aninhados
			super.i_generate();
		}
		
		// Inserimos o end tag do keep
		m_Owner.getCurrentOutputStream().write(m_Owner.m_StartTag + "/keep(" + v_Name + ")" + m_Owner.m_EndTag);
	}
}

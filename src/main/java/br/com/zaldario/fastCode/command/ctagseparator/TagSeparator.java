/*
 * A block command that changes the owner's start and end tag strings for its own content only.
 * Each of parseInput, parseOutput and i_generate swaps the new pair into the owner, delegates to
 * Command, then swaps back. Nested text is therefore read and generated with the new separators,
 * while surrounding text keeps the old ones.
 */
package br.com.zaldario.fastCode.command.ctagseparator;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;

public class TagSeparator extends Command {

	//--------------------------------------------------------------------------------
	private String m_Start ;
	private String m_End ;
	//--------------------------------------------------------------------------------
	protected TagSeparator(TemplateGroup p_Owner, String p_Start, String p_End) {
		super(p_Owner) ;
		m_Start = p_Start ;
		m_End = p_End ;
	}
	//--------------------------------------------------------------------------------
	private void invert()
	{
		// The swap is symmetric: after one call the fields hold the owner's previous tags, and
		// after a second call both sides are back where they began.
		String v_Old = m_Owner.m_StartTag ;
		m_Owner.m_StartTag = m_Start ;
		m_Start = v_Old ;

		v_Old = m_Owner.m_EndTag ;
		m_Owner.m_EndTag = m_End ;
		m_End = v_Old ;
	}
	//--------------------------------------------------------------------------------
	@Override
	public void parseInput() throws Exception
	{
		invert();
		super.parseInput() ;
		invert() ;
	}
	//--------------------------------------------------------------------------------
	@Override
	public void parseOutput() throws Exception
	{
		invert();
		super.parseOutput() ;
		invert() ;
	}
	//--------------------------------------------------------------------------------
	@Override
	protected void i_generate() throws Exception
	{
		invert();
		super.i_generate() ;
		invert() ;
	}
	//--------------------------------------------------------------------------------

}

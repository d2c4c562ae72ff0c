/*
 * Builds and runs a tree of template nodes. parseInput splits the owner's current input into
 * literal text and command children. parseOutput and i_generate then visit those children in the
 * order they were read.
 */
package br.com.zaldario.fastCode.command;

import br.com.zaldario.fastCode.InputStreamWrapper;
import br.com.zaldario.fastCode.TemplateGroup;

import java.util.ArrayList;

public abstract class Command extends SimpleCommand
{
  protected final ArrayList<SimpleCommand>		m_Children		= new ArrayList<SimpleCommand>();
	
  protected Command(TemplateGroup p_Owner)
  {
    super(p_Owner);
  }
  
  @Override
  public void parseInput() throws Exception
  {
    InputStreamWrapper v_In = m_Owner.getCurrentInputStream();
    while (!v_In.eof())
    {
      // The text before the next start tag becomes a SimpleText child, even when it is empty.
      v_In.search(m_Owner.m_StartTag);
      m_Children.add(new SimpleText(m_Owner, v_In.getBuffer()));
      v_In.search(m_Owner.m_EndTag);
      String v_CommandText = v_In.getBuffer();
      // A tag text beginning with "/" is a closing tag, so this level stops and its caller resumes
      // after that tag.
      if (v_CommandText.startsWith("/"))
        return;
      SimpleCommand v_Command = m_Owner.createCommand(v_CommandText);
      m_Children.add(v_Command);
      // The child consumes input up to its own closing tag before this loop looks for the next
      // start tag.
      v_Command.parseInput();
    }
  }
  
  @Override
  public void parseOutput() throws Exception
  {
    for (SimpleCommand v_Command : m_Children)
    {
      v_Command.parseOutput();
    }
  }
  
  @Override
  protected void i_generate() throws Exception
  {
    for (SimpleCommand v_Command : m_Children)
    {
      v_Command.generate();
    }
  }
}

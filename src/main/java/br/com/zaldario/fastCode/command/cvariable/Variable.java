/*
 * A named, typed template variable that registers itself in the owning TemplateGroup. A declared
 * variable holds an expression that getValue evaluates lazily on first read. A local one is
 * registered while its block is parsed and again while it is generated, and unregistering clears
 * the cached value, so each generation evaluates it again. A global one is registered at parse
 * time and stays registered, while the object constructor wraps a ready value and registers it at
 * once.
 */
package br.com.zaldario.fastCode.command.cvariable;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

public class Variable extends Command {
	
	//--------------------------------------------------------------------------------
	// Atributes
	public static enum Scope
	{
		LOCAL, GLOBAL
	}
	
	public static enum Type
	{
		INT, BOOLEAN, STRING, ARRAY, OBJECT, TABLE
	}

	//--------------------------------------------------------------------------------
	public final Type m_Type ;
	private final Scope m_Scope ;
	public final String m_Name ;
	/**
	 * Cached result; null means either not yet calculated or explicitly null.
	 */
	private Object m_Value = null ;
	/**
	 * Source text for the value; it stays null for the object constructor.
	 */
	private String m_Expression = null ;
	//--------------------------------------------------------------------------------
	// Methods
	public Variable(TemplateGroup p_Owner, String p_Name, String p_Value, Type p_Type, Scope p_Scope) throws Exception
	{
		super(p_Owner) ;
		m_Type = p_Type ;
		m_Name = p_Name ;
		m_Scope = p_Scope ;
		m_Expression = p_Value ;
	}
	//--------------------------------------------------------------------------------
	public Variable(TemplateGroup p_Owner, String p_Name, Object p_Object)
	{
		super(p_Owner) ;
		m_Type = Type.OBJECT ;
		m_Name = p_Name ;
		m_Scope = Scope.GLOBAL ;
		m_Value = p_Object ;
		// Registering here means that a name already present in the owner throws at construction.
		this.addInOwner() ;
	}
	//--------------------------------------------------------------------------------
	public void addInOwner()
	{
		if (m_Owner.get(m_Name) != null)
		{
			throw new RuntimeException(MessageFormat.format("Duplicated variable name {0}.", m_Name)) ;
		}
		m_Owner.put(this) ;
	}
	//--------------------------------------------------------------------------------
	public void removeFromOwner()
	{
		m_Owner.remove(this) ;
		m_Value = null ;
	}
	//--------------------------------------------------------------------------------
	public void setValue(String p_Value) throws Exception
	{
		if (m_Type == Type.ARRAY)
		{
			// Array and table variables ignore p_Value and only create an empty container the
			// first time; an existing one is kept.
			if (m_Value == null) m_Value = new ArrayList() ;
		}
		else if (m_Type == Type.TABLE)
		{
			if (m_Value == null) m_Value = new Hashtable() ;
		}
		else
		{
			// The literal text "null" leaves no value, so a later getValue evaluates m_Expression
			// again.
			if (p_Value == null || p_Value.equals("null"))
				m_Value = null ;
			else
				m_Value = m_Owner.evaluate(p_Value) ;
		}
	}
	//--------------------------------------------------------------------------------
	public void setValueDirectly(Object p_Value)
	{
		m_Value = p_Value ;
	}
	//--------------------------------------------------------------------------------
	public void parseInput() throws Exception
	{
		this.addInOwner() ;
		if (m_Scope == Scope.LOCAL)
		{
			super.parseInput() ;
			this.removeFromOwner() ;
		}
	}
	//--------------------------------------------------------------------------------
	protected void i_generate() throws Exception
	{
		if (m_Scope == Scope.LOCAL)
		{
			this.addInOwner() ;
			super.i_generate() ;
			this.removeFromOwner() ;
		}
	}
	//--------------------------------------------------------------------------------
	public Object getValue() throws Exception
	{
		if (m_Value == null && m_Expression != null)
			setValue(m_Expression) ;
		if (m_Type == Type.INT)
			if (m_Value instanceof Double)
				m_Value = new Integer(((Double)m_Value).intValue()) ; 
		return m_Value ;
	}
	//--------------------------------------------------------------------------------
	public boolean hasCalculatedValue()
	{
		if (m_Value != null) return true ;
		return false ;
	}
	//--------------------------------------------------------------------------------
}

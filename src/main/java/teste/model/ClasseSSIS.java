/*
 * Holds a table name and its column names as public fields.
 */
package teste.model;

public class ClasseSSIS{

	public String m_NomeTabela;
	
	public String[] m_NomeColunas;

}

/*
 * Holds an array of ClasseSSIS entries in a package-private field.
 */
package teste.model;

public class ModeloSSIS{
	
	ClasseSSIS[] m_ClasseSSIS;
	
}

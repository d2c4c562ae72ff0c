/*
 * Room holding a name, its parent house and its furniture array.
 */
package teste.model;

public class Room {
	public Room(House p_House){
		m_House = p_House;
	}
    public String m_Name;
    public House  m_House;
    public Furniture[] m_Furniture;
}

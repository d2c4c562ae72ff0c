/*
 * Furniture item holding a name and the room it belongs to.
 */
package teste.model;

public class  Furniture {
	public Furniture(Room p_Room){
		m_Room = p_Room;
	}
    public String m_Name;
    public Room   m_Room;
}

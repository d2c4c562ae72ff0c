/*
 * House holding a name and an array of its rooms.
 */
package teste.model;

public class House {
    public String    m_Name;
    public Room[]    m_Room;
}

/*
 * Builds a sample object graph of one house with three rooms and three furniture items per room,
 * each child linked back to its parent. main then registers that house, a GUIDFactory and the
 * current calendar time as named global variables. It passes them with one input/output template
 * path pair to TemplateGroup.Generate.
 */
package teste;

import br.com.zaldario.fastCode.GUIDFactory;
import br.com.zaldario.fastCode.GlobalVariable;
import br.com.zaldario.fastCode.ITemplateFileInfo;
import br.com.zaldario.fastCode.TemplateFileInfo;
import br.com.zaldario.fastCode.TemplateGroup;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import teste.model.Furniture;
import teste.model.House;
import teste.model.Room;

public class Main {
	public static House CreateHouse(){ 
		House v_House = new House();
		v_House.m_Name = "Casa";
		v_House.m_Room = new Room[3];
		for(int i=0; i<3; i++){
			// The constructor stores the house as the room's parent link, so the graph can be
			// walked both ways.
			Room v_Room = new Room(v_House);
			v_House.m_Room[i] = v_Room;
			v_Room.m_Name = "Room "+i;
			v_Room.m_Furniture = new Furniture[3];
			for(int j=0; j<3; j++){
				Furniture v_Fur = new Furniture(v_Room);
				v_Room.m_Furniture[j] = v_Fur;
				// Names combine room and slot index; for example, i=1 and j=2 give "Fur 1_2".
				v_Fur.m_Name = "Fur "+i+"_"+j;
			}
		}
		return v_House;
	}
    public static void main(String[] p_Arg) {
    	House v_House = CreateHouse();
        ArrayList<GlobalVariable> v_Variables = new ArrayList<GlobalVariable>();
        // The strings HOUSE, GUID and NOW are the keys under which the library receives each
        // object.
        v_Variables.add(new GlobalVariable("HOUSE", v_House));
        v_Variables.add(new GlobalVariable("GUID", new GUIDFactory()));
        v_Variables.add(new GlobalVariable("NOW", new GregorianCalendar()));
        
        ArrayList<ITemplateFileInfo> v_Template = new ArrayList<ITemplateFileInfo>();
        v_Template.add(new TemplateFileInfo("src/main/java/teste/template/CodeIn.txt", 
        		"src/main/java/teste/template/CodeOut.txt") );
        
        TemplateGroup.Generate( v_Template, v_Variables);
    }
}

/*
 * Holds one entry that pairs an fk_salachat id with an fk_trabajador id, under its own id and an
 * integer status. The fields are plain, each with a matching getter and setter.
 */
package entity;

public class SalaChatTrabajador {
	int id_salachattrabajador;
    /**
     * Nothing here stops the same pair from appearing in several instances; duplicates are avoided
     * only if other code checks for them.
     */
    int fk_salachat;
    int fk_trabajador;
    int estado;
public SalaChatTrabajador(){
    
}
public SalaChatTrabajador(int id_salachattrabajador, int fk_salachat, int fk_trabajador, int estado) {
	super();
	this.id_salachattrabajador = id_salachattrabajador;
	this.fk_salachat = fk_salachat;
	this.fk_trabajador = fk_trabajador;
	this.estado = estado;
}
public int getid_salachattrabajador(){
    return this.id_salachattrabajador;
}

public void setid_salachattrabajador(int id_salachattrabajador){
    this.id_salachattrabajador=id_salachattrabajador;
}

public int getfk_salachat(){
    return this.fk_salachat;
}

public void setfk_salachat(int fk_salachat){
    this.fk_salachat=fk_salachat;
}
public int getfk_trabajador(){
    return this.fk_trabajador;
}

public void setfk_trabajador(int fk_trabajador){
    this.fk_trabajador=fk_trabajador;
}

public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

}

/*
 * Holds an id that pairs an fk_usuario id with an fk_pefil_sistema id, plus an integer status, as
 * plain fields with a getter and setter for each.
 */
package entity;

public class UsuarioPerfil {
	int id_usuario_perfil;
    int fk_usuario;
    int fk_pefil_sistema;
    int estado;
/**
 * Leaves all four ints at 0 until the setters or the other constructor supply values, so a fresh
 * instance reports ids of 0.
 */
public UsuarioPerfil(){
    
}

public UsuarioPerfil(int id_usuario_perfil, int fk_usuario, int fk_pefil_sistema, int estado) {
	super();
	this.id_usuario_perfil = id_usuario_perfil;
	this.fk_usuario = fk_usuario;
	this.fk_pefil_sistema = fk_pefil_sistema;
	this.estado = estado;
}

public int getid_usuario_perfil(){
    return this.id_usuario_perfil;
}

public void setid_usuario_perfil(int id_usuario_perfil){
    this.id_usuario_perfil=id_usuario_perfil;
}
public int getfk_usuario(){
    return this.fk_usuario;
}

public void setfk_usuario(int fk_usuario){
    this.fk_usuario=fk_usuario;
}
public int getfk_pefil_sistema(){
    return this.fk_pefil_sistema;
}

public void setfk_pefil_sistema(int fk_pefil_sistema){
    this.fk_pefil_sistema=fk_pefil_sistema;
}

public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

}

/*
 * Mutable record of six fields that can be written to a Java object stream: every field is an int
 * or a String and none is transient, so default serialization covers the whole state with no
 * custom writeObject or readObject. Construction, setters and getters copy values in and out with
 * no checks.
 */
package entity;

import java.io.Serializable;

/**
 * Marked Serializable but declares no serialVersionUID, so the JVM
 * computes one from the class shape. Adding, removing or retyping a field then makes earlier
 * serialized instances fail to deserialize.
 */
public class Mensaje implements Serializable {
    int id_mensaje;
    int fk_salachat;
    int fk_trabajador;
    /**
     * Text is stored as given; null and empty strings are both accepted, and a null survives
     * serialization as null.
     */
    String mensaje;
    String fecha_creacion;
    int estado;
    /**
     * Deserialization does not run this constructor; field values come from the stream instead.
     */
    public Mensaje() {}
    public Mensaje(
        int id_mensaje, int fk_salachat, int fk_trabajador, String mensaje, String fecha_creacion, int estado
    ) {
        this.id_mensaje=id_mensaje;
        this.fk_salachat=fk_salachat;
        this.fk_trabajador=fk_trabajador;
        this.mensaje=mensaje;
        this.fecha_creacion=fecha_creacion;
        this.estado=estado;
    }
    public int getid_mensaje() {
       return this.id_mensaje;
    }
    public void setid_mensaje(int id_mensaje) {
       this.id_mensaje=id_mensaje;
    }
    public int getfk_salachat() {
       return this.fk_salachat;
    }
    public void setfk_salachat(int fk_salachat) {
       this.fk_salachat=fk_salachat;
    }
    public int getfk_trabajador() {
       return this.fk_trabajador;
    }
    public void setfk_trabajador(int fk_trabajador) {
       this.fk_trabajador=fk_trabajador;
    }
    public String getmensaje() {
       return this.mensaje;
    }
    public void setmensaje(String mensaje) {
       this.mensaje=mensaje;
    }
    public String getfecha_creacion() {
       return this.fecha_creacion;
    }
    public void setfecha_creacion(String fecha_creacion) {
       this.fecha_creacion=fecha_creacion;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}

/*
 * Maps RutaCortaDetalle objects, rows that hold a posicion value and the fk_rutacorta and fk_ruta
 * keys, to SQL on the RutaCortaDetalle table, executed by a new DARutaCortaDetalle built from the
 * stored Context. registrar inserts with estado '1', actualizar rewrites the three data columns by
 * id_rutacortadetalle, and eliminar sets estado to '2'. listar returns the rows not marked '2' or
 * one row by id, with a total column.
 */
package business_logic;

import android.content.Context;

import data_access.DARutaCortaDetalle;

import entity.RutaCortaDetalle;

import java.util.ArrayList;

public class BLRutaCortaDetalle {
	Context context;
	
	public BLRutaCortaDetalle(Context c){
		context = c;
	}
	
	public Long registrar(RutaCortaDetalle  rutacortadetalle){
 		String  sql="";
		sql=  "    INSERT OR REPLACE INTO 		"+
		 		  "		RutaCortaDetalle(posicion,fk_rutacorta,fk_ruta,estado)	"+
		 		  "		VALUES 		( ?, ?, ?,'1');";
		
		// The three values follow the column list: posicion, fk_rutacorta, fk_ruta.
		String[] parametros=new String[3];
		parametros[0]=rutacortadetalle.getposicion()+"";
		parametros[1]=rutacortadetalle.getfk_rutacorta()+"";
		parametros[2]=rutacortadetalle.getfk_ruta()+"";
		return new DARutaCortaDetalle(context).Insertar(new StringBuilder(sql),parametros);
	}
	
	public String[] arreglo(RutaCortaDetalle  rutacortadetalle){
		String[] parametros=new String[4];
		parametros[0]=rutacortadetalle.getid_rutacortadetalle()+"";
		parametros[1]=rutacortadetalle.getposicion()+"";
		parametros[2]=rutacortadetalle.getfk_rutacorta()+"";
		parametros[3]=rutacortadetalle.getfk_ruta()+"";
		return parametros;
	}
	
	public int actualizar(RutaCortaDetalle  rutacortadetalle){
		String  sql="";
		sql= 
		  "    UPDATE RutaCortaDetalle	"+
		  "	SET  "+				   
		  "           posicion = ?,           fk_rutacorta = ?,           fk_ruta = ?	"+
		  "	WHERE id_rutacortadetalle=?;";
		
		String[] parametros=new String[4];
		parametros[0]=rutacortadetalle.getposicion()+"";
		parametros[1]=rutacortadetalle.getfk_rutacorta()+"";
		parametros[2]=rutacortadetalle.getfk_ruta()+"";
		// The id is the fourth value because its placeholder is in the WHERE clause.
		parametros[3]=rutacortadetalle.getid_rutacortadetalle()+"";
		return  new DARutaCortaDetalle(context).Actualizar(new StringBuilder(sql),parametros);
	}
	
	/**
	 * This does not cascade. Only this row's estado changes, and the referenced RutaCorta and Ruta
	 * rows are untouched.
	 */
	public int eliminar(RutaCortaDetalle rutacortadetalle){
		String sql="";
		sql= 
		"    UPDATE RutaCortaDetalle	"+
		"	SET estado ='2'	"+
		"	WHERE id_rutacortadetalle=?";
		
		String[] parametros=new String[1];
		parametros[0]=rutacortadetalle.getid_rutacortadetalle()+"";
		return  new DARutaCortaDetalle(context).Eliminar(new StringBuilder(sql), parametros);
	}
	
	public ArrayList<RutaCortaDetalle> listar(String id,String tipoel){
		DARutaCortaDetalle dao=null;
		ArrayList<RutaCortaDetalle> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;
		if(id == null){id= "";}
		if(tipoel == null){tipoel= "-1";}
		
		parametros=new String[2];
		parametros[0]=id;
		parametros[1]=id;
		
		String[] sinParametros=new String[0];
		dao = new DARutaCortaDetalle(context);
		if (id.equals("")) {
			// total is the count of rows not marked '2'. No ordering is requested, so rows are not
			// sorted by posicion.
			sql.append("	SELECT *,(SELECT count(*) FROM RutaCortaDetalle WHERE estado<> '2')total FROM RutaCortaDetalle WHERE Estado<> '2';");
			lista = dao.listar(new StringBuilder(sql.toString()),sinParametros);
		}else{
			// The id is bound twice, once for the count subquery and once for the outer WHERE, and
			// the row is returned in any estado.
			sql.append("	SELECT *,(SELECT count(*) FROM RutaCortaDetalle WHERE id_rutacortadetalle= ?)total FROM RutaCortaDetalle WHERE id_rutacortadetalle= ?;");
			lista = dao.listar(new StringBuilder(sql.toString()),parametros);
		}
		return lista;
	}
	 /**
	  * Returns INSERT OR REPLACE text with an explicit id and estado '5'. Its four placeholders
	  * follow arreglo's order.
	  */
	 public String consulta(RutaCortaDetalle rutacortadetalle){
	 	String sql="";
	 	sql=  "    INSERT OR REPLACE INTO 		"+
                "		RutaCortaDetalle(id_rutacortadetalle,posicion,fk_rutacorta,fk_ruta,estado)	"+
                "		VALUES 		(?, ?, ?, ?,'5');";
	 	return sql;
	 }
}

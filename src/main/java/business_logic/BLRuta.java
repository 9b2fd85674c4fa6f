/*
 * Maps Ruta objects, which hold two client keys, a distance and a time, to SQL on the Ruta table,
 * executed by a new DARuta built from the stored Context. registrar inserts with estado '1',
 * actualizar rewrites the four data columns of one id_ruta, and eliminar sets estado to '2'.
 * listar returns either the rows not marked '2' or the row for one id.
 */
package business_logic;

import android.content.Context;

import data_access.DARuta;

import entity.Ruta;

import java.util.ArrayList;

public class BLRuta {
	Context context;
	
	public BLRuta(Context c){
		context = c;
	}
	
	public Long registrar(Ruta  ruta){
 		String  sql="";
		sql=  "    INSERT OR REPLACE INTO 		"+
		 		  "		Ruta(fk_clienteorigen,fk_clientedestino,distancia,tiempo,estado)	"+
		 		  "		VALUES 		( ?, ?, ?, ?,'1');";
		
		// Values must follow the column order: fk_clienteorigen, fk_clientedestino, distancia,
		// tiempo.
		String[] parametros=new String[4];
		parametros[0]=ruta.getfk_clienteorigen()+"";
		parametros[1]=ruta.getfk_clientedestino()+"";
		parametros[2]=ruta.getdistancia()+"";
		parametros[3]=ruta.gettiempo()+"";
		return new DARuta(context).Insertar(new StringBuilder(sql),parametros);
	}
	
	public String[] arreglo(Ruta  ruta){
		String[] parametros=new String[5];
		parametros[0]=ruta.getid_ruta()+"";
		parametros[1]=ruta.getfk_clienteorigen()+"";
		parametros[2]=ruta.getfk_clientedestino()+"";
		parametros[3]=ruta.getdistancia()+"";
		parametros[4]=ruta.gettiempo()+"";
		return parametros;
	}
	
	public int actualizar(Ruta  ruta){
		String  sql="";
		sql= 
		  "    UPDATE Ruta	"+
		  "	SET  "+				   
		  "           fk_clienteorigen = ?,           fk_clientedestino = ?,           distancia = ?,           tiempo = ?	"+
		  "	WHERE id_ruta=?;";
		
		String[] parametros=new String[5];
		parametros[0]=ruta.getfk_clienteorigen()+"";
		parametros[1]=ruta.getfk_clientedestino()+"";
		parametros[2]=ruta.getdistancia()+"";
		parametros[3]=ruta.gettiempo()+"";
		// id_ruta goes last, for the WHERE placeholder after the four SET values.
		parametros[4]=ruta.getid_ruta()+"";
		return  new DARuta(context).Actualizar(new StringBuilder(sql),parametros);
	}
	
	/**
	 * The row is kept. Setting estado to '2' hides it from the listing of all rows but not from
	 * the lookup by id.
	 */
	public int eliminar(Ruta ruta){
		String sql="";
		sql= 
		"    UPDATE Ruta	"+
		"	SET estado ='2'	"+
		"	WHERE id_ruta=?";
		
		String[] parametros=new String[1];
		parametros[0]=ruta.getid_ruta()+"";
		return  new DARuta(context).Eliminar(new StringBuilder(sql), parametros);
	}
	
	public ArrayList<Ruta> listar(String id,String tipoel){
		DARuta dao=null;
		ArrayList<Ruta> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;
		if(id == null){id= "";}
		if(tipoel == null){tipoel= "-1";}
		
		parametros=new String[2];
		parametros[0]=id;
		parametros[1]=id;
		
		String[] sinParametros=new String[0];
		dao = new DARuta(context);
		if (id.equals("")) {
			// total is the count of rows not marked '2', repeated on every row. The capitalised
			// Estado refers to the same column.
			sql.append("	SELECT *,(SELECT count(*) FROM Ruta WHERE estado<> '2')total FROM Ruta WHERE Estado<> '2';");
			lista = dao.listar(new StringBuilder(sql.toString()),sinParametros);
		}else{
			sql.append("	SELECT *,(SELECT count(*) FROM Ruta WHERE id_ruta= ?)total FROM Ruta WHERE id_ruta= ?;");
			lista = dao.listar(new StringBuilder(sql.toString()),parametros);
		}
		return lista;
	}
	 /**
	  * Returns the statement text only. Its estado '5' and supplied id differ from registrar,
	  * which leaves the id to the table.
	  */
	 public String consulta(Ruta ruta){
	 	String sql="";
	 	sql=  "    INSERT OR REPLACE INTO 		"+
                "		Ruta(id_ruta,fk_clienteorigen,fk_clientedestino,distancia,tiempo,estado)	"+
                "		VALUES 		(?, ?, ?, ?, ?,'5');";
	 	return sql;
	 }
}

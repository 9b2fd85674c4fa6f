/*
 * Turns Rendicion objects into SQL on the Rendicion table, keyed by id_liquidacion, and runs it
 * through a new DARendicion built from the stored Context on each call. Inserts set estado '1',
 * eliminar marks estado '2', and listar returns either every row not marked '2' or the single row
 * for an id. consulta supplies an id-bearing INSERT OR REPLACE text with estado '5' whose
 * placeholders match the order produced by arreglo.
 */
package business_logic;

import android.content.Context;

import data_access.DARendicion;

import entity.Rendicion;

import java.util.ArrayList;

public class BLRendicion {
	Context context;
	
	public BLRendicion(Context c){
		context = c;
	}
	
	public Long registrar(Rendicion  rendicion){
 		String  sql="";
		sql=  "    INSERT OR REPLACE INTO 		"+
		 		  "		Rendicion(fk_trabajador,fecha_emision,fk_tipooperacion,fecha_pago,nro_documento,estado)	"+
		 		  "		VALUES 		( ?, ?, ?, ?, ?,'1');";
		
		// Five values follow the column order. id_liquidacion is left to the table.
		String[] parametros=new String[5];
		parametros[0]=rendicion.getfk_trabajador()+"";
		parametros[1]=rendicion.getfecha_emision()+"";
		parametros[2]=rendicion.getfk_tipooperacion()+"";
		parametros[3]=rendicion.getfecha_pago()+"";
		parametros[4]=rendicion.getnro_documento()+"";
		return new DARendicion(context).Insertar(new StringBuilder(sql),parametros);
	}
	
	public String[] arreglo(Rendicion  rendicion){
		String[] parametros=new String[6];
		parametros[0]=rendicion.getid_liquidacion()+"";
		parametros[1]=rendicion.getfk_trabajador()+"";
		parametros[2]=rendicion.getfecha_emision()+"";
		parametros[3]=rendicion.getfk_tipooperacion()+"";
		parametros[4]=rendicion.getfecha_pago()+"";
		parametros[5]=rendicion.getnro_documento()+"";
		return parametros;
	}
	
	public int actualizar(Rendicion  rendicion){
		String  sql="";
		sql= 
		  "    UPDATE Rendicion	"+
		  "	SET  "+				   
		  "           fk_trabajador = ?,           fecha_emision = ?,           fk_tipooperacion = ?,           fecha_pago = ?,           nro_documento = ?	"+
		  "	WHERE id_liquidacion=?;";
		
		// id_liquidacion goes last to fill the WHERE placeholder. estado is not updated.
		String[] parametros=new String[6];
		parametros[0]=rendicion.getfk_trabajador()+"";
		parametros[1]=rendicion.getfecha_emision()+"";
		parametros[2]=rendicion.getfk_tipooperacion()+"";
		parametros[3]=rendicion.getfecha_pago()+"";
		parametros[4]=rendicion.getnro_documento()+"";
		parametros[5]=rendicion.getid_liquidacion()+"";
		return  new DARendicion(context).Actualizar(new StringBuilder(sql),parametros);
	}
	
	public int eliminar(Rendicion rendicion){
		String sql="";
		sql= 
		"    UPDATE Rendicion	"+
		"	SET estado ='2'	"+
		"	WHERE id_liquidacion=?";
		
		String[] parametros=new String[1];
		parametros[0]=rendicion.getid_liquidacion()+"";
		return  new DARendicion(context).Eliminar(new StringBuilder(sql), parametros);
	}
	
	public ArrayList<Rendicion> listar(String id,String tipoel){
		DARendicion dao=null;
		ArrayList<Rendicion> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;
		// A null id becomes "" and selects the listing of every row not marked '2'.
		if(id == null){id= "";}
		if(tipoel == null){tipoel= "-1";}
		
		parametros=new String[2];
		parametros[0]=id;
		parametros[1]=id;
		
		String[] sinParametros=new String[0];
		dao = new DARendicion(context);
		if (id.equals("")) {
			// total here is the number of rows not marked '2' and is the same on every returned
			// row. Estado and estado name one column, since SQLite column names ignore case.
			sql.append("	SELECT *,(SELECT count(*) FROM Rendicion WHERE estado<> '2')total FROM Rendicion WHERE Estado<> '2';");
			lista = dao.listar(new StringBuilder(sql.toString()),sinParametros);
		}else{
			// The id fills both placeholders. This lookup returns the row whatever its estado.
			sql.append("	SELECT *,(SELECT count(*) FROM Rendicion WHERE id_liquidacion= ?)total FROM Rendicion WHERE id_liquidacion= ?;");
			lista = dao.listar(new StringBuilder(sql.toString()),parametros);
		}
		return lista;
	}
	 /**
	  * Returns text only. With the id supplied, OR REPLACE replaces a row that clashes on a unique
	  * key.
	  */
	 public String consulta(Rendicion rendicion){
	 	String sql="";
	 	sql=  "    INSERT OR REPLACE INTO 		"+
                "		Rendicion(id_liquidacion,fk_trabajador,fecha_emision,fk_tipooperacion,fecha_pago,nro_documento,estado)	"+
                "		VALUES 		(?, ?, ?, ?, ?, ?,'5');";
	 	return sql;
	 }
}

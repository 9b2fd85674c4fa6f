/*
 * Maps RutaCorta objects, an id and a fecha, to SQL on the RutaCorta table, run through a new
 * DARutaCorta built from the stored Context. It follows the same flow as the other classes here:
 * insert with estado '1', update fecha by id_rutacorta, soft delete by setting estado '2', and
 * list the rows not marked '2' or one row by id.
 */
package business_logic;

import android.content.Context;

import data_access.DARutaCorta;

import entity.RutaCorta;

import java.util.ArrayList;

public class BLRutaCorta {
	Context context;
	
	public BLRutaCorta(Context c){
		context = c;
	}
	
	public Long registrar(RutaCorta  rutacorta){
 		String  sql="";
		sql=  "    INSERT OR REPLACE INTO 		"+
		 		  "		RutaCorta(fecha,estado)	"+
		 		  "		VALUES 		( ?,'1');";
		
		// Only fecha is bound. The id comes from the table and estado is fixed to '1'.
		String[] parametros=new String[1];
		parametros[0]=rutacorta.getfecha()+"";
		return new DARutaCorta(context).Insertar(new StringBuilder(sql),parametros);
	}
	
	public String[] arreglo(RutaCorta  rutacorta){
		String[] parametros=new String[2];
		parametros[0]=rutacorta.getid_rutacorta()+"";
		parametros[1]=rutacorta.getfecha()+"";
		return parametros;
	}
	
	public int actualizar(RutaCorta  rutacorta){
		String  sql="";
		sql= 
		  "    UPDATE RutaCorta	"+
		  "	SET  "+				   
		  "           fecha = ?	"+
		  "	WHERE id_rutacorta=?;";
		
		// fecha fills the SET placeholder and the id fills the WHERE placeholder, in that order.
		String[] parametros=new String[2];
		parametros[0]=rutacorta.getfecha()+"";
		parametros[1]=rutacorta.getid_rutacorta()+"";
		return  new DARutaCorta(context).Actualizar(new StringBuilder(sql),parametros);
	}
	
	public int eliminar(RutaCorta rutacorta){
		String sql="";
		sql= 
		"    UPDATE RutaCorta	"+
		"	SET estado ='2'	"+
		"	WHERE id_rutacorta=?";
		
		String[] parametros=new String[1];
		parametros[0]=rutacorta.getid_rutacorta()+"";
		return  new DARutaCorta(context).Eliminar(new StringBuilder(sql), parametros);
	}
	
	public ArrayList<RutaCorta> listar(String id,String tipoel){
		DARutaCorta dao=null;
		ArrayList<RutaCorta> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;
		if(id == null){id= "";}
		if(tipoel == null){tipoel= "-1";}
		
		parametros=new String[2];
		parametros[0]=id;
		parametros[1]=id;
		
		String[] sinParametros=new String[0];
		dao = new DARutaCorta(context);
		if (id.equals("")) {
			// Every row carries the same total, the number of rows not marked '2'.
			sql.append("	SELECT *,(SELECT count(*) FROM RutaCorta WHERE estado<> '2')total FROM RutaCorta WHERE Estado<> '2';");
			lista = dao.listar(new StringBuilder(sql.toString()),sinParametros);
		}else{
			// Two placeholders, both filled with the id. total is 1 when the id exists.
			sql.append("	SELECT *,(SELECT count(*) FROM RutaCorta WHERE id_rutacorta= ?)total FROM RutaCorta WHERE id_rutacorta= ?;");
			lista = dao.listar(new StringBuilder(sql.toString()),parametros);
		}
		return lista;
	}
	 /**
	  * The argument is not read. The text writes estado '5' together with an explicit id.
	  */
	 public String consulta(RutaCorta rutacorta){
	 	String sql="";
	 	sql=  "    INSERT OR REPLACE INTO 		"+
                "		RutaCorta(id_rutacorta,fecha,estado)	"+
                "		VALUES 		(?, ?,'5');";
	 	return sql;
	 }
}

/*
 * Builds SQL statements and positional text arguments for the Preferencias table, and hands each
 * set to a new DAPreferencias made from the stored Context. registrar inserts a row with estado
 * '1', actualizar rewrites every data column of the row named by id_preferencias, and eliminar
 * only sets estado to '2', so deleted rows stay in the table. listar picks one of three SELECT
 * statements from its arguments. consulta returns an INSERT OR REPLACE text that carries the id
 * and estado '5', and its placeholders follow the order of the array that arreglo builds.
 */
package business_logic;

import android.content.Context;

import data_access.DAPreferencias;

import entity.Preferencias;

import java.util.ArrayList;

public class BLPreferencias {
	/**
	 * Context from the constructor; every DAPreferencias this class creates receives it, and it is
	 * not checked for null.
	 */
	Context context;
	
	public BLPreferencias(Context c){
		context = c;
	}
	
	/**
	 * id_preferencias is not in the column list, so its value comes from the table definition, and
	 * estado is written as the literal '1' rather than bound.
	 */
	public Long registrar(Preferencias  preferencias){
 		String  sql="";
		sql=  "    INSERT OR REPLACE INTO 		"+
		 		  "		Preferencias(fk_trabajador,prefijo,timbrado,fecha_timbrado,desde_factura,hasta_factura,intervalo_rastreo,imprime,server,descuento,supervisor,imprime_hp,imprime_bluetooth,cambio_lista,verifica_stock,solo_stock,rastreo_obligatorio,estado)	"+
		 		  "		VALUES 		( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,'1');";
		
		// Seventeen values, one per placeholder and in column-list order, so adding or moving a
		// column means changing both. Concatenation turns each value into text, and a null object
		// returned by a getter would be stored as the text "null".
		String[] parametros=new String[17];
		parametros[0]=preferencias.getfk_trabajador()+"";
		parametros[1]=preferencias.getprefijo()+"";
		parametros[2]=preferencias.gettimbrado()+"";
		parametros[3]=preferencias.getfecha_timbrado()+"";
		parametros[4]=preferencias.getdesde_factura()+"";
		parametros[5]=preferencias.gethasta_factura()+"";
		parametros[6]=preferencias.getintervalo_rastreo()+"";
		parametros[7]=preferencias.getimprime()+"";
		parametros[8]=preferencias.getserver()+"";
		parametros[9]=preferencias.getdescuento()+"";
		parametros[10]=preferencias.getsupervisor()+"";
		parametros[11]=preferencias.getimprime_hp()+"";
		parametros[12]=preferencias.getimprime_bluetooth()+"";
		parametros[13]=preferencias.getcambio_lista()+"";
		parametros[14]=preferencias.getverifica_stock()+"";
		parametros[15]=preferencias.getsolo_stock()+"";
		parametros[16]=preferencias.getrastreo_obligatorio()+"";
		return new DAPreferencias(context).Insertar(new StringBuilder(sql),parametros);
	}
	
	/**
	 * Holds registrar's fields with id_preferencias in front, 18 values in the order of consulta's
	 * columns before estado. It writes nothing to the database.
	 */
	public String[] arreglo(Preferencias  preferencias){
		String[] parametros=new String[18];
		parametros[0]=preferencias.getid_preferencias()+"";
		parametros[1]=preferencias.getfk_trabajador()+"";
		parametros[2]=preferencias.getprefijo()+"";
		parametros[3]=preferencias.gettimbrado()+"";
		parametros[4]=preferencias.getfecha_timbrado()+"";
		parametros[5]=preferencias.getdesde_factura()+"";
		parametros[6]=preferencias.gethasta_factura()+"";
		parametros[7]=preferencias.getintervalo_rastreo()+"";
		parametros[8]=preferencias.getimprime()+"";
		parametros[9]=preferencias.getserver()+"";
		parametros[10]=preferencias.getdescuento()+"";
		parametros[11]=preferencias.getsupervisor()+"";
		parametros[12]=preferencias.getimprime_hp()+"";
		parametros[13]=preferencias.getimprime_bluetooth()+"";
		parametros[14]=preferencias.getcambio_lista()+"";
		parametros[15]=preferencias.getverifica_stock()+"";
		parametros[16]=preferencias.getsolo_stock()+"";
		parametros[17]=preferencias.getrastreo_obligatorio()+"";
		return parametros;
	}
	
	/**
	 * estado is not in the SET list, so a row already marked '2' stays marked after an update.
	 */
	public int actualizar(Preferencias  preferencias){
		String  sql="";
		sql= 
		  "    UPDATE Preferencias	"+
		  "	SET  "+				   
		  "           fk_trabajador = ?,           prefijo = ?,           timbrado = ?,           fecha_timbrado = ?,           desde_factura = ?,           hasta_factura = ?,           intervalo_rastreo = ?,           imprime = ?,           server = ?,           descuento = ?,           supervisor = ?,           imprime_hp = ?,           imprime_bluetooth = ?,           cambio_lista = ?,           verifica_stock = ?,           solo_stock = ?,           rastreo_obligatorio = ?	"+
		  "	WHERE id_preferencias=?;";
		
		String[] parametros=new String[18];
		parametros[0]=preferencias.getfk_trabajador()+"";
		parametros[1]=preferencias.getprefijo()+"";
		parametros[2]=preferencias.gettimbrado()+"";
		parametros[3]=preferencias.getfecha_timbrado()+"";
		parametros[4]=preferencias.getdesde_factura()+"";
		parametros[5]=preferencias.gethasta_factura()+"";
		parametros[6]=preferencias.getintervalo_rastreo()+"";
		parametros[7]=preferencias.getimprime()+"";
		parametros[8]=preferencias.getserver()+"";
		parametros[9]=preferencias.getdescuento()+"";
		parametros[10]=preferencias.getsupervisor()+"";
		parametros[11]=preferencias.getimprime_hp()+"";
		parametros[12]=preferencias.getimprime_bluetooth()+"";
		parametros[13]=preferencias.getcambio_lista()+"";
		parametros[14]=preferencias.getverifica_stock()+"";
		parametros[15]=preferencias.getsolo_stock()+"";
		parametros[16]=preferencias.getrastreo_obligatorio()+"";
		// The id comes last because its placeholder sits in the WHERE clause, after the 17 SET
		// placeholders.
		parametros[17]=preferencias.getid_preferencias()+"";
		return  new DAPreferencias(context).Actualizar(new StringBuilder(sql),parametros);
	}
	
	/**
	 * Soft delete: the row is kept and only estado changes, which hides it from the non-sync
	 * branch of listar but not from the lookup by id.
	 */
	public int eliminar(Preferencias preferencias){
		String sql="";
		sql= 
		"    UPDATE Preferencias	"+
		"	SET estado ='2'	"+
		"	WHERE id_preferencias=?";
		
		String[] parametros=new String[1];
		parametros[0]=preferencias.getid_preferencias()+"";
		return  new DAPreferencias(context).Eliminar(new StringBuilder(sql), parametros);
	}
	
	/**
	 * A null id becomes "", a null idTrabajador "-1". A non-empty id ignores sincro. With an
	 * empty id, sincro must be non-null.
	 */
	public ArrayList<Preferencias> listar(String id,String idTrabajador, String sincro){
		DAPreferencias dao=null;
		ArrayList<Preferencias> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;
		if(id == null){id= "";}
		if(idTrabajador == null){idTrabajador= "-1";}
		
		// The id is placed in both slots because the single-id query has two placeholders, one in
		// the count subquery and one in the outer WHERE.
		parametros=new String[2];
		parametros[0]=id;
		parametros[1]=id;
		
		String[] parametrosTrabajador=new String[1];
		parametrosTrabajador[0]=idTrabajador;
		
		String[] sinParametros=new String[0];
		dao = new DAPreferencias(context);
		
		if (id.equals("")) {
			// "si" returns every row, including those marked '2'. Any other value returns only
			// rows not marked '2' whose fk_trabajador equals idTrabajador.
			if(sincro.equals("si")){
				sql.append("	SELECT *,1 total FROM Preferencias;");
				lista = dao.listar(new StringBuilder(sql.toString()),sinParametros);
			}else{
				// A null idTrabajador was replaced by "-1" above, so in that case the filter
				// compares fk_trabajador with "-1". Both listing branches report a constant total
				// of 1 on each row.
				sql.append("	SELECT *,1 total FROM Preferencias WHERE estado<> '2' and fk_trabajador=?;");
				lista = dao.listar(new StringBuilder(sql.toString()),parametrosTrabajador);
			}
		}else{
			// total counts the rows with this id in any estado, and the row is returned even when
			// it is marked '2'.
			sql.append("	SELECT *,(SELECT count(*) FROM Preferencias WHERE id_preferencias= ?)total FROM Preferencias WHERE id_preferencias= ?;");
			lista = dao.listar(new StringBuilder(sql.toString()),parametros);
		}
		return lista;
	}
	 /**
	  * The argument is never read. Because the id is supplied, OR REPLACE replaces any row that
	  * clashes with it on a unique key instead of failing.
	  */
	 public String consulta(Preferencias preferencias){
	 	String sql="";
	 	sql=  "    INSERT OR REPLACE INTO 		"+
                "		Preferencias(id_preferencias,fk_trabajador,prefijo,timbrado,fecha_timbrado,desde_factura,hasta_factura,intervalo_rastreo,imprime,server,descuento,supervisor,imprime_hp,imprime_bluetooth,cambio_lista,verifica_stock,solo_stock,rastreo_obligatorio,estado)	"+
                "		VALUES 		(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,'5');";
	 	return sql;
	 }
}

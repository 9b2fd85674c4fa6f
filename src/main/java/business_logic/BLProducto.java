/*
 * Builds SQL statements and positional text arguments for the Producto table, and for price
 * lookups that join Producto to listaPrecios, then passes each to a new DAProducto made from the
 * stored Context. The write methods insert with estado '1', update every data column by
 * id_producto, or soft delete by setting estado to '2'. listar selects by id or applies an estado
 * filter chosen from tipoel and sincro. The price listings return ProductoPrecio rows that carry
 * the joined lp.precio value and apply no estado filter.
 */
package business_logic;

import android.content.Context;

import data_access.DAProducto;

import entity.Producto;

import java.util.ArrayList;

import modelo.ProductoPrecio;

public class BLProducto {
	Context context;
	
	public BLProducto(Context c){
		context = c;
	}
	
	/**
	 * Sixteen placeholders match the sixteen columns before estado, which is written as the
	 * literal '1'. id_producto is left to the table.
	 */
	public Long registrar(Producto  producto){
 		String  sql="";
		sql=  "    INSERT OR REPLACE INTO 		"+
		 		  "		Producto(grupo,linea,familia,nombre,codigo_barras,precio_compra,precio_venta,iva,fk_categoria,url_imagen,fecha_registro,pallet,volumen,cajas,cantidad,porcentaje,estado)	"+
		 		  "		VALUES 		( ?,?,?,?, ?, ?, ?, ?, ?,?, ?,?,?,?,?, ?,'1');";
		
		String[] parametros=new String[16];
		parametros[0]=producto.getGrupo()+"";
		parametros[1]=producto.getLinea()+"";
		parametros[2]=producto.getFamilia()+"";
		parametros[3]=producto.getnombre()+"";
		parametros[4]=producto.getcodigo_barras()+"";
		parametros[5]=producto.getPrecio_compra()+"";
		parametros[6]=producto.getPrecio_venta()+"";
		parametros[7]=producto.getiva()+"";
		parametros[8]=producto.getfk_categoria()+"";
		parametros[9]=producto.geturl_imagen()+"";
		parametros[10]=producto.getfecha_registro()+"";
		parametros[11]=producto.getpallet()+"";
		parametros[12]=producto.getvolumen()+"";
		parametros[13]=producto.getCajas()+"";
		parametros[14]=producto.getCantidad()+"";
		parametros[15]=producto.getPorcentaje()+"";
		return new DAProducto(context).Insertar(new StringBuilder(sql),parametros);
	}
	
	/**
	 * Returns 17 values, id_producto followed by registrar's order, which line up with consulta's
	 * placeholders before its fixed estado. Nothing is executed.
	 */
	public String[] arreglo(Producto  producto){
		String[] parametros=new String[17];
		parametros[0]=producto.getid_producto()+"";
		parametros[1]=producto.getGrupo()+"";
		parametros[2]=producto.getLinea()+"";
		parametros[3]=producto.getFamilia()+"";
		parametros[4]=producto.getnombre()+"";
		parametros[5]=producto.getcodigo_barras()+"";
		parametros[6]=producto.getPrecio_compra()+"";
		parametros[7]=producto.getPrecio_venta()+"";
		parametros[8]=producto.getiva()+"";
		parametros[9]=producto.getfk_categoria()+"";
		parametros[10]=producto.geturl_imagen()+"";
		parametros[11]=producto.getfecha_registro()+"";
		parametros[12]=producto.getpallet()+"";
		parametros[13]=producto.getvolumen()+"";
		parametros[14]=producto.getCajas()+"";
		parametros[15]=producto.getCantidad()+"";
		parametros[16]=producto.getPorcentaje()+"";
		
		return parametros;
	}
	
	public int actualizar(Producto  producto){
		String  sql="";
		sql= 
		  "    UPDATE Producto	"+
		  "	SET  "+				   
		  "           grupo = ?,           linea = ?,           familia = ?,           nombre = ?,           codigo_barras = ?,           precio_compra = ?,           precio_venta = ?,           iva = ?,           fk_categoria = ?,           url_imagen = ?,           fecha_registro = ?,           pallet = ?,           volumen = ?,           cajas = ?,           cantidad = ?,           porcentaje = ?	"+
		  "	WHERE id_producto=?;";

		// id_producto is the 17th value because it fills the WHERE placeholder after the 16 SET
		// ones. estado is left unchanged.
		String[] parametros=new String[17];

		parametros[0]=producto.getGrupo()+"";
		parametros[1]=producto.getLinea()+"";
		parametros[2]=producto.getFamilia()+"";
		parametros[3]=producto.getnombre()+"";
		parametros[4]=producto.getcodigo_barras()+"";
		parametros[5]=producto.getPrecio_compra()+"";
		parametros[6]=producto.getPrecio_venta()+"";
		parametros[7]=producto.getiva()+"";
		parametros[8]=producto.getfk_categoria()+"";
		parametros[9]=producto.geturl_imagen()+"";
		parametros[10]=producto.getfecha_registro()+"";
		parametros[11]=producto.getpallet()+"";
		parametros[12]=producto.getvolumen()+"";
		parametros[13]=producto.getCajas()+"";
		parametros[14]=producto.getCantidad()+"";
		parametros[15]=producto.getPorcentaje()+"";
		parametros[16]=producto.getid_producto()+"";
		return  new DAProducto(context).Actualizar(new StringBuilder(sql),parametros);
	}
	
	/**
	 * Only estado changes, to '2'. The row is still returned by the id lookup, by listarBarcode
	 * and by the price listings.
	 */
	public int eliminar(Producto producto){
		String sql="";
		sql= 
		"    UPDATE Producto	"+
		"	SET estado ='2'	"+
		"	WHERE id_producto=?";
		
		String[] parametros=new String[1];
		parametros[0]=producto.getid_producto()+"";
		return  new DAProducto(context).Eliminar(new StringBuilder(sql), parametros);
	}
	
	public ArrayList<Producto> listar(String id,String tipoel,String tipoel2, String sincro){
		DAProducto dao=null;
		ArrayList<Producto> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;
		if(id == null){id= "";}
		if(tipoel == null){tipoel= "-1";}
		
		parametros=new String[2];
		parametros[0]=id;
		parametros[1]=id;
		
		String[] sinParametros=new String[0];
		dao = new DAProducto(context);
		
		// With an empty id, only tipoel "" together with sincro "si" uses the filter that excludes
		// estado '5', the value consulta writes, so rows soft-deleted as '2' are included. Every
		// other case excludes '2'. A null tipoel becomes "-1" and takes the non-empty branch, so
		// sincro is read only when tipoel is exactly "", and a null sincro would throw there.
		if (id.equals("")) {
			if(tipoel.equals("")){
				if(sincro.equals("si")){
					sql.append("	SELECT *,1 total FROM Producto WHERE estado<> '5';");
					lista = dao.listar(new StringBuilder(sql.toString()),sinParametros);
				}else{
					sql.append("	SELECT *,1 total FROM Producto WHERE estado<> '2';");
					lista = dao.listar(new StringBuilder(sql.toString()),sinParametros);
				}
			}else{
				sql.append("	SELECT *,1 total FROM Producto WHERE estado<> '2';");
				lista = dao.listar(new StringBuilder(sql.toString()),sinParametros);
			}
		}else{
			// Both placeholders take the id. total counts the rows with that id in any estado.
			sql.append("	SELECT *,(SELECT count(*) FROM Producto WHERE id_producto= ?)total FROM Producto WHERE id_producto= ?;");
			lista = dao.listar(new StringBuilder(sql.toString()),parametros);
		}
		return lista;
	}
	
	/**
	 * Finds an exact codigo_barras match with no estado filter, so soft-deleted products are
	 * returned too. total is the constant 1.
	 */
	public ArrayList<Producto> listarBarcode(String barcode){
		DAProducto dao=null;
		ArrayList<Producto> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;
		
		parametros=new String[1];
		parametros[0]=barcode;
		
		dao = new DAProducto(context);
			sql.append("	SELECT *,1 total FROM Producto WHERE codigo_barras= ?;");
			lista = dao.listar(new StringBuilder(sql.toString()),parametros);
		return lista;
	}
	
	/**
	 * Returns products priced under one price type whose name contains nombre. For example,
	 * "leche" is bound as the LIKE pattern "%leche%", and a null nombre would become "%null%". The
	 * inner join drops products with no listaPrecios row for that type.
	 */
	public ArrayList<ProductoPrecio> listarPrecio(String precio,String nombre,String categoria){
		DAProducto dao=null;
		ArrayList<ProductoPrecio> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;
		// A null price type is bound as "-1". categoria gets no such default, and a null value
		// would throw at equals.
		if(precio == null){precio= "-1";}
		dao = new DAProducto(context);
		if (categoria.equals("todos")) {
			parametros=new String[2];
			parametros[0]=precio;
			parametros[1]="%"+nombre+"%";
			sql.append("	SELECT p.*,lp.precio,1 total FROM Producto p inner join listaPrecios lp on p.id_producto=lp.fk_producto WHERE lp.fk_tipoprecio=? and p.nombre like ? ;");
			lista = dao.listarPrecio(new StringBuilder(sql.toString()),parametros);
		}else{
			parametros=new String[3];
			parametros[0]=precio;
			parametros[1]="%"+nombre+"%";
			parametros[2]=categoria;
			sql.append("	SELECT p.*,lp.precio,1 total FROM Producto p inner join listaPrecios lp on p.id_producto=lp.fk_producto WHERE lp.fk_tipoprecio=? and p.nombre like ? and p.fk_categoria=?;");
			lista = dao.listarPrecio(new StringBuilder(sql.toString()),parametros);
		}
		return lista;
	}

	/**
	 * The argument is compared with p.id_producto, not codigo_barras. With no price-type filter,
	 * one row comes back for each listaPrecios entry of that product.
	 */
	public ArrayList<ProductoPrecio> listarPrecioBarcode(String barcode){
		DAProducto dao=null;
		ArrayList<ProductoPrecio> lista=null;
		StringBuilder  sql=new StringBuilder();
		String[] parametros =null;

		parametros=new String[1];
		parametros[0]=barcode;

		dao = new DAProducto(context);
		sql.append("	SELECT p.*,lp.precio,1 total FROM Producto p inner join listaPrecios lp on p.id_producto=lp.fk_producto WHERE p.id_producto=? ;");
		lista = dao.listarPrecio(new StringBuilder(sql.toString()),parametros);

		return lista;
	}
	
	 /**
	  * Returns SQL text only and does not read the argument. Rows written through it carry estado
	  * '5', which the sync branch of listar excludes.
	  */
	 public String consulta(Producto producto){
	 	String sql="";
	 	sql=  "    INSERT OR REPLACE INTO 		"+
                "		Producto(id_producto,grupo,linea,familia,nombre,codigo_barras,precio_compra,precio_venta,iva,fk_categoria,url_imagen,fecha_registro,pallet,volumen,cajas,cantidad,porcentaje,estado)	"+
                "		VALUES 		(?, ?,?,?,?, ?, ?,?, ?, ?, ?, ?,?,?,?,?, ?,'5');";
	 	return sql;
	 }
}

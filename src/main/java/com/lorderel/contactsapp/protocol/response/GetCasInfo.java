/*
 * Wraps CasInfo for one cas_no: prices, trade quantities, names, a molinfo block, and lists of
 * manufacturer files and vendors. In the sample buy_price and sale_price are the strings 100 and
 * 200, while buy_quantity and sale_quantity are the numbers 10 and 20. The price field is free
 * text carrying a unit, and molinfo repeats the outer cas_no.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CasInfo;

public class GetCasInfo extends BaseResponse {
	
	/**
	 * retval : {"buy_price":"100","sale_price":"200","sort":"S","gmt_create":1497501470000,"gmt_modified":1497501470000,"cas_no":"12001-48-1","buy_quantity":10,"sale_quantity":20,"name_cn":"中文","name_en":"ENGLISH","manufiles":[{"file_name":"fdsfsdf","company_name":"上海","product_name":"CHINA_af1d3e95","product_no":"sfdsfs","manu_id":11},{"file_name":"fdsfsdf","company_name":"上海","product_name":"vtrgfxvcxv","product_no":"fsdf","manu_id":10},{"file_name":"文件id","company_name":"公司名","product_name":"ffg","product_no":"5fgf","manu_id":8}],"molinfo":{"molecule_id":123,"cas_no":"12001-48-1","mol_formula":"202DSFS","mol_weight":"12","english_name":"ENGLISH","chemical_name":"中文"},"price":"25元/克","vendorinfo":[{"seller_id":1,"supplier_name":"供应商名字","supplier_tel":"","supplier_email":""},{"seller_id":2,"supplier_name":"供应商名字2","supplier_tel":"","supplier_email":""},{"seller_id":4,"supplier_name":"公司名称","supplier_tel":"","supplier_email":""},{"seller_id":3,"supplier_name":"上海","supplier_tel":"","supplier_email":""}]}
	 */
	
	public CasInfo retval;
	
	
	
	public CasInfo getRetval() {
		return retval;
	}
	
	public void setRetval(CasInfo retval) {
		this.retval = retval;
	}
	
	
}

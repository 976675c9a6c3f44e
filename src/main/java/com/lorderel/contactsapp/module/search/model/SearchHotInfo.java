/*
 * Nested data holder: a list of products, each holding one compound with name_cn, cas_no and
 * formula strings.
 */
package com.lorderel.contactsapp.module.search.model;

import java.util.List;

public class SearchHotInfo {
  public List<Product> products;

  /**
   * Product and Compound are inner, non-static classes, so building one by hand needs an enclosing
   * instance.
   */
  public class Product {
    public Compound compound;

    public class Compound {
      public String name_cn;
      public String cas_no;
      public String formula;
    }
  }
}

/*
 * Serializable plain data holder with four public string fields and a list of instruction strings,
 * with no logic of its own.
 */
package com.lorderel.contactsapp.module.search.model;

import java.io.Serializable;
import java.util.List;

public class AddressStepsInfo implements Serializable {
  public String contents;
  public String distances;
  public String times;
  public String walk_distances;
  public List<String> instructions;
}

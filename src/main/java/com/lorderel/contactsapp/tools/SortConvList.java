package com.lorderel.contactsapp.tools;

import java.util.Comparator;

/**
 * Sorting with this stable-sort comparator leaves the list order unchanged.
 */
public class SortConvList implements Comparator{
	

	public SortConvList() {
	}

	// All elements compare as equal, so the existing order is kept
	@Override
	public int compare(Object lhs, Object rhs) {
				return 0;
		
	}

}

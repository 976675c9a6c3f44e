/*
 * Comparator that orders objects naming file paths by their files' modification times, newest
 * first.
 */
package com.lorderel.contactsapp.tools;

import java.io.File;
import java.util.Comparator;

public class SortPictureList implements Comparator{
	

	public SortPictureList() {
	}

	// Newest file first, by last-modified time
	@Override
	public int compare(Object lhs, Object rhs) {
		// Each element's toString() is used as a path; a file that does not exist reports
		// lastModified() as 0 and sorts last.
		String oldPicture = lhs.toString();
		String newPicture = rhs.toString();

		File fileOld = new File(oldPicture);
		File fileNew = new File(newPicture);

		if (fileOld.lastModified() < fileNew.lastModified()) {
			return 1;
		} else if (fileOld.lastModified() == fileNew.lastModified()) {
			return 0;
		} else {
			return -1;
		}

	}



}

/*
 * Event subtype carrying one read-only address string, while its inherited int id stays 0.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class AddressEvent extends Event {
	private String address;

	public AddressEvent(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}

package com.bravevex.shakti;

/** A stored record, known by its id. */
public class Contact {

	int _id;

	public Contact(int id) {
		this._id = id;
	}

	public int getID() {
		return this._id;
	}
}

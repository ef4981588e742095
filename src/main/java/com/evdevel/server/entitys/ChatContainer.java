/*
 * Holds up to 50 non-null items in insertion order, and adding at capacity first drops index 0,
 * the oldest. getAllItems returns the live list itself.
 */
package com.evdevel.server.entitys;

import java.util.ArrayList;
import java.util.List;

public class ChatContainer<E> {
	private int maxCount = 50;
	private List<E> list = new ArrayList<E>();

	public int getCount() {
		return list.size();
	}

	public void remove(E e) {
		synchronized (list) {
			list.remove(e);
		}
	}

	public void remove(int index) {
		synchronized (list) {
			list.remove(index);
		}
	}

	public void add(E e) {
		synchronized (list) {
			if (e != null) {
				if (getCount() >= maxCount) {
					remove(0);
				}
				list.add(e);
			}
		}
	}

	public List<E> getAllItems() {
		return list;
	}
}

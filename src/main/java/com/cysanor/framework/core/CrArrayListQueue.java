/*
 * First-in, first-out list: pushItem appends, popItem removes and returns index 0, or null when
 * empty.
 */
package com.cysanor.framework.core;

import java.util.ArrayList;

public class CrArrayListQueue<T> extends ArrayList<T>
{
	private static final long serialVersionUID = 1L;

	public boolean hasItem()
	{
		return size() > 0;
	}
	
	public T popItem()
	{
		if (size() == 0)
		{
			return null;
		}
		
		T item = get(0);
		remove(0);
		
		return item;
	}
	
	public void pushItem(T item)
	{
		add(item);
	}
}

/*
 * Last-in, first-out list: pushItem appends, popItem removes and returns the last element, or null
 * when empty.
 */
package com.cysanor.framework.core;

import java.util.ArrayList;

public class CrArrayListStack<T> extends ArrayList<T> 
{
	// Serialization
    private static final long serialVersionUID = 1L;
	
	public boolean hasItem()
	{
		return size() > 0;
	}
	
	public T popItem()
	{
		int size = size();
		
		if (size == 0)
		{
			return null;
		}
		
		int lastIndex = size - 1;
		T item = get(lastIndex);
		remove(lastIndex);
		
		return item;
	}
	
	public void pushItem(T item)
	{
		add(item);
	}
}

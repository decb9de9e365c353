/*
 * Keeps a list of listeners without duplicates or nulls and calls each one's onOperationFinished
 * once when it is first registered and again on every update. removeAllListener empties the list.
 */
package com.daltedex.smartinput5.engine;

import java.util.ArrayList;

public class VerboseManager {
	public interface IVerboseListener
	{
		void onOperationFinished();
	}
	ArrayList<IVerboseListener> observers = new ArrayList<IVerboseListener>();

	public void registerListener(IVerboseListener listener)
	{
		if (listener != null && !observers.contains(listener))
		{
			observers.add(listener);
			listener.onOperationFinished();
		}
	}

	public void removeAllListener()
	{
		observers.clear();
	}

	public void update()
	{
		for (IVerboseListener observer : observers)
		{
			observer.onOperationFinished();
		}
	}
}

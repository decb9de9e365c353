/*
 * Stores an input type set through setData and a shift state that starts at zero, and prints the
 * input type in toString.
 */
package com.daltedex.smartinput5.engine;

import org.json.JSONObject;

public class InputContext
{
	@SuppressWarnings("unused")
	private static final String TAG = "InputContext";
	/**
	 * Protected, so subclasses can write it; this class only assigns it zero in the constructor.
	 */
	protected int mInputShiftState;
	private int mInputType;
	
	public InputContext()
	{
		mInputShiftState = 0;
	}
	
	public void setData(int inputType) 
	{	
		mInputType = inputType;
	}
	
	public int getInputType()
	{
		return mInputType;
	}

	public int getInputShiftState()
	{
		return mInputShiftState;
	}

	public JSONObject toJSONObject() {
		return null;
	}
	
	@Override
	public String toString() {
		return "" +
			String.format("inputType = %s", mInputType);
	}
}

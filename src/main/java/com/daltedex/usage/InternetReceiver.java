/*
 * Records a network-change event each time a broadcast finds a connection type different from the
 * last one seen, once UsageRecorder is initialized. The event holds a network label, the Wi-Fi
 * name on Wi-Fi, the time, the raw time-zone offset and a corrected time. On Wi-Fi or 4G, a time
 * calibration is first requested if the stored flag is 0.
 */
package com.daltedex.usage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class InternetReceiver extends BroadcastReceiver{

	
	/**
	 * Starts at -1, outside the switch cases 0 to 4, so the first broadcast in a process with any
	 * other type is recorded; repeats of the same type are skipped.
	 */
	private static int LastType = -1;
	private static final String TYPE_INFO = "noah_info";
	private static final String PATH = "path_network_status";
	private String values = "";
	private String WIFIName = "";
	
	/*Config for netdate*/
	private static final String TIME_KEY = "timestamp";
	private static final String TIME_ZONE_KEY = "timezone";
	private static final String TIME_DIFFERENT = "correcttime";
	
	/*Config for net_type*/
	private static final String CORRECT = "correct";
	private static final String NETWORKSTATE = "networkstate";
	private static final String WIFINAME = "wifiname";
	
	public void onReceive(Context context, Intent intent){
		// When the recorder is not initialized, LastType stays unchanged, so the change is still
		// recorded on a later broadcast.
		if(UsageRecorder.isInitialized()){
			if(UsageRecorder.isDebugMode()){
				Log.i("Usage/Internet_change","assist:" + UsageRecorder.sAssist);
			}
			int NetWorkType = NetworkUtil.getNetworkState(UsageRecorder.sAssist.getContext());
			if(NetWorkType != LastType){
				LastType = NetWorkType;
                switch (NetWorkType){
                    case 1:
                    	if(Settings.getInst().getHasTimeCalibration(CORRECT)==0){
                    		UsageRecorder.getCalibration().setTimeCalibration();
                    	}
                    	values = "WI-FI";
                        break;
                    case 2:
                    	values = "2G";
                        break;
                    case 3:
                    	values = "3G";
                        break;
                    case 4:
                    	if(Settings.getInst().getHasTimeCalibration(CORRECT)==0){
                    		UsageRecorder.getCalibration().setTimeCalibration();
                    	}
                    	values = "4G";
                        break;
                    case 0:
                    default:
                    	values = "none";
                }
                
                Map<String,Object> details=new HashMap<String,Object>();
                
                
                if(NetWorkType==1){
                	WIFIName = NetworkUtil.WIFIName(UsageRecorder.sAssist.getContext());
                	try {
                    	details.put(WIFINAME, WIFIName);
                    }
                	catch (Exception e) {}
                }
                
                try {
                	details.put(NETWORKSTATE, values);
                }
            	catch (Exception e) {}
            	
            
            	long time = System.currentTimeMillis();
				try {
					// The uncorrected time is stored here; the boxed value is unaffected by the
					// addition below.
					details.put(TIME_KEY, time);          
					// getRawOffset is in milliseconds and ignores daylight saving.
					details.put(TIME_ZONE_KEY, TimeZone.getDefault().getRawOffset());
				}
				catch (Exception e) {}
				boolean correct = false;
				
				if(Settings.getInst().getHasTimeCalibration(CORRECT) == 1){
					// E.g. a time of 1,000,000 with a stored correction of 500 gives a correcttime
					// of 1,000,500; without calibration the entry is -1.
					time += Settings.getInst().getCorrectTime(TIME_DIFFERENT);
					correct = true;
				}
				try {
					details.put(TIME_DIFFERENT, (correct?time:-1));          
                } 				
				catch (Exception e) {}
            	// The payload is HashMap's "{key=value, ...}" text, whose entry order is not
            	// fixed.
            	UsageRecorder.record(TYPE_INFO, PATH, details.toString());
                
 				
			}
		}
	}
}

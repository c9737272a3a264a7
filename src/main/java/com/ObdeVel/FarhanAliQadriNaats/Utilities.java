package com.ObdeVel.FarhanAliQadriNaats;

public class Utilities {

	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	public String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";

		// Convert total duration into time
		   int hours = (int)( milliseconds / (1000*60*60));
		   // For example, 3,725,000 ms gives 1 h, 2 min, 5 s, shown as "1:02:05". Minutes are
		   // zero-padded only after hours.
		   int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		   int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		   // Add hours if there
		   if(hours > 0){
			   finalTimerString = hours + ":" + (minutes < 10 ? "0" : "");
		   }

		   // Prepending 0 to seconds if it is one digit
		   if(seconds < 10){ 
			   secondsString = "0" + seconds;
		   }else{
			   secondsString = "" + seconds;}

		   finalTimerString = finalTimerString + minutes + ":" + secondsString;

		// return timer string
		return finalTimerString;
	}

	/**
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public int getProgressPercentage(long currentDuration, long totalDuration){
		Double percentage = (double) 0;

		// Both values are truncated to whole seconds. A total under 1000 ms makes totalSeconds 0,
		// so the result is 0 for zero progress and Integer.MAX_VALUE otherwise.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		// calculating percentage
		percentage =(((double)currentSeconds)/totalSeconds)*100;

		// return percentage
		return percentage.intValue();
	}

	/**
	 * Function to change progress to timer
	 * @param progress - percentage of the total duration
	 * @param totalDuration
	 * returns current duration in milliseconds
	 * */
	public int progressToTimer(int progress, int totalDuration) {
		// For example, progress 50 of 245,500 ms: 245 s, then 122 s, then 122,000 ms. The result
		// is always whole seconds.
		totalDuration = totalDuration / 1000;
		int currentDuration = 0;
		double tmp = progress;
		tmp=tmp/100;
		currentDuration = (int) (tmp * totalDuration);
		currentDuration = currentDuration*1000;
		// return current duration in milliseconds
		return currentDuration;
	}
}

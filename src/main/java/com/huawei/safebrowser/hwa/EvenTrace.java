/*
 * Holds the timing and outcome of one page load: start and end timestamps plus two flags, with no
 * logic beyond getters and setters.
 */
package com.huawei.safebrowser.hwa;

public class EvenTrace {
	private long startTime;
	private long endTime;
	/**
	 * Starts as failed and stays failed until a caller sets it to false.
	 */
	private boolean pageLoadFailed = true;
	private boolean receivedErr = false ;
	public long getEndTime() {
		return endTime;
	}
	public long getStartTime() {
		return startTime;
	}
	public boolean isPageLoadFailed() {
		return pageLoadFailed;
	}
	public boolean isReceivedErr(){
		return receivedErr ;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setPageLoadFailed(boolean pageLoadFailed) {
		this.pageLoadFailed = pageLoadFailed;
	}
	public void setReceivedErr(boolean receivedErr){
		this.receivedErr = receivedErr ;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}

/*
 * Holds the six report fields in constructor order and, once started, passes them in that order to
 * CrossPromotionStatistics.report on this thread. The string that report returns is dropped.
 */
package com.ixderia.sdk.crossPromotion.workThread;

import com.ixderia.sdk.crossPromotion.statistics.CrossPromotionStatistics;

/**
 * Sends one cross-promotion report off the calling thread.
 */
public class ReportThread extends Thread {

	private CrossPromotionStatistics statistics;
	private String[] values;

	public ReportThread(CrossPromotionStatistics pStatistics, String pVideoType, String pShowType,
			String pVideoName, String pJumpUrl, String pSgwAppId, String pSgwUserName) {
		statistics = pStatistics;
		values = new String[] { pVideoType, pShowType, pVideoName, pJumpUrl, pSgwAppId, pSgwUserName };
	}

	@Override
	public void run() {
		statistics.report(values[0], values[1], values[2], values[3], values[4], values[5]);
	}
}

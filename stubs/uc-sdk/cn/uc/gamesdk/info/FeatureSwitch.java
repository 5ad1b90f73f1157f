// Stand-in for the UC game SDK (not served by any registry): not the real SDK, only the members the game calls.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private boolean payHistory;
	private boolean userCenter;

	public FeatureSwitch(boolean payHistory, boolean userCenter) {
		this.payHistory = payHistory;
		this.userCenter = userCenter;
	}
}

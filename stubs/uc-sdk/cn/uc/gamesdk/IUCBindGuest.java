// Stand-in for the UC game SDK (not served by any registry): not the real SDK, only the members the game calls.
package cn.uc.gamesdk;

public interface IUCBindGuest {
	UCBindGuestResult bind(String guestSid);
}

/*
 * Maps an integer share kind to a new ShareHandler and holds the static values the handlers share.
 * One is the request code that handlers pass to startActivityForResult. The other is an
 * availability flag that createHandler resets to true and that handlers clear when their share
 * attempt throws. The flag therefore reports on the handler most recently created and used.
 */
package com.evnenex.dol.share;

public class HandlerFactory {

	/**
	 * Kind 0, kind 5 (which has no constant) and any other unlisted value reach the default branch
	 * and get null.
	 */
	public static final int shareKindNone = 0;
	public static final int shareKindOne = 1;
	public static final int shareKindTwo = 2;
	public static final int shareKindThree = 3;
	public static final int shareKindFour = 4;
	public static final int shareKindSix = 6;
	public static final int shareKindSeven = 7;
	public static final int shareKindEight = 8;
	public static final int shareKindNine = 9;
	public static final int shareKindTen = 10;
	public static final int shareKindEleven = 11;
	public static final int shareKindTwelve = 12;
	public static final int shareKindThirteen = 13;
	
	/**
	 * The handlers all launch with this code, so the calling activity can match their results in
	 * onActivityResult.
	 */
	public static final int requestCode = 256;
	
	/**
	 * This is a plain static field shared by all handlers; nothing synchronizes writes to it.
	 */
	public static boolean available = true;
	
	/**
	 * For example, 13 returns a ChooserShareHandler and 4 returns a DirectShareHandler. Each
	 * construction is wrapped in try/catch, so a constructor that throws makes its case break and
	 * the method returns null instead of the exception.
	 */
	public static ShareHandler createHandler(int ShareKind) {
		
		// The reset runs before the switch, so even a null result leaves the flag true.
		available = true;
		
		switch(ShareKind) {
		case shareKindOne:
			try {
				return new FacebookShare();
			} catch (Exception e) {
				
			}
			break;
		case shareKindTwo:
			try {
				return new MultiShareHandler();
			} catch (Exception e) {
				
			}
			break;
		case shareKindThree:
			try {
				return new EmailShare();
			} catch (Exception e) {

			}
			break;
		case shareKindFour:
			try {
				return new DirectShareHandler();
			} catch (Exception e) {

			}
			break;
		case shareKindSix:
			try {
				return new SilentShareHandler();
			} catch (Exception e) {

			}
			break;
		case shareKindSeven:
			try {
				return new TextShareHandlerF();
			} catch (Exception e) {

			}
			break;
		case shareKindEight:
			try {
				return new TextShareHandlerJ();
			} catch (Exception e) {

			}
			break;
		case shareKindNine:
			try {
				return new TextShareHandlerD();
			} catch (Exception e) {

			}
			break;
		case shareKindTen:
			try {
				return new ChatShare();
			} catch (Exception e) {

			}
			break;
		case shareKindEleven:
			try {
				return new TextShareHandlerG();
			} catch (Exception e) {

			}
			break;
		case shareKindTwelve:
			try {
				return new TextShareHandlerH();
			} catch (Exception e) {

			}
			break;
		case shareKindThirteen:
			try {
				return new ChooserShareHandler();
			} catch (Exception e) {

			}
			break;
		default:
			return null;
		}
		
		// Reached only when a handler constructor threw inside a listed case.
		return null;
	}
	
}

package dk.dranonix.super_volley;

public final class R {

	public static final class string {
		public static final int no_internet_title = 2131166067;
		public static final int unknown_host = 2131167040;
	}

}

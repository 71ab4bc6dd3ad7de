package com.belvitec.classic2048.resources;

/**
 * Define the Resources.
 * 
 * 
 */
public final class R {

	private R() {

	}

	public static final class string {

		public final static int app_name = 2131361792;

		private string() {
		}
	}
}

// Stand-in for the Airpush ad SDK's HTTP helper: a plain GET with java.net, so that the
// http.proxyHost and http.proxyPort settings apply.
package com.airpush.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpPostData {

	public static String a(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		}
	}
}

package de.fenrotia.handhelp.utils;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {

	/**
	 * Every call returns a new client that carries the "api" basic credentials.
	 */
	public static DefaultHttpClient createHttpClient() {
		CredentialsProvider authManager = new BasicCredentialsProvider();
		// AuthScope with a null host and port -1 matches any host and port, so the credentials are
		// offered to every server this client contacts.
		authManager.setCredentials((new AuthScope(null, -1)),
				new UsernamePasswordCredentials("api", "API_PASSWORD_PLACEHOLDER"));

		DefaultHttpClient httpclient = new DefaultHttpClient();
		httpclient.setCredentialsProvider(authManager);

		return httpclient;
	}
}

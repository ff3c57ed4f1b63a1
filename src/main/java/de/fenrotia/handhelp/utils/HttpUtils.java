/*
 * Builds a new Apache HttpClient that answers basic-authentication challenges with one fixed
 * username and password. Each call returns a fresh client and credentials provider, so callers own
 * and configure the instance they get.
 */
package de.fenrotia.handhelp.utils;

import java.net.URI;

import de.fenrotia.handhelp.api.ApiClient;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {

	public static DefaultHttpClient createHttpClient() {
		// URI.create throws IllegalArgumentException if ApiClient.BASEPATH is not valid URI
		// syntax, so that failure surfaces here.
		CredentialsProvider authManager = new BasicCredentialsProvider();
		// The credentials are offered only to the backend's host, on any port.
		authManager.setCredentials((new AuthScope(URI.create(ApiClient.BASEPATH).getHost(), -1)),
				new UsernamePasswordCredentials("api", "API_PASSWORD_PLACEHOLDER"));

		DefaultHttpClient httpclient = new DefaultHttpClient();
		httpclient.setCredentialsProvider(authManager);

		return httpclient;
	}
}
